/*
 * Binds the gallery_seek_media_section_rv_item layout, a ConstraintLayout root with an ImageView
 * imgThumbnail and a TextView txtIndex. inflate loads it detached and binds it. bind fails on the
 * first of the two views it cannot find.
 */
package com.obdeno.melchi.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obdeno.melchi.tv.R;

public final class GallerySeekMediaSectionRvItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgThumbnail;

  @NonNull
  public final TextView txtIndex;

  private GallerySeekMediaSectionRvItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgThumbnail, @NonNull TextView txtIndex) {
    this.rootView = rootView;
    this.imgThumbnail = imgThumbnail;
    this.txtIndex = txtIndex;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GallerySeekMediaSectionRvItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation: the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GallerySeekMediaSectionRvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps LayoutInflater from attaching, and addView does it only when asked; a
    // true flag with a null parent throws from addView.
    View root = inflater.inflate(R.layout.gallery_seek_media_section_rv_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GallerySeekMediaSectionRvItemBinding bind(@NonNull View rootView) {
    int id;
    // imgThumbnail is looked up before txtIndex, so if both are missing only imgThumbnail is named
    // in the exception.
    missingId: {
      id = R.id.imgThumbnail;
      ImageView imgThumbnail = rootView.findViewById(id);
      if (imgThumbnail == null) {
        break missingId;
      }

      id = R.id.txtIndex;
      TextView txtIndex = rootView.findViewById(id);
      if (txtIndex == null) {
        break missingId;
      }

      return new GallerySeekMediaSectionRvItemBinding((ConstraintLayout) rootView, imgThumbnail,
          txtIndex);
    }
    // The leftover id becomes a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
