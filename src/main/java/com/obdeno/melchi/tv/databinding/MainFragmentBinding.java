/*
 * Wraps the main_fragment layout: a FrameLayout root holding a containerFragment FrameLayout and a
 * tabBottomMenu BottomNavigationView. inflate inflates the layout unattached, optionally adds it
 * to the parent, and hands the root to bind. bind finds both children by id and builds the holder.
 */
package com.obdeno.melchi.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.obdeno.melchi.tv.R;

public final class MainFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout containerFragment;

  @NonNull
  public final BottomNavigationView tabBottomMenu;

  private MainFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout containerFragment, @NonNull BottomNavigationView tabBottomMenu) {
    this.rootView = rootView;
    this.containerFragment = containerFragment;
    this.tabBottomMenu = tabBottomMenu;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; when attachToParent is true it must be non-null,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.main_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    // Lookups run in the order containerFragment then tabBottomMenu, so the exception names the
    // first absent id. findViewById also matches the root itself if it carries that id.
    missingId: {
      id = R.id.containerFragment;
      FrameLayout containerFragment = rootView.findViewById(id);
      if (containerFragment == null) {
        break missingId;
      }

      id = R.id.tabBottomMenu;
      BottomNavigationView tabBottomMenu = rootView.findViewById(id);
      if (tabBottomMenu == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws ClassCastException.
      return new MainFragmentBinding((FrameLayout) rootView, containerFragment, tabBottomMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
