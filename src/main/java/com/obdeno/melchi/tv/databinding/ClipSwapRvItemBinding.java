/*
 * Wraps the clip_swap_rv_item layout, exposing its card container, its thumbnail ImageView and the
 * FrameLayout root under a second name. inflate builds the views and passes the new root to bind,
 * which checks the two children it looks up and reuses the root as imgLayer.
 */
package com.obdeno.melchi.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.obdeno.melchi.tv.R;

public final class ClipSwapRvItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialCardView containerCardView;

  /**
   * The same object as rootView: the layout's root carries this name, so no lookup is made for it.
   */
  @NonNull
  public final FrameLayout imgLayer;

  @NonNull
  public final ImageView imgThumbnail;

  private ClipSwapRvItemBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialCardView containerCardView, @NonNull FrameLayout imgLayer,
      @NonNull ImageView imgThumbnail) {
    this.rootView = rootView;
    this.containerCardView = containerCardView;
    this.imgLayer = imgLayer;
    this.imgThumbnail = imgThumbnail;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClipSwapRvItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClipSwapRvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the root is only sized by parent's layout params; it is added to the
    // parent below only on request.
    View root = inflater.inflate(R.layout.clip_swap_rv_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClipSwapRvItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.containerCardView;
      MaterialCardView containerCardView = rootView.findViewById(id);
      if (containerCardView == null) {
        break missingId;
      }

      // The cast sits between the two lookups, so a root that is not a FrameLayout throws
      // ClassCastException only after containerCardView has been found.
      FrameLayout imgLayer = (FrameLayout) rootView;

      id = R.id.imgThumbnail;
      ImageView imgThumbnail = rootView.findViewById(id);
      if (imgThumbnail == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as imgLayer.
      return new ClipSwapRvItemBinding((FrameLayout) rootView, containerCardView, imgLayer,
          imgThumbnail);
    }
    // id can only name containerCardView or imgThumbnail here, because imgLayer is never looked up
    // and so cannot be missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
