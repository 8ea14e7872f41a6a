/*
 * Binds the fragment_simple_edit_text layout, whose FrameLayout root holds a confirm ImageView, a
 * TabLayout and a ViewPager2. flSimpleEditText is taken from the root view directly rather than
 * looked up, so the root is stored twice: once as the private root and once as that public field.
 * The other three views are found by id, and the first missing one stops bind with a
 * NullPointerException naming it.
 */
package com.obdeno.melchi.tv.databinding;

import com.obdeno.melchi.tv.R;

/**
 * Binding class from Resources - fragment_simple_edit_text.xml
 */

public final class FragmentSimpleEditTextBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final android.widget.FrameLayout rootView;

  @androidx.annotation.NonNull
  public final android.widget.ImageView btnConfirm;

  /**
   * Same object as getRoot(); no separate view in the tree backs this field.
   */
  @androidx.annotation.NonNull
  public final android.widget.FrameLayout flSimpleEditText;

  @androidx.annotation.NonNull
  public final com.google.android.material.tabs.TabLayout tabLayout;

  @androidx.annotation.NonNull
  public final androidx.viewpager2.widget.ViewPager2 viewPagerTextMenu;

  private FragmentSimpleEditTextBinding(
      @androidx.annotation.NonNull android.widget.FrameLayout rootView,
      @androidx.annotation.NonNull android.widget.ImageView btnConfirm,
      @androidx.annotation.NonNull android.widget.FrameLayout flSimpleEditText,
      @androidx.annotation.NonNull com.google.android.material.tabs.TabLayout tabLayout,
      @androidx.annotation.NonNull androidx.viewpager2.widget.ViewPager2 viewPagerTextMenu) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.flSimpleEditText = flSimpleEditText;
    this.tabLayout = tabLayout;
    this.viewPagerTextMenu = viewPagerTextMenu;
  }

  @Override
  @androidx.annotation.NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static FragmentSimpleEditTextBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static FragmentSimpleEditTextBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    android.view.View root = inflater.inflate(com.obdeno.melchi.tv.R.layout.fragment_simple_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static FragmentSimpleEditTextBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    int id;
    missingId: {
      id = R.id.btnConfirm;
      android.widget.ImageView btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      // No lookup is made here; the root view is cast directly, so this step cannot trigger the
      // missing-id error. A root that is not a FrameLayout throws ClassCastException here, after
      // btnConfirm has already been found.
      android.widget.FrameLayout flSimpleEditText = (android.widget.FrameLayout) rootView;

      // Reassigning id matters because the break below reports whatever id holds, and the step
      // above left it at btnConfirm.
      id = R.id.tabLayout;
      com.google.android.material.tabs.TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPagerTextMenu;
      androidx.viewpager2.widget.ViewPager2 viewPagerTextMenu = rootView.findViewById(id);
      if (viewPagerTextMenu == null) {
        break missingId;
      }

      // rootView is cast again for the private field; both casts yield the same FrameLayout
      // instance.
      return new FragmentSimpleEditTextBinding((android.widget.FrameLayout) rootView, btnConfirm, flSimpleEditText, tabLayout, viewPagerTextMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
