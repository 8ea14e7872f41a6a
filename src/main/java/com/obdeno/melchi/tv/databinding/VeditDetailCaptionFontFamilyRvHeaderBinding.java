/*
 * Wraps a layout made of a single TextView root, with no child fields. inflate creates the tree
 * and calls bind, which rejects null and casts the root, and the binding holds nothing else.
 */
package com.obdeno.melchi.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obdeno.melchi.tv.R;

public final class VeditDetailCaptionFontFamilyRvHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private VeditDetailCaptionFontFamilyRvHeaderBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static VeditDetailCaptionFontFamilyRvHeaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VeditDetailCaptionFontFamilyRvHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends only layout params; attaching is done by the check below, which requires a
    // non-null parent when it is true.
    View root = inflater.inflate(R.layout.vedit_detail_caption_font_family_rv_header, parent, false
    );
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VeditDetailCaptionFontFamilyRvHeaderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Fails with ClassCastException if the layout's top view is not a TextView.
    return new VeditDetailCaptionFontFamilyRvHeaderBinding((TextView) rootView);
  }
}
