/*
 * Binds the vedit_caption_effect_fragment layout, whose root must be a LinearLayout holding a
 * TabLayout and a ViewPager2. Both inflate overloads inflate the layout and hand it to bind, which
 * checks tabLayout1 first and then viewPager2. It throws a NullPointerException naming the first
 * ID it cannot find. The caller then pairs the tabs with the pager pages through these two fields.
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

public final class VeditCaptionEffectFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tabLayout1;

  @NonNull
  public final ViewPager2 viewPager2;

  private VeditCaptionEffectFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout tabLayout1, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.tabLayout1 = tabLayout1;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VeditCaptionEffectFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VeditCaptionEffectFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; whether the root is attached is decided by the
    // flag below, which needs a non-null parent when true.
    View root = inflater.inflate(R.layout.vedit_caption_effect_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VeditCaptionEffectFragmentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.tabLayout1;
      TabLayout tabLayout1 = rootView.findViewById(id);
      if (tabLayout1 == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = rootView.findViewById(id);
      if (viewPager2 == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a non-LinearLayout root raises ClassCastException
      // instead of the missing-view error.
      return new VeditCaptionEffectFragmentBinding((LinearLayout) rootView, tabLayout1, viewPager2);
    }
    // Because the lookups run in a fixed order, a layout missing both views reports only
    // tabLayout1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
