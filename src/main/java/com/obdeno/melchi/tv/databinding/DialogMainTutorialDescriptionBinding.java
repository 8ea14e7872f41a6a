/*
 * Binds the main tutorial description layout: a FrameLayout root, five FrameLayout containers and
 * six ImageViews. inflate creates the tree from R.layout.dialog_main_tutorial_description and
 * hands the root to bind. bind casts the root, then does eleven lookups in field order and
 * constructs the instance only when every one succeeds. The first missing id stops the search and
 * is reported by resource name in a NullPointerException, so a partial binding is never returned.
 */
package com.obdeno.melchi.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obdeno.melchi.tv.R;

public final class DialogMainTutorialDescriptionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the root view itself, cast in bind, not a child looked up by id.
   */
  @NonNull
  public final FrameLayout flMainTutorialContainer;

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
  public final ImageView imageViewMainTutorial;

  @NonNull
  public final ImageView ivTutorialAudio;

  @NonNull
  public final ImageView ivTutorialFilter;

  @NonNull
  public final ImageView ivTutorialMedia;

  @NonNull
  public final ImageView ivTutorialSticker;

  @NonNull
  public final ImageView ivTutorialText;

  /**
   * The constructor only stores views. All presence checks happen in bind, which is why the
   * constructor is private and reached through bind alone.
   */
  private DialogMainTutorialDescriptionBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flMainTutorialContainer, @NonNull FrameLayout flTutorialAudio,
      @NonNull FrameLayout flTutorialFilter, @NonNull FrameLayout flTutorialMedia,
      @NonNull FrameLayout flTutorialSticker, @NonNull FrameLayout flTutorialText,
      @NonNull ImageView imageViewMainTutorial, @NonNull ImageView ivTutorialAudio,
      @NonNull ImageView ivTutorialFilter, @NonNull ImageView ivTutorialMedia,
      @NonNull ImageView ivTutorialSticker, @NonNull ImageView ivTutorialText) {
    this.rootView = rootView;
    this.flMainTutorialContainer = flMainTutorialContainer;
    this.flTutorialAudio = flTutorialAudio;
    this.flTutorialFilter = flTutorialFilter;
    this.flTutorialMedia = flTutorialMedia;
    this.flTutorialSticker = flTutorialSticker;
    this.flTutorialText = flTutorialText;
    this.imageViewMainTutorial = imageViewMainTutorial;
    this.ivTutorialAudio = ivTutorialAudio;
    this.ivTutorialFilter = ivTutorialFilter;
    this.ivTutorialMedia = ivTutorialMedia;
    this.ivTutorialSticker = ivTutorialSticker;
    this.ivTutorialText = ivTutorialText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMainTutorialDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMainTutorialDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. addView runs only when attachToParent is true, and parent must
    // then be non-null or the call fails.
    View root = inflater.inflate(R.layout.dialog_main_tutorial_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMainTutorialDescriptionBinding bind(@NonNull View rootView) {
    // Each break leaves id holding the lookup that failed. For example, if every container and
    // imageViewMainTutorial are found but ivTutorialAudio is not, id is R.id.ivTutorialAudio when
    // the throw runs.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a FrameLayout throws
      // ClassCastException before any missing child is reported.
      FrameLayout flMainTutorialContainer = (FrameLayout) rootView;

      id = R.id.flTutorialAudio;
      // findViewById searches rootView and its descendants. The FrameLayout local adds a cast, so
      // a view with this id of another class throws ClassCastException.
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

      // The image lookups follow the five containers. The order decides only which missing id is
      // reported when several are absent.
      id = R.id.imageViewMainTutorial;
      ImageView imageViewMainTutorial = rootView.findViewById(id);
      if (imageViewMainTutorial == null) {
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

      // All twelve views are non-null here, which matches the @NonNull annotations on the fields.
      return new DialogMainTutorialDescriptionBinding((FrameLayout) rootView,
          flMainTutorialContainer, flTutorialAudio, flTutorialFilter, flTutorialMedia,
          flTutorialSticker, flTutorialText, imageViewMainTutorial, ivTutorialAudio,
          ivTutorialFilter, ivTutorialMedia, ivTutorialSticker, ivTutorialText);
    }
    // This is reached only by a break. The missing id's resource name is placed in the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
