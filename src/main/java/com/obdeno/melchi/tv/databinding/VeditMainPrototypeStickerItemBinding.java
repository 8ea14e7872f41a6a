/*
 * Inflates or wraps the sticker item layout, a FrameLayout root holding one LottieAnimationView
 * under the imgLayer ID. It has the same shape and lookup as the current-layers item binding but
 * inflates a different layout resource. Both inflate overloads lead to bind, which returns a full
 * binding or throws naming the missing ID.
 */
package com.obdeno.melchi.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.obdeno.melchi.tv.R;

public final class VeditMainPrototypeStickerItemBinding implements ViewBinding {
  /**
   * bind casts the passed view to FrameLayout, so any other root type fails with
   * ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView imgLayer;

  private VeditMainPrototypeStickerItemBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView imgLayer) {
    this.rootView = rootView;
    this.imgLayer = imgLayer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VeditMainPrototypeStickerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VeditMainPrototypeStickerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root matching layout parameters; the
    // addView below then needs parent to be non-null.
    View root = inflater.inflate(R.layout.vedit_main_prototype_sticker_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VeditMainPrototypeStickerItemBinding bind(@NonNull View rootView) {
    // Looks up the required view; if it is missing, it is reported by its ID.
    int id;
    missingId: {
      id = R.id.imgLayer;
      LottieAnimationView imgLayer = rootView.findViewById(id);
      if (imgLayer == null) {
        break missingId;
      }

      return new VeditMainPrototypeStickerItemBinding((FrameLayout) rootView, imgLayer);
    }
    // Reached only when imgLayer was not found; getResourceName turns the ID into its readable
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
