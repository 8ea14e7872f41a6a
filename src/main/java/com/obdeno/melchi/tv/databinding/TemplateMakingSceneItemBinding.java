/*
 * Holds an inflated template_making_scene_item view tree and keeps direct references to its nine
 * named child views, so callers reach them without their own findViewById calls. Both inflate
 * overloads lead into bind. bind resolves every child by ID, then builds the holder through the
 * private constructor. After construction every field is final and non-null, and getRoot hands
 * back the CardView at the top of the tree.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.obdeno.melchi.tv.R;

public final class TemplateMakingSceneItemBinding implements ViewBinding {
  /**
   * The top of the inflated tree. It is private and reached only through getRoot.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout containerInformation;

  @NonNull
  public final LinearLayout containerRemainPhoto;

  @NonNull
  public final LinearLayout containerRemainText;

  @NonNull
  public final LinearLayout containerRemainVideo;

  @NonNull
  public final FrameLayout containerScene;

  @NonNull
  public final ImageView imgThumbnail;

  @NonNull
  public final AppCompatTextView txtRemainPhotoCount;

  @NonNull
  public final AppCompatTextView txtRemainTextCount;

  @NonNull
  public final AppCompatTextView txtRemainVideoCount;

  private TemplateMakingSceneItemBinding(@NonNull CardView rootView,
      @NonNull LinearLayout containerInformation, @NonNull LinearLayout containerRemainPhoto,
      @NonNull LinearLayout containerRemainText, @NonNull LinearLayout containerRemainVideo,
      @NonNull FrameLayout containerScene, @NonNull ImageView imgThumbnail,
      @NonNull AppCompatTextView txtRemainPhotoCount, @NonNull AppCompatTextView txtRemainTextCount,
      @NonNull AppCompatTextView txtRemainVideoCount) {
    this.rootView = rootView;
    this.containerInformation = containerInformation;
    this.containerRemainPhoto = containerRemainPhoto;
    this.containerRemainText = containerRemainText;
    this.containerRemainVideo = containerRemainVideo;
    this.containerScene = containerScene;
    this.imgThumbnail = imgThumbnail;
    this.txtRemainPhotoCount = txtRemainPhotoCount;
    this.txtRemainTextCount = txtRemainTextCount;
    this.txtRemainVideoCount = txtRemainVideoCount;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateMakingSceneItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the root's layout params against, so
    // the caller supplies params when it later adds the card somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateMakingSceneItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater create layout params suited to the
    // parent without attaching. inflate then returns the card itself rather than the parent, which
    // is what bind expects. If attachToParent is true, parent must be non-null, or addView throws
    // a NullPointerException.
    View root = inflater.inflate(R.layout.template_making_scene_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateMakingSceneItemBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a break it still holds the ID of the view that
    // was not found.
    int id;
    // Each found view lets control fall through to the next lookup. The first null result breaks
    // to the error path, so only the earliest missing view in this order is reported.
    missingId: {
      id = R.id.containerInformation;
      LinearLayout containerInformation = rootView.findViewById(id);
      if (containerInformation == null) {
        break missingId;
      }

      id = R.id.containerRemainPhoto;
      LinearLayout containerRemainPhoto = rootView.findViewById(id);
      if (containerRemainPhoto == null) {
        break missingId;
      }

      id = R.id.containerRemainText;
      LinearLayout containerRemainText = rootView.findViewById(id);
      if (containerRemainText == null) {
        break missingId;
      }

      id = R.id.containerRemainVideo;
      LinearLayout containerRemainVideo = rootView.findViewById(id);
      if (containerRemainVideo == null) {
        break missingId;
      }

      id = R.id.containerScene;
      FrameLayout containerScene = rootView.findViewById(id);
      if (containerScene == null) {
        break missingId;
      }

      id = R.id.imgThumbnail;
      ImageView imgThumbnail = rootView.findViewById(id);
      if (imgThumbnail == null) {
        break missingId;
      }

      id = R.id.txtRemainPhotoCount;
      AppCompatTextView txtRemainPhotoCount = rootView.findViewById(id);
      if (txtRemainPhotoCount == null) {
        break missingId;
      }

      id = R.id.txtRemainTextCount;
      AppCompatTextView txtRemainTextCount = rootView.findViewById(id);
      if (txtRemainTextCount == null) {
        break missingId;
      }

      id = R.id.txtRemainVideoCount;
      AppCompatTextView txtRemainVideoCount = rootView.findViewById(id);
      if (txtRemainVideoCount == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The cast assumes the layout's root is a
      // CardView; any other root throws ClassCastException here instead of the missing-ID error.
      return new TemplateMakingSceneItemBinding((CardView) rootView, containerInformation,
          containerRemainPhoto, containerRemainText, containerRemainVideo, containerScene,
          imgThumbnail, txtRemainPhotoCount, txtRemainTextCount, txtRemainVideoCount);
    }
    // getResourceName turns the numeric ID into its full package:type/name form. For example, a
    // missing count view gives a message ending in id/txtRemainTextCount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
