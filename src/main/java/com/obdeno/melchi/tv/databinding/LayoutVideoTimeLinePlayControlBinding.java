/*
 * Wraps the layout_video_time_line_play_control layout, whose root is a ConstraintLayout, and
 * exposes its pause and play ImageViews as fields. Either inflate overload inflates the layout and
 * hands the root to bind, which looks up both views by id and builds the holder. bind can also be
 * called directly on a view that is already inflated.
 */
package com.obdeno.melchi.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obdeno.melchi.tv.R;

public final class LayoutVideoTimeLinePlayControlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView exoPause;

  @NonNull
  public final ImageView exoPlay;

  private LayoutVideoTimeLinePlayControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView exoPause, @NonNull ImageView exoPlay) {
    this.rootView = rootView;
    this.exoPause = exoPause;
    this.exoPlay = exoPlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoTimeLinePlayControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated unattached, so the parent only supplies layout params. Attaching
   * happens afterwards through addView, so parent must be non-null when attachToParent is true or
   * addView throws.
   */
  @NonNull
  public static LayoutVideoTimeLinePlayControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_video_time_line_play_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoTimeLinePlayControlBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    // Ids are checked in field order, so if both views are absent the error names exo_pause; a
    // root that is not a ConstraintLayout makes the cast below throw ClassCastException.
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

      return new LayoutVideoTimeLinePlayControlBinding((ConstraintLayout) rootView, exoPause,
          exoPlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
