/*
 * Wraps the clip_swap_fragment layout, whose root must be a FrameLayout, and exposes its
 * RecyclerView rvClip and TextView tvDragDropRemove. Both inflate overloads end in bind, which
 * finds the two views under the root and throws if either is absent.
 */
package com.obdeno.melchi.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obdeno.melchi.tv.R;

public final class ClipSwapFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvClip;

  @NonNull
  public final TextView tvDragDropRemove;

  private ClipSwapFragmentBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rvClip,
      @NonNull TextView tvDragDropRemove) {
    this.rootView = rootView;
    this.rvClip = rvClip;
    this.tvDragDropRemove = tvDragDropRemove;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClipSwapFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A shortcut for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClipSwapFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout params without
    // attaching the view; attaching is done by hand just below.
    View root = inflater.inflate(R.layout.clip_swap_fragment, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true, or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClipSwapFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.rvClip;
      RecyclerView rvClip = rootView.findViewById(id);
      if (rvClip == null) {
        break missingId;
      }

      id = R.id.tvDragDropRemove;
      TextView tvDragDropRemove = rootView.findViewById(id);
      if (tvDragDropRemove == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; any other root type throws
      // ClassCastException here, after both lookups have succeeded.
      return new ClipSwapFragmentBinding((FrameLayout) rootView, rvClip, tvDragDropRemove);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
