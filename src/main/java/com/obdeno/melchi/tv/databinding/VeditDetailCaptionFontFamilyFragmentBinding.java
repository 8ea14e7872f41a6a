/*
 * Wraps a layout whose LinearLayout root holds a TabLayout and a ViewPager, and gives typed access
 * to both. The inflate overloads build the view tree and pass it to bind, and bind can also be
 * called on a tree inflated elsewhere. Either way, the private constructor is reached only after
 * every child is found, so a returned binding never holds a null view.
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

public final class VeditDetailCaptionFontFamilyFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tabLayout1;

  @NonNull
  public final ViewPager viewPager;

  private VeditDetailCaptionFontFamilyFragmentBinding(@NonNull LinearLayout rootView,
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
  public static VeditDetailCaptionFontFamilyFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VeditDetailCaptionFontFamilyFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater use it only for layout params. Attaching
    // is left to the next step, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.vedit_detail_caption_font_family_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VeditDetailCaptionFontFamilyFragmentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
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

      return new VeditDetailCaptionFontFamilyFragmentBinding((LinearLayout) rootView, tabLayout1,
          viewPager);
    }
    // Resolves the numeric id to its package:type/entry name so the error message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
