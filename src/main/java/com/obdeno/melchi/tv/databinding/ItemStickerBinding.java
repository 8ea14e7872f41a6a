/*
 * Wraps the sticker item layout in a holder that keeps its root FrameLayout and six child views,
 * so callers can reach them without repeated lookups. Both inflate overloads inflate the layout
 * and end in bind, and a caller that already has the inflated view can call bind directly. bind
 * looks up each child by ID in a fixed order and builds the holder only when all six are found.
 * The first ID that is absent stops the lookups and causes a NullPointerException that names that
 * resource.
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

import com.airbnb.lottie.LottieAnimationView;
import com.obdeno.melchi.tv.R;

public final class ItemStickerBinding implements ViewBinding {
  /**
   * The view the layout was inflated as; getRoot returns it, and bind casts it to FrameLayout, so
   * the layout's top element must be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgDownload;

  @NonNull
  public final ImageView imgDownloadBackground;

  @NonNull
  public final ImageView imgThumbnail;

  @NonNull
  public final FrameLayout layoutImgDownload;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final ProgressBar progressBar;

  private ItemStickerBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgDownload,
      @NonNull ImageView imgDownloadBackground, @NonNull ImageView imgThumbnail,
      @NonNull FrameLayout layoutImgDownload, @NonNull LottieAnimationView lottieView,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.imgDownload = imgDownload;
    this.imgDownloadBackground = imgDownloadBackground;
    this.imgThumbnail = imgThumbnail;
    this.layoutImgDownload = layoutImgDownload;
    this.lottieView = lottieView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStickerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout params are taken from a container and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because inflate with true would return the parent and not
    // the layout root, and bind would then search from the parent; the parent still supplies
    // layout params.
    View root = inflater.inflate(R.layout.item_sticker, parent, false);
    // When attachToParent is true, parent must not be null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStickerBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds the ID that was not
    // found, so the message below can name it. For example, if imgThumbnail is absent, imgDownload
    // and imgDownloadBackground pass and id is left at R.id.imgThumbnail.
    missingId: {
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

      id = R.id.layout_img_download;
      FrameLayout layoutImgDownload = rootView.findViewById(id);
      if (layoutImgDownload == null) {
        break missingId;
      }

      id = R.id.lottieView;
      LottieAnimationView lottieView = rootView.findViewById(id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null views.
      return new ItemStickerBinding((FrameLayout) rootView, imgDownload, imgDownloadBackground,
          imgThumbnail, layoutImgDownload, lottieView, progressBar);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
