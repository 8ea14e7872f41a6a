/*
 * Binds the image tutorial dialog layout to typed fields so code can reach its tutorial icons,
 * step images, popup containers and buttons without its own lookups. Either inflate overload
 * inflates R.layout.dialog_tutorial_img and passes the view to bind, and bind can also be called
 * directly on a view inflated elsewhere. bind resolves every child in a fixed order and builds the
 * object only if all are present, so every field is non-null once construction succeeds. The
 * fields are final and set only in the private constructor, so a binding always refers to the one
 * view tree it was built from.
 */
package com.obdeno.melchi.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obdeno.melchi.tv.R;

public final class DialogTutorialImgBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Not a separate child: bind assigns the root itself here, so this field and getRoot return the
   * same FrameLayout.
   */
  @NonNull
  public final FrameLayout flButtonDialogRemoveContainer;

  @NonNull
  public final FrameLayout flTutorialAudio;

  @NonNull
  public final FrameLayout flTutorialFilter;

  @NonNull
  public final FrameLayout flTutorialMedia;

  @NonNull
  public final FrameLayout flTutorialSticker;

  @NonNull
  public final FrameLayout flTutorialText;

  @NonNull
  public final ImageView ivTutorialAudio;

  @NonNull
  public final ImageView ivTutorialFilter;

  @NonNull
  public final ImageView ivTutorialMedia;

  @NonNull
  public final ImageView ivTutorialStep01;

  @NonNull
  public final ImageView ivTutorialStep02;

  @NonNull
  public final ImageView ivTutorialSticker;

  @NonNull
  public final ImageView ivTutorialText;

  @NonNull
  public final LinearLayout llBottomTutorialContainer;

  @NonNull
  public final LinearLayout llTutorialPop01;

  @NonNull
  public final LinearLayout llTutorialPop02;

  @NonNull
  public final TextView tvTutorialStep01;

  @NonNull
  public final TextView tvTutorialStep02;

  @NonNull
  public final TextView tvTutorialStickerCompleteBtn;

  @NonNull
  public final TextView tvTutorialStickerNextBtn;

  /**
   * Private, so bind is the only way to get an instance, and bind passes only views it has already
   * checked for null.
   */
  private DialogTutorialImgBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flButtonDialogRemoveContainer, @NonNull FrameLayout flTutorialAudio,
      @NonNull FrameLayout flTutorialFilter, @NonNull FrameLayout flTutorialMedia,
      @NonNull FrameLayout flTutorialSticker, @NonNull FrameLayout flTutorialText,
      @NonNull ImageView ivTutorialAudio, @NonNull ImageView ivTutorialFilter,
      @NonNull ImageView ivTutorialMedia, @NonNull ImageView ivTutorialStep01,
      @NonNull ImageView ivTutorialStep02, @NonNull ImageView ivTutorialSticker,
      @NonNull ImageView ivTutorialText, @NonNull LinearLayout llBottomTutorialContainer,
      @NonNull LinearLayout llTutorialPop01, @NonNull LinearLayout llTutorialPop02,
      @NonNull TextView tvTutorialStep01, @NonNull TextView tvTutorialStep02,
      @NonNull TextView tvTutorialStickerCompleteBtn,
      @NonNull TextView tvTutorialStickerNextBtn) {
    this.rootView = rootView;
    this.flButtonDialogRemoveContainer = flButtonDialogRemoveContainer;
    this.flTutorialAudio = flTutorialAudio;
    this.flTutorialFilter = flTutorialFilter;
    this.flTutorialMedia = flTutorialMedia;
    this.flTutorialSticker = flTutorialSticker;
    this.flTutorialText = flTutorialText;
    this.ivTutorialAudio = ivTutorialAudio;
    this.ivTutorialFilter = ivTutorialFilter;
    this.ivTutorialMedia = ivTutorialMedia;
    this.ivTutorialStep01 = ivTutorialStep01;
    this.ivTutorialStep02 = ivTutorialStep02;
    this.ivTutorialSticker = ivTutorialSticker;
    this.ivTutorialText = ivTutorialText;
    this.llBottomTutorialContainer = llBottomTutorialContainer;
    this.llTutorialPop01 = llTutorialPop01;
    this.llTutorialPop02 = llTutorialPop02;
    this.tvTutorialStep01 = tvTutorialStep01;
    this.tvTutorialStep02 = tvTutorialStep02;
    this.tvTutorialStickerCompleteBtn = tvTutorialStickerCompleteBtn;
    this.tvTutorialStickerNextBtn = tvTutorialStickerNextBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTutorialImgBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTutorialImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches manually afterwards; a true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_tutorial_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTutorialImgBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one ends in the exception below.
    int id;
    missingId: {
      // A root that is not a FrameLayout fails here with a ClassCastException before any child
      // lookup runs.
      FrameLayout flButtonDialogRemoveContainer = (FrameLayout) rootView;

      id = R.id.flTutorialAudio;
      // findViewById searches the root and all its descendants and is generic, so a view with this
      // id but of another type throws ClassCastException on assignment instead of reaching the
      // null check.
      FrameLayout flTutorialAudio = rootView.findViewById(id);
      if (flTutorialAudio == null) {
        break missingId;
      }

      id = R.id.flTutorialFilter;
      FrameLayout flTutorialFilter = rootView.findViewById(id);
      if (flTutorialFilter == null) {
        break missingId;
      }

      id = R.id.flTutorialMedia;
      FrameLayout flTutorialMedia = rootView.findViewById(id);
      if (flTutorialMedia == null) {
        break missingId;
      }

      id = R.id.flTutorialSticker;
      FrameLayout flTutorialSticker = rootView.findViewById(id);
      if (flTutorialSticker == null) {
        break missingId;
      }

      id = R.id.flTutorialText;
      FrameLayout flTutorialText = rootView.findViewById(id);
      if (flTutorialText == null) {
        break missingId;
      }

      id = R.id.ivTutorialAudio;
      ImageView ivTutorialAudio = rootView.findViewById(id);
      if (ivTutorialAudio == null) {
        break missingId;
      }

      id = R.id.ivTutorialFilter;
      ImageView ivTutorialFilter = rootView.findViewById(id);
      if (ivTutorialFilter == null) {
        break missingId;
      }

      id = R.id.ivTutorialMedia;
      ImageView ivTutorialMedia = rootView.findViewById(id);
      if (ivTutorialMedia == null) {
        break missingId;
      }

      // Lookups run in this fixed order, so when several views are missing the exception names
      // only the earliest one, for example ivTutorialStep01 rather than tvTutorialStep02.
      id = R.id.ivTutorialStep01;
      ImageView ivTutorialStep01 = rootView.findViewById(id);
      if (ivTutorialStep01 == null) {
        break missingId;
      }

      id = R.id.ivTutorialStep02;
      ImageView ivTutorialStep02 = rootView.findViewById(id);
      if (ivTutorialStep02 == null) {
        break missingId;
      }

      id = R.id.ivTutorialSticker;
      ImageView ivTutorialSticker = rootView.findViewById(id);
      if (ivTutorialSticker == null) {
        break missingId;
      }

      id = R.id.ivTutorialText;
      ImageView ivTutorialText = rootView.findViewById(id);
      if (ivTutorialText == null) {
        break missingId;
      }

      id = R.id.llBottomTutorialContainer;
      LinearLayout llBottomTutorialContainer = rootView.findViewById(id);
      if (llBottomTutorialContainer == null) {
        break missingId;
      }

      id = R.id.llTutorialPop01;
      LinearLayout llTutorialPop01 = rootView.findViewById(id);
      if (llTutorialPop01 == null) {
        break missingId;
      }

      id = R.id.llTutorialPop02;
      LinearLayout llTutorialPop02 = rootView.findViewById(id);
      if (llTutorialPop02 == null) {
        break missingId;
      }

      id = R.id.tvTutorialStep01;
      TextView tvTutorialStep01 = rootView.findViewById(id);
      if (tvTutorialStep01 == null) {
        break missingId;
      }

      id = R.id.tvTutorialStep02;
      TextView tvTutorialStep02 = rootView.findViewById(id);
      if (tvTutorialStep02 == null) {
        break missingId;
      }

      id = R.id.tvTutorialStickerCompleteBtn;
      TextView tvTutorialStickerCompleteBtn = rootView.findViewById(id);
      if (tvTutorialStickerCompleteBtn == null) {
        break missingId;
      }

      id = R.id.tvTutorialStickerNextBtn;
      TextView tvTutorialStickerNextBtn = rootView.findViewById(id);
      if (tvTutorialStickerNextBtn == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view; the root is cast again for the
      // private rootView field.
      return new DialogTutorialImgBinding((FrameLayout) rootView, flButtonDialogRemoveContainer,
          flTutorialAudio, flTutorialFilter, flTutorialMedia, flTutorialSticker, flTutorialText,
          ivTutorialAudio, ivTutorialFilter, ivTutorialMedia, ivTutorialStep01, ivTutorialStep02,
          ivTutorialSticker, ivTutorialText, llBottomTutorialContainer, llTutorialPop01,
          llTutorialPop02, tvTutorialStep01, tvTutorialStep02, tvTutorialStickerCompleteBtn,
          tvTutorialStickerNextBtn);
    }
    // For example, if llTutorialPop02 is absent, id holds R.id.llTutorialPop02 and the message
    // ends with its package:id/llTutorialPop02 resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws instead of returning null, so callers never receive a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
