/*
 * Wraps a layout whose only view is its LinearLayout root, with no child fields. inflate creates
 * the tree and hands it to bind, which checks for null and casts, so the root is the only state
 * held.
 */
package com.obdeno.melchi.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obdeno.melchi.tv.R;

public final class VeditDetailCaptionFontFamilyRvFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private VeditDetailCaptionFontFamilyRvFooterBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VeditDetailCaptionFontFamilyRvFooterBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VeditDetailCaptionFontFamilyRvFooterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only lends layout params, and attachToParent true needs a non-null
    // parent for the addView below.
    View root = inflater.inflate(R.layout.vedit_detail_caption_font_family_rv_footer, parent, false
    );
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VeditDetailCaptionFontFamilyRvFooterBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the layout's top view to be a LinearLayout; any other root type fails with
    // ClassCastException.
    return new VeditDetailCaptionFontFamilyRvFooterBinding((LinearLayout) rootView);
  }
}
