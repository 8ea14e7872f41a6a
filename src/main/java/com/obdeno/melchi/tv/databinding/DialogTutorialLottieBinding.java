/*
 * Binds the Lottie tutorial dialog layout to typed fields around a LinearLayout root, including a
 * LottieAnimationView under the id ivTutorialStep02 and a plain View for
 * vTutorialHeaderItemContainer. Either inflate overload inflates R.layout.dialog_tutorial_lottie
 * and hands the view to bind, which can also be called directly. bind looks up each child in a
 * fixed order and builds the object only when all are found; otherwise it throws a
 * NullPointerException naming the first missing id. Every field is final and set once in the
 * private constructor, so a binding stays tied to the view tree it was created from.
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

import com.airbnb.lottie.LottieAnimationView;
import com.obdeno.melchi.tv.R;

public final class DialogTutorialLottieBinding implements ViewBinding {
  /**
   * Typed LinearLayout because bind casts the root to LinearLayout; a layout with a different root
   * type fails in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Despite sharing its name with fields in the other dialog bindings, this one is typed
   * LinearLayout and is the root itself, taken from the same cast in bind.
   */
  @NonNull
  public final LinearLayout flButtonDialogRemoveContainer;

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

  /**
   * Typed LottieAnimationView, so callers can use the Lottie playback API on it directly; a plain
   * ImageView with this id would fail the cast in bind.
   */
  @NonNull
  public final LottieAnimationView ivTutorialStep02;

  @NonNull
  public final ImageView ivTutorialSticker;

  @NonNull
  public final ImageView ivTutorialText;

  @NonNull
  public final LinearLayout llBottomTutorialContainer;

  @NonNull
  public final LinearLayout llTutorialHeader;

  @NonNull
  public final LinearLayout llTutorialPop02;

  @NonNull
  public final TextView tvTutorialStep02;

  @NonNull
  public final TextView tvTutorialStickerCompleteBtn;

  /**
   * Declared as a plain View, so a view of any type with this id satisfies the lookup.
   */
  @NonNull
  public final View vTutorialHeaderItemContainer;

  private DialogTutorialLottieBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout flButtonDialogRemoveContainer, @NonNull FrameLayout flTutorialAudio,
      @NonNull FrameLayout flTutorialFilter, @NonNull FrameLayout flTutorialMedia,
      @NonNull FrameLayout flTutorialSticker, @NonNull FrameLayout flTutorialText,
      @NonNull ImageView ivTutorialAudio, @NonNull ImageView ivTutorialFilter,
      @NonNull ImageView ivTutorialMedia, @NonNull LottieAnimationView ivTutorialStep02,
      @NonNull ImageView ivTutorialSticker, @NonNull ImageView ivTutorialText,
      @NonNull LinearLayout llBottomTutorialContainer, @NonNull LinearLayout llTutorialHeader,
      @NonNull LinearLayout llTutorialPop02, @NonNull TextView tvTutorialStep02,
      @NonNull TextView tvTutorialStickerCompleteBtn, @NonNull View vTutorialHeaderItemContainer) {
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
    this.ivTutorialStep02 = ivTutorialStep02;
    this.ivTutorialSticker = ivTutorialSticker;
    this.ivTutorialText = ivTutorialText;
    this.llBottomTutorialContainer = llBottomTutorialContainer;
    this.llTutorialHeader = llTutorialHeader;
    this.llTutorialPop02 = llTutorialPop02;
    this.tvTutorialStep02 = tvTutorialStep02;
    this.tvTutorialStickerCompleteBtn = tvTutorialStickerCompleteBtn;
    this.vTutorialHeaderItemContainer = vTutorialHeaderItemContainer;
  }

  /**
   * Narrows the View return type declared by ViewBinding.getRoot to LinearLayout, so callers need
   * no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTutorialLottieBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTutorialLottieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater never attaches the view; attaching happens only through addView
    // below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_tutorial_lottie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTutorialLottieBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one ends in the exception below.
    int id;
    missingId: {
      // Fails with ClassCastException if the root is not a LinearLayout, before any child lookup.
      LinearLayout flButtonDialogRemoveContainer = (LinearLayout) rootView;

      id = R.id.flTutorialAudio;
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

      id = R.id.ivTutorialStep02;
      // The generic findViewById result is cast to LottieAnimationView on assignment, so a view of
      // another type under this id throws ClassCastException rather than taking the missing-id
      // path.
      LottieAnimationView ivTutorialStep02 = rootView.findViewById(id);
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

      id = R.id.llTutorialHeader;
      LinearLayout llTutorialHeader = rootView.findViewById(id);
      if (llTutorialHeader == null) {
        break missingId;
      }

      id = R.id.llTutorialPop02;
      LinearLayout llTutorialPop02 = rootView.findViewById(id);
      if (llTutorialPop02 == null) {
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

      id = R.id.vTutorialHeaderItemContainer;
      // This is the last lookup; only after it succeeds is the binding built.
      View vTutorialHeaderItemContainer = rootView.findViewById(id);
      if (vTutorialHeaderItemContainer == null) {
        break missingId;
      }

      return new DialogTutorialLottieBinding((LinearLayout) rootView,
          flButtonDialogRemoveContainer, flTutorialAudio, flTutorialFilter, flTutorialMedia,
          flTutorialSticker, flTutorialText, ivTutorialAudio, ivTutorialFilter, ivTutorialMedia,
          ivTutorialStep02, ivTutorialSticker, ivTutorialText, llBottomTutorialContainer,
          llTutorialHeader, llTutorialPop02, tvTutorialStep02, tvTutorialStickerCompleteBtn,
          vTutorialHeaderItemContainer);
    }
    // For example, if llTutorialHeader is missing, id holds R.id.llTutorialHeader and the message
    // ends with package:id/llTutorialHeader.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
