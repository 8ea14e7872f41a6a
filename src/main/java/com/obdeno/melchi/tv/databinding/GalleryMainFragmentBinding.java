/*
 * Binds the gallery_main_fragment layout to typed fields. inflate loads the layout and hands its
 * root to bind, which looks up six child views by ID and stores them with the CoordinatorLayout
 * root. Callers can either inflate a new tree or call bind on a view they already have. Both paths
 * run the same lookups, so a layout lacking any of these IDs fails the same way.
 */
package com.obdeno.melchi.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.obdeno.melchi.tv.R;

public final class GalleryMainFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout containerBasket;

  @NonNull
  public final RecyclerView rvBasket;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final FrameLayout toolbar;

  @NonNull
  public final AppCompatTextView txtTotalTime;

  @NonNull
  public final ViewPager2 viewPager;

  private GalleryMainFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout containerBasket, @NonNull RecyclerView rvBasket,
      @NonNull TabLayout tabLayout, @NonNull FrameLayout toolbar,
      @NonNull AppCompatTextView txtTotalTime, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.containerBasket = containerBasket;
    this.rvBasket = rvBasket;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.txtTotalTime = txtTotalTime;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryMainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so the root is not attached and gets no
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryMainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply layout params while addView below does the attaching;
    // attachToParent true needs a non-null parent, since addView is then called on it.
    View root = inflater.inflate(R.layout.gallery_main_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryMainFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID into id before the null check, so breaking out of this block
    // leaves id naming the first view not found, and later views are never searched. For example,
    // if rvBasket is absent, id stays R.id.rvBasket and the exception names it.
    missingId: {
      id = R.id.containerBasket;
      FrameLayout containerBasket = rootView.findViewById(id);
      if (containerBasket == null) {
        break missingId;
      }

      id = R.id.rvBasket;
      RecyclerView rvBasket = rootView.findViewById(id);
      if (rvBasket == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      FrameLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtTotalTime;
      AppCompatTextView txtTotalTime = rootView.findViewById(id);
      if (txtTotalTime == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the given view is not a CoordinatorLayout, even
      // when every child was found.
      return new GalleryMainFragmentBinding((CoordinatorLayout) rootView, containerBasket, rvBasket,
          tabLayout, toolbar, txtTotalTime, viewPager);
    }
    // getResourceName turns the numeric ID left in id into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
