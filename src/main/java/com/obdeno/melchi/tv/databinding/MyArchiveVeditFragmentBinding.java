/*
 * Wraps the my_archive_vedit_fragment layout, whose only view is a root RecyclerView; rvArchives
 * and getRoot both return that same view. inflate inflates the layout and passes the root to bind.
 * bind checks for null and casts without any id lookup.
 */
package com.obdeno.melchi.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obdeno.melchi.tv.R;

public final class MyArchiveVeditFragmentBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvArchives;

  private MyArchiveVeditFragmentBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvArchives) {
    this.rootView = rootView;
    this.rvArchives = rvArchives;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static MyArchiveVeditFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyArchiveVeditFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params at inflation; it must be non-null when attachToParent is
    // true because addView is called on it.
    View root = inflater.inflate(R.layout.my_archive_vedit_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyArchiveVeditFragmentBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RecyclerView makes this cast throw ClassCastException.
    RecyclerView rvArchives = (RecyclerView) rootView;

    return new MyArchiveVeditFragmentBinding((RecyclerView) rootView, rvArchives);
  }
}
