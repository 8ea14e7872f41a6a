/*
 * Wraps the encoding preview playback layout in a holder that keeps its ConstraintLayout root and
 * eight child views. These are the play and pause images, a DefaultTimeBar, and the re-edit and
 * remove frames with their labels. Both inflate overloads inflate the layout and end in bind,
 * which looks up each child by ID in a fixed order. The holder is built only when every lookup
 * succeeds, and the first ID that is absent raises a NullPointerException that names that
 * resource.
 */
package com.obdeno.melchi.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.obdeno.melchi.tv.R;

public final class LayoutEncodingPreviewPlayViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field names drop the underscore from the layout's exo_ IDs; exoPause comes from
   * R.id.exo_pause.
   */
  @NonNull
  public final ImageView exoPause;

  @NonNull
  public final ImageView exoPlay;

  /**
   * Typed as ExoPlayer's DefaultTimeBar, so the view with ID exo_progress must be that class or a
   * subclass of it.
   */
  @NonNull
  public final DefaultTimeBar exoProgress;

  /**
   * The three FrameLayout fields below are looked up by IDs spelled the same as the field names.
   */
  @NonNull
  public final FrameLayout flPreviewFinishedVideoExoBtn;

  @NonNull
  public final FrameLayout flPreviewFinishedVideoReEdit;

  @NonNull
  public final FrameLayout flPreviewFinishedVideoRemove;

  @NonNull
  public final TextView tvPreviewFinishedVideoReEdit;

  @NonNull
  public final TextView tvPreviewFinishedVideoRemove;

  private LayoutEncodingPreviewPlayViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView exoPause, @NonNull ImageView exoPlay, @NonNull DefaultTimeBar exoProgress,
      @NonNull FrameLayout flPreviewFinishedVideoExoBtn,
      @NonNull FrameLayout flPreviewFinishedVideoReEdit,
      @NonNull FrameLayout flPreviewFinishedVideoRemove,
      @NonNull TextView tvPreviewFinishedVideoReEdit,
      @NonNull TextView tvPreviewFinishedVideoRemove) {
    this.rootView = rootView;
    this.exoPause = exoPause;
    this.exoPlay = exoPlay;
    this.exoProgress = exoProgress;
    this.flPreviewFinishedVideoExoBtn = flPreviewFinishedVideoExoBtn;
    this.flPreviewFinishedVideoReEdit = flPreviewFinishedVideoReEdit;
    this.flPreviewFinishedVideoRemove = flPreviewFinishedVideoRemove;
    this.tvPreviewFinishedVideoReEdit = tvPreviewFinishedVideoReEdit;
    this.tvPreviewFinishedVideoRemove = tvPreviewFinishedVideoRemove;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEncodingPreviewPlayViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEncodingPreviewPlayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false because true would make inflate return the parent, and bind
    // would then search from the parent; attaching is done by addView below.
    View root = inflater.inflate(R.layout.layout_encoding_preview_play_view, parent, false);
    // When attachToParent is true, parent must not be null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEncodingPreviewPlayViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first miss breaks out with id still holding that ID. If
    // exo_play and tvPreviewFinishedVideoRemove are both absent, exo_pause passes, the second
    // lookup fails, and the message names only exo_play.
    missingId: {
      id = R.id.exo_pause;
      ImageView exoPause = rootView.findViewById(id);
      if (exoPause == null) {
        break missingId;
      }

      id = R.id.exo_play;
      ImageView exoPlay = rootView.findViewById(id);
      if (exoPlay == null) {
        break missingId;
      }

      id = R.id.exo_progress;
      // findViewById infers DefaultTimeBar from the assignment, so a view of another type under
      // this ID fails with a ClassCastException and not a NullPointerException.
      DefaultTimeBar exoProgress = rootView.findViewById(id);
      if (exoProgress == null) {
        break missingId;
      }

      id = R.id.flPreviewFinishedVideoExoBtn;
      FrameLayout flPreviewFinishedVideoExoBtn = rootView.findViewById(id);
      if (flPreviewFinishedVideoExoBtn == null) {
        break missingId;
      }

      id = R.id.flPreviewFinishedVideoReEdit;
      FrameLayout flPreviewFinishedVideoReEdit = rootView.findViewById(id);
      if (flPreviewFinishedVideoReEdit == null) {
        break missingId;
      }

      id = R.id.flPreviewFinishedVideoRemove;
      FrameLayout flPreviewFinishedVideoRemove = rootView.findViewById(id);
      if (flPreviewFinishedVideoRemove == null) {
        break missingId;
      }

      id = R.id.tvPreviewFinishedVideoReEdit;
      TextView tvPreviewFinishedVideoReEdit = rootView.findViewById(id);
      if (tvPreviewFinishedVideoReEdit == null) {
        break missingId;
      }

      id = R.id.tvPreviewFinishedVideoRemove;
      TextView tvPreviewFinishedVideoRemove = rootView.findViewById(id);
      if (tvPreviewFinishedVideoRemove == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned views; the root cast needs the layout's top
      // element to be a ConstraintLayout.
      return new LayoutEncodingPreviewPlayViewBinding((ConstraintLayout) rootView, exoPause, exoPlay,
          exoProgress, flPreviewFinishedVideoExoBtn, flPreviewFinishedVideoReEdit,
          flPreviewFinishedVideoRemove, tvPreviewFinishedVideoReEdit, tvPreviewFinishedVideoRemove);
    }
    // getResourceName gives the package:type/name form of the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
