/*
 * Wraps a list item layout with a FrameLayout root holding three ImageViews, a ProgressBar and an
 * AppCompatTextView, and exposes each as a field. inflate builds the tree and passes it to bind,
 * which finds the five children by id in a fixed order and stops at the first one missing. Only a
 * complete set reaches the private constructor, so a returned binding has all five views non-null.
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

public final class VeditDetailCaptionRvItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgDownload;

  @NonNull
  public final ImageView imgDownloadBackground;

  @NonNull
  public final ImageView imgThumbnail;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView txtProgress;

  private VeditDetailCaptionRvItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imgDownload, @NonNull ImageView imgDownloadBackground,
      @NonNull ImageView imgThumbnail, @NonNull ProgressBar progressBar,
      @NonNull AppCompatTextView txtProgress) {
    this.rootView = rootView;
    this.imgDownload = imgDownload;
    this.imgDownloadBackground = imgDownloadBackground;
    this.imgThumbnail = imgThumbnail;
    this.progressBar = progressBar;
    this.txtProgress = txtProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VeditDetailCaptionRvItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VeditDetailCaptionRvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only contributes layout params. Attaching, when
    // requested, needs a non-null parent.
    View root = inflater.inflate(R.layout.vedit_detail_caption_rv_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VeditDetailCaptionRvItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      // The order of lookups decides which id is reported: if both imgDownload and txtProgress are
      // missing, only imgDownload is named.
      id = R.id.imgDownload;
      ImageView imgDownload = rootView.findViewById(id);
      if (imgDownload == null) {
        break missingId;
      }

      id = R.id.imgDownloadBackground;
      ImageView imgDownloadBackground = rootView.findViewById(id);
      if (imgDownloadBackground == null) {
        break missingId;
      }

      id = R.id.imgThumbnail;
      ImageView imgThumbnail = rootView.findViewById(id);
      if (imgThumbnail == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // The view is found by its id anywhere under the root and typed as AppCompatTextView, so the
      // view with this id must be of that class or a subclass for the assignment to succeed.
      id = R.id.txtProgress;
      AppCompatTextView txtProgress = rootView.findViewById(id);
      if (txtProgress == null) {
        break missingId;
      }

      return new VeditDetailCaptionRvItemBinding((FrameLayout) rootView, imgDownload,
          imgDownloadBackground, imgThumbnail, progressBar, txtProgress);
    }
    // id holds the last lookup assigned. For example, if the first three views were found, it is
    // R.id.progressBar, and getResourceName turns it into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
