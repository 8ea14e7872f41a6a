/*
 * Binds the image_view layout, which is inflated straight into a required parent instead of
 * getting a root of its own. The parent then serves as the binding's root, and bind finds the
 * AppCompatImageView img anywhere beneath it.
 */
package com.obdeno.melchi.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.obdeno.melchi.tv.R;

public final class ImageViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView img;

  private ImageViewBinding(@NonNull View rootView, @NonNull AppCompatImageView img) {
    this.rootView = rootView;
    this.img = img;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the layout's content goes into it and it becomes the root; this
    // check reports a null by name before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.image_view, parent);
    // bind receives parent, not a separate inflated view, so getRoot returns the parent itself.
    return bind(parent);
  }

  @NonNull
  public static ImageViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img;
      AppCompatImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      return new ImageViewBinding(rootView, img);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
