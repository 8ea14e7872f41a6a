/*
 * Wraps a layout reduced to a single FrameLayout root, with no child fields. inflate creates the
 * tree and calls bind, which rejects null and casts the root without doing any view lookups.
 */
package com.obdeno.melchi.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obdeno.melchi.tv.R;

public final class VeditDetailCaptionRvHeaderJustTextBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private VeditDetailCaptionRvHeaderJustTextBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VeditDetailCaptionRvHeaderJustTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VeditDetailCaptionRvHeaderJustTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params, and attachToParent true needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.vedit_detail_caption_rv_header_just_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VeditDetailCaptionRvHeaderJustTextBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout's top view must be a FrameLayout, or this cast throws ClassCastException.
    return new VeditDetailCaptionRvHeaderJustTextBinding((FrameLayout) rootView);
  }
}
