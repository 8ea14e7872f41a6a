/*
 * Binds a font list-item layout on a FrameLayout root with five children: a download icon and its
 * background, a thumbnail, a progress bar and a progress text. bind looks them up one by one in
 * field order and stops at the first that is absent, reporting its resource name in a
 * NullPointerException. All fields are final and set once in the private constructor, so a caller
 * holding a binding can use every view without null checks.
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

public final class VeditDetailFontRvItemBinding implements ViewBinding {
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

  private VeditDetailFontRvItemBinding(@NonNull FrameLayout rootView,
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
  public static VeditDetailFontRvItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from. The root's
    // layout attributes take effect only once it is added to a container that supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VeditDetailFontRvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vedit_detail_font_rv_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VeditDetailFontRvItemBinding bind(@NonNull View rootView) {
    // Assigned only on the failure paths, just before each break, so the throw below always knows
    // which lookup failed.
    int id;
    missingId: {
      ImageView imgDownload = rootView.findViewById(R.id.imgDownload);
      if (imgDownload == null) {
        id = R.id.imgDownload;
        break missingId;
      }

      ImageView imgDownloadBackground = rootView.findViewById(R.id.imgDownloadBackground);
      if (imgDownloadBackground == null) {
        id = R.id.imgDownloadBackground;
        break missingId;
      }

      ImageView imgThumbnail = rootView.findViewById(R.id.imgThumbnail);
      if (imgThumbnail == null) {
        id = R.id.imgThumbnail;
        break missingId;
      }

      ProgressBar progressBar = rootView.findViewById(R.id.progressBar);
      if (progressBar == null) {
        id = R.id.progressBar;
        break missingId;
      }

      AppCompatTextView txtProgress = rootView.findViewById(R.id.txtProgress);
      if (txtProgress == null) {
        id = R.id.txtProgress;
        break missingId;
      }

      // The arguments follow the constructor's order. Swapping the three ImageView arguments would
      // still compile but would bind each field to the wrong view.
      return new VeditDetailFontRvItemBinding((FrameLayout) rootView, imgDownload,
          imgDownloadBackground, imgThumbnail, progressBar, txtProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
