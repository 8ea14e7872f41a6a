/*
 * Binds the template_encode_fragment layout, whose root is a ConstraintLayout, to nineteen typed
 * child-view fields. Both inflate overloads inflate the layout detached, optionally add it to a
 * parent, and then pass the inflated root to bind. bind looks up each child by id in a fixed order
 * and stops at the first one missing, throwing a NullPointerException with that id's resource
 * name. Only when every lookup succeeds does it cast the root and call the private constructor. An
 * instance therefore always has all fields non-null.
 */
package com.obdeno.melchi.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.obdeno.melchi.tv.R;

public final class TemplateEncodeFragmentBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the searched view to that class. getRoot returns
   * it without a further cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout btnAnotherMaking;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final LinearLayout btnEdit;

  @NonNull
  public final LinearLayout btnModify;

  @NonNull
  public final AppCompatImageView btnPlay;

  @NonNull
  public final LinearLayout btnShare;

  @NonNull
  public final LinearLayout containerCompleted;

  @NonNull
  public final LinearLayout containerEncodingPercent;

  @NonNull
  public final FrameLayout containerImgTemplate;

  @NonNull
  public final LinearLayout containerLoading;

  @NonNull
  public final FrameLayout containerThumbnail;

  /**
   * Declared as plain View, so its lookup in bind accepts a view of any class with this id. Only
   * its presence is checked.
   */
  @NonNull
  public final View guideLineAd;

  @NonNull
  public final ImageView imgTemplate;

  @NonNull
  public final ImageView imgThumbnail;

  @NonNull
  public final CircularProgressIndicator progressEncoding;

  @NonNull
  public final EpoxyRecyclerView rvNativeAd;

  @NonNull
  public final AppCompatTextView txtEncodingPercent;

  @NonNull
  public final AppCompatTextView txtRemainTime;

  @NonNull
  public final AppCompatTextView txtTemplateName;

  /**
   * Private constructor. Instances come only from bind, after every view has been found.
   */
  private TemplateEncodeFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout btnAnotherMaking, @NonNull AppCompatImageView btnBack,
      @NonNull LinearLayout btnEdit, @NonNull LinearLayout btnModify,
      @NonNull AppCompatImageView btnPlay, @NonNull LinearLayout btnShare,
      @NonNull LinearLayout containerCompleted, @NonNull LinearLayout containerEncodingPercent,
      @NonNull FrameLayout containerImgTemplate, @NonNull LinearLayout containerLoading,
      @NonNull FrameLayout containerThumbnail, @NonNull View guideLineAd,
      @NonNull ImageView imgTemplate, @NonNull ImageView imgThumbnail,
      @NonNull CircularProgressIndicator progressEncoding, @NonNull EpoxyRecyclerView rvNativeAd,
      @NonNull AppCompatTextView txtEncodingPercent, @NonNull AppCompatTextView txtRemainTime,
      @NonNull AppCompatTextView txtTemplateName) {
    this.rootView = rootView;
    this.btnAnotherMaking = btnAnotherMaking;
    this.btnBack = btnBack;
    this.btnEdit = btnEdit;
    this.btnModify = btnModify;
    this.btnPlay = btnPlay;
    this.btnShare = btnShare;
    this.containerCompleted = containerCompleted;
    this.containerEncodingPercent = containerEncodingPercent;
    this.containerImgTemplate = containerImgTemplate;
    this.containerLoading = containerLoading;
    this.containerThumbnail = containerThumbnail;
    this.guideLineAd = guideLineAd;
    this.imgTemplate = imgTemplate;
    this.imgThumbnail = imgThumbnail;
    this.progressEncoding = progressEncoding;
    this.rvNativeAd = rvNativeAd;
    this.txtEncodingPercent = txtEncodingPercent;
    this.txtRemainTime = txtRemainTime;
    this.txtTemplateName = txtTemplateName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the layout's root gets no LayoutParams generated from a parent and is
   * returned unattached for the caller to place.
   */
  @NonNull
  public static TemplateEncodeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateEncodeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the returned view is the layout's own root.
    // parent, when given, only supplies LayoutParams for that root.
    View root = inflater.inflate(R.layout.template_encode_fragment, parent, false);
    // If attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException. The root is added only after it has been inflated with matching
    // LayoutParams.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind searches the inflated root rather than parent, so views already in parent cannot
    // satisfy these lookups.
    return bind(root);
  }

  @NonNull
  public static TemplateEncodeFragmentBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    // Each null result breaks out of this labeled block, leaving id set to the view that was
    // missing. Control reaches the return only if all nineteen lookups succeed.
    missingId: {
      id = R.id.btnAnotherMaking;
      // findViewById is generic, so assigning to a typed local inserts a cast. A view with this id
      // but a different class throws ClassCastException instead of breaking out.
      FrameLayout btnAnotherMaking = rootView.findViewById(id);
      if (btnAnotherMaking == null) {
        break missingId;
      }

      id = R.id.btnBack;
      AppCompatImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnEdit;
      LinearLayout btnEdit = rootView.findViewById(id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btnModify;
      LinearLayout btnModify = rootView.findViewById(id);
      if (btnModify == null) {
        break missingId;
      }

      id = R.id.btnPlay;
      AppCompatImageView btnPlay = rootView.findViewById(id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.btnShare;
      LinearLayout btnShare = rootView.findViewById(id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.containerCompleted;
      LinearLayout containerCompleted = rootView.findViewById(id);
      if (containerCompleted == null) {
        break missingId;
      }

      id = R.id.containerEncodingPercent;
      LinearLayout containerEncodingPercent = rootView.findViewById(id);
      if (containerEncodingPercent == null) {
        break missingId;
      }

      id = R.id.containerImgTemplate;
      FrameLayout containerImgTemplate = rootView.findViewById(id);
      if (containerImgTemplate == null) {
        break missingId;
      }

      id = R.id.containerLoading;
      LinearLayout containerLoading = rootView.findViewById(id);
      if (containerLoading == null) {
        break missingId;
      }

      id = R.id.containerThumbnail;
      FrameLayout containerThumbnail = rootView.findViewById(id);
      if (containerThumbnail == null) {
        break missingId;
      }

      id = R.id.guideLineAd;
      View guideLineAd = rootView.findViewById(id);
      if (guideLineAd == null) {
        break missingId;
      }

      id = R.id.imgTemplate;
      ImageView imgTemplate = rootView.findViewById(id);
      if (imgTemplate == null) {
        break missingId;
      }

      id = R.id.imgThumbnail;
      ImageView imgThumbnail = rootView.findViewById(id);
      if (imgThumbnail == null) {
        break missingId;
      }

      id = R.id.progressEncoding;
      CircularProgressIndicator progressEncoding = rootView.findViewById(id);
      if (progressEncoding == null) {
        break missingId;
      }

      id = R.id.rvNativeAd;
      EpoxyRecyclerView rvNativeAd = rootView.findViewById(id);
      if (rvNativeAd == null) {
        break missingId;
      }

      id = R.id.txtEncodingPercent;
      AppCompatTextView txtEncodingPercent = rootView.findViewById(id);
      if (txtEncodingPercent == null) {
        break missingId;
      }

      id = R.id.txtRemainTime;
      AppCompatTextView txtRemainTime = rootView.findViewById(id);
      if (txtRemainTime == null) {
        break missingId;
      }

      id = R.id.txtTemplateName;
      AppCompatTextView txtTemplateName = rootView.findViewById(id);
      if (txtTemplateName == null) {
        break missingId;
      }

      // bind accepts any View, but this cast requires the root itself to be a ConstraintLayout. A
      // different root type throws ClassCastException, and only after all lookups have succeeded.
      return new TemplateEncodeFragmentBinding((ConstraintLayout) rootView, btnAnotherMaking,
          btnBack, btnEdit, btnModify, btnPlay, btnShare, containerCompleted,
          containerEncodingPercent, containerImgTemplate, containerLoading, containerThumbnail,
          guideLineAd, imgTemplate, imgThumbnail, progressEncoding, rvNativeAd, txtEncodingPercent,
          txtRemainTime, txtTemplateName);
    }
    // Only reached via a break, so id is the first missing view in lookup order. For example, with
    // btnPlay and txtRemainTime both absent, the message names btnPlay.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
