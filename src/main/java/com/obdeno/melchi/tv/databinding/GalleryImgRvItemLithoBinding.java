/*
 * Binds gallery_img_rv_item_litho, whose whole layout is one LithoView root. inflate builds the
 * view and calls bind. Because the root is the only exposed view, bind performs no id lookups and
 * exposes the root under both getRoot and lithoContainer.
 */
package com.obdeno.melchi.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.litho.LithoView;
import com.obdeno.melchi.tv.R;

public final class GalleryImgRvItemLithoBinding implements ViewBinding {
  @NonNull
  private final LithoView rootView;

  @NonNull
  public final LithoView lithoContainer;

  private GalleryImgRvItemLithoBinding(@NonNull LithoView rootView,
      @NonNull LithoView lithoContainer) {
    this.rootView = rootView;
    this.lithoContainer = lithoContainer;
  }

  @Override
  @NonNull
  public LithoView getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryImgRvItemLithoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryImgRvItemLithoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends its layout parameters to the inflated root; the manual addView below needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.gallery_img_rv_item_litho, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryImgRvItemLithoBinding bind(@NonNull View rootView) {
    // This explicit check turns a null root into a NullPointerException labelled "rootView" before
    // the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // lithoContainer is the same object as the root, so a root that is not a LithoView throws
    // ClassCastException.
    LithoView lithoContainer = (LithoView) rootView;
    return new GalleryImgRvItemLithoBinding((LithoView) rootView, lithoContainer);
  }
}
