/*
 * Wraps a layout with a LinearLayout root holding two TabLayouts and a ViewPager2, and exposes
 * each as a field. The inflate overloads build the tree and hand it to bind, which looks up
 * tabLayout1, tabLayout2 and viewPager in that order. The private constructor runs only when all
 * three are found, so a returned binding has no null child.
 */
package com.obdeno.melchi.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.obdeno.melchi.tv.R;

public final class VeditDetailCaptionFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tabLayout1;

  @NonNull
  public final TabLayout tabLayout2;

  @NonNull
  public final ViewPager2 viewPager;

  private VeditDetailCaptionFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout tabLayout1, @NonNull TabLayout tabLayout2, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tabLayout1 = tabLayout1;
    this.tabLayout2 = tabLayout2;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VeditDetailCaptionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root stays detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VeditDetailCaptionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here even when attachToParent is true, because addView below does the
    // attaching, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.vedit_detail_caption_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VeditDetailCaptionFragmentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.tabLayout1;
      TabLayout tabLayout1 = rootView.findViewById(id);
      if (tabLayout1 == null) {
        break missingId;
      }

      id = R.id.tabLayout2;
      TabLayout tabLayout2 = rootView.findViewById(id);
      if (tabLayout2 == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new VeditDetailCaptionFragmentBinding((LinearLayout) rootView, tabLayout1, tabLayout2,
          viewPager);
    }
    // id still holds the view that was not found. For example, if tabLayout1 matched but
    // tabLayout2 did not, it is R.id.tabLayout2, and that resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
