/*
 * Wraps a layout whose root view is itself a RecyclerView, and exposes it both as the root and as
 * rvFont. inflate builds the tree and passes it to bind, which rejects null, casts the root once
 * for each field and constructs the binding.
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

public final class VeditDetailCaptionFontFamilyRvFragmentBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvFont;

  private VeditDetailCaptionFontFamilyRvFragmentBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvFont) {
    this.rootView = rootView;
    this.rvFont = rvFont;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static VeditDetailCaptionFontFamilyRvFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VeditDetailCaptionFontFamilyRvFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only supplies layout params; attaching happens below and requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.vedit_detail_caption_font_family_rv_fragment, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VeditDetailCaptionFontFamilyRvFragmentBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup is needed because the root is the list, so rvFont and the value returned by
    // getRoot are the same object.
    RecyclerView rvFont = (RecyclerView) rootView;

    return new VeditDetailCaptionFontFamilyRvFragmentBinding((RecyclerView) rootView, rvFont);
  }
}
