/*
 * Binds the outer caption text-align layout: a LinearLayout root holding a TabLayout and a
 * ViewPager. inflate hands the new view to bind. bind checks tabLayout1 first and viewPager
 * second, and throws naming whichever is missing first.
 */
package com.obdeno.melchi.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.obdeno.melchi.tv.R;

public final class VeditDetailCaptionTextAlignFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tabLayout1;

  @NonNull
  public final ViewPager viewPager;

  private VeditDetailCaptionTextAlignFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout tabLayout1, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.tabLayout1 = tabLayout1;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VeditDetailCaptionTextAlignFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VeditDetailCaptionTextAlignFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the new view rather than parent. Any attaching
    // happens below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.vedit_detail_caption_text_align_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VeditDetailCaptionTextAlignFragmentBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks here with id still holding that view's id. For example, a missing
    // viewPager produces a message ending in id/viewPager.
    missingId: {
      id = R.id.tabLayout1;
      TabLayout tabLayout1 = rootView.findViewById(id);
      if (tabLayout1 == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // This cast throws ClassCastException unless the layout's root element is a LinearLayout.
      return new VeditDetailCaptionTextAlignFragmentBinding((LinearLayout) rootView, tabLayout1,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
