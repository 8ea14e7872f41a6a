/*
 * Binds the item_simple_edit_text layout to its FrameLayout root, two ImageViews and a
 * ProgressBar. Both inflate overloads build the tree and delegate to bind, which resolves the
 * three children by ID and stops at the first one missing.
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
import androidx.viewbinding.ViewBinding;

import com.obdeno.melchi.tv.R;

public final class ItemSimpleEditTextBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgThumbnail;

  @NonNull
  public final ProgressBar textDownloadProgressBar;

  @NonNull
  public final ImageView textImgDownload;

  private ItemSimpleEditTextBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgThumbnail,
      @NonNull ProgressBar textDownloadProgressBar, @NonNull ImageView textImgDownload) {
    this.rootView = rootView;
    this.imgThumbnail = imgThumbnail;
    this.textDownloadProgressBar = textDownloadProgressBar;
    this.textImgDownload = textImgDownload;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSimpleEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSimpleEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the returned view the layout root even when attaching, because
    // attaching is done by addView below.
    View root = inflater.inflate(R.layout.item_simple_edit_text, parent, false);
    if (attachToParent) {
      // Throws if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSimpleEditTextBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // If imgThumbnail is absent, textDownloadProgressBar and textImgDownload are never queried
      // and the error names imgThumbnail.
      id = R.id.imgThumbnail;
      ImageView imgThumbnail = rootView.findViewById(id);
      if (imgThumbnail == null) {
        break missingId;
      }

      id = R.id.textDownloadProgressBar;
      ProgressBar textDownloadProgressBar = rootView.findViewById(id);
      if (textDownloadProgressBar == null) {
        break missingId;
      }

      id = R.id.textImgDownload;
      ImageView textImgDownload = rootView.findViewById(id);
      if (textImgDownload == null) {
        break missingId;
      }

      // A root other than a FrameLayout throws ClassCastException at this cast.
      return new ItemSimpleEditTextBinding((FrameLayout) rootView, imgThumbnail,
          textDownloadProgressBar, textImgDownload);
    }
    // The resource name of the unresolved ID, rather than its number, goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
