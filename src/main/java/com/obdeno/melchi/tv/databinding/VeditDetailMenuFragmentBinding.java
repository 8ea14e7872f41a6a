/*
 * Binds a layout whose root is itself a RecyclerView and exposes it both as the root and as
 * rvEditLayer. No child lookup happens, so bind can fail only on a null or wrongly typed root.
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

public final class VeditDetailMenuFragmentBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * This is the same object as rootView. Either reference works, and changes made through one are
   * seen through the other.
   */
  @NonNull
  public final RecyclerView rvEditLayer;

  private VeditDetailMenuFragmentBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvEditLayer) {
    this.rootView = rootView;
    this.rvEditLayer = rvEditLayer;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static VeditDetailMenuFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VeditDetailMenuFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vedit_detail_menu_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VeditDetailMenuFragmentBinding bind(@NonNull View rootView) {
    // The guard raises a named NullPointerException up front, before the casts below could let a
    // null slip into both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView rvEditLayer = (RecyclerView) rootView;

    return new VeditDetailMenuFragmentBinding((RecyclerView) rootView, rvEditLayer);
  }
}
