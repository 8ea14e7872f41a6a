/*
 * Wraps one item view of the basket RecyclerView, built from gallery_basket_rv_item: a thumbnail,
 * a delete icon, a progress bar and a duration label inside a FrameLayout. inflate creates the
 * view and hands its root to bind, which resolves the children by id in declaration order. bind
 * also reuses the root as itemContainer. A missing child stops binding at the first gap, and its
 * resource name is reported in the exception.
 */
package com.obdeno.melchi.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.obdeno.melchi.tv.R;

public final class GalleryBasketRvItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final ImageView imgThumbnail;

  @NonNull
  public final FrameLayout itemContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView txtDuration;

  private GalleryBasketRvItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgDelete,
      @NonNull ImageView imgThumbnail, @NonNull FrameLayout itemContainer,
      @NonNull ProgressBar progressBar, @NonNull AppCompatTextView txtDuration) {
    this.rootView = rootView;
    this.imgDelete = imgDelete;
    this.imgThumbnail = imgThumbnail;
    this.itemContainer = itemContainer;
    this.progressBar = progressBar;
    this.txtDuration = txtDuration;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryBasketRvItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryBasketRvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of the inflater call and done afterwards; a RecyclerView item would
    // normally pass false, leaving the parent only as the source of layout parameters.
    View root = inflater.inflate(R.layout.gallery_basket_rv_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryBasketRvItemBinding bind(@NonNull View rootView) {
    int id;
    // Each id is recorded before its search, so a break out of this labeled block carries the
    // failing id to the error path.
    missingId: {
      id = R.id.imgDelete;
      ImageView imgDelete = rootView.findViewById(id);
      if (imgDelete == null) {
        break missingId;
      }

      id = R.id.imgThumbnail;
      ImageView imgThumbnail = rootView.findViewById(id);
      if (imgThumbnail == null) {
        break missingId;
      }

      // itemContainer is the root view itself, not a separate child, so it is never looked up and
      // cannot be missing.
      FrameLayout itemContainer = (FrameLayout) rootView;

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.txtDuration;
      AppCompatTextView txtDuration = rootView.findViewById(id);
      if (txtDuration == null) {
        break missingId;
      }

      return new GalleryBasketRvItemBinding((FrameLayout) rootView, imgDelete, imgThumbnail,
          itemContainer, progressBar, txtDuration);
    }
    // The failing id is turned into its resource name before the NullPointerException is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
