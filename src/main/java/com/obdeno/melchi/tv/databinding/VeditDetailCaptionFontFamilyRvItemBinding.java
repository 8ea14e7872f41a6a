/*
 * Wraps a layout whose single view is an ImageView root, which is exposed again as imgFont.
 * inflate creates the tree and calls bind, which rejects null and casts the root for both fields,
 * so they always refer to the same ImageView.
 */
package com.obdeno.melchi.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obdeno.melchi.tv.R;

public final class VeditDetailCaptionFontFamilyRvItemBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView imgFont;

  private VeditDetailCaptionFontFamilyRvItemBinding(@NonNull ImageView rootView,
      @NonNull ImageView imgFont) {
    this.rootView = rootView;
    this.imgFont = imgFont;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static VeditDetailCaptionFontFamilyRvItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VeditDetailCaptionFontFamilyRvItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, if passed, shapes only the layout params; attachToParent true then needs it to be
    // non-null for addView.
    View root = inflater.inflate(R.layout.vedit_detail_caption_font_family_rv_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VeditDetailCaptionFontFamilyRvItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no findViewById here because the root is the image itself, so it is cast rather
    // than searched for.
    ImageView imgFont = (ImageView) rootView;

    return new VeditDetailCaptionFontFamilyRvItemBinding((ImageView) rootView, imgFont);
  }
}
