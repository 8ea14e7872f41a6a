/*
 * Inflates or wraps one sticker list item and holds final references to its SquareFrameLayout root
 * and eight children: three images, a download frame, two text views, a Lottie animation view and
 * a progress bar. Either inflate overload passes the new view to bind. bind finds each child by
 * ID, stops at the first one that is missing, and otherwise gives them all to the private
 * constructor. Because every field is final and set once, a binding always points at the children
 * of the view it was built from.
 */
package com.obdeno.melchi.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.obdeno.melchi.tv.R;
import com.obdeno.melchi.tv.utils.view.SquareFrameLayout;

public final class VeditDetailStickerRvItemBinding implements ViewBinding {
  /**
   * Typed as SquareFrameLayout; bind casts the given view to that class, so the item layout's root
   * must be one or binding fails with ClassCastException.
   */
  @NonNull
  private final SquareFrameLayout rootView;

  @NonNull
  public final ImageView imgDownload;

  @NonNull
  public final ImageView imgDownloadBackground;

  @NonNull
  public final ImageView imgThumbnail;

  @NonNull
  public final FrameLayout layoutImgDownload;

  @NonNull
  public final TextView lottieFps;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView txtProgress;

  private VeditDetailStickerRvItemBinding(@NonNull SquareFrameLayout rootView,
      @NonNull ImageView imgDownload, @NonNull ImageView imgDownloadBackground,
      @NonNull ImageView imgThumbnail, @NonNull FrameLayout layoutImgDownload,
      @NonNull TextView lottieFps, @NonNull LottieAnimationView lottieView,
      @NonNull ProgressBar progressBar, @NonNull AppCompatTextView txtProgress) {
    this.rootView = rootView;
    this.imgDownload = imgDownload;
    this.imgDownloadBackground = imgDownloadBackground;
    this.imgThumbnail = imgThumbnail;
    this.layoutImgDownload = layoutImgDownload;
    this.lottieFps = lottieFps;
    this.lottieView = lottieView;
    this.progressBar = progressBar;
    this.txtProgress = txtProgress;
  }

  @Override
  @NonNull
  public SquareFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VeditDetailStickerRvItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VeditDetailStickerRvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false gives the root layout parameters from the
    // parent's type without adding it; attachToParent set to true then adds the root explicitly
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.vedit_detail_sticker_rv_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VeditDetailStickerRvItemBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Each null result breaks out of this block with id holding the ID just searched; if
    // lottieView is missing, the five lookups before it succeed and the message names lottieView.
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

      // The layout ID keeps underscores while the field is camel case, so a search for one name
      // will not find the other.
      id = R.id.layout_img_download;
      FrameLayout layoutImgDownload = rootView.findViewById(id);
      if (layoutImgDownload == null) {
        break missingId;
      }

      id = R.id.lottieFps;
      TextView lottieFps = rootView.findViewById(id);
      if (lottieFps == null) {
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

      id = R.id.txtProgress;
      AppCompatTextView txtProgress = rootView.findViewById(id);
      if (txtProgress == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; several share the ImageView type, so
      // swapping two of them would still compile but bind the wrong views.
      return new VeditDetailStickerRvItemBinding((SquareFrameLayout) rootView, imgDownload,
          imgDownloadBackground, imgThumbnail, layoutImgDownload, lottieFps, lottieView,
          progressBar, txtProgress);
    }
    // Reached only through a break, so id always names the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
