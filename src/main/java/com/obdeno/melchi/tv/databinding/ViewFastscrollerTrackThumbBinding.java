/*
 * Gives typed access to the thumb image and track layout of a fast-scroller layout whose views are
 * added straight into a caller's container. inflate puts the layout's views into the given parent
 * and passes that parent to bind. The binding's root is therefore the caller's container, not a
 * view of its own. bind looks up each required view in turn and throws on the first one that is
 * absent.
 */
package com.obdeno.melchi.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.obdeno.melchi.tv.R;

import java.util.Objects;

public final class ViewFastscrollerTrackThumbBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView thumbIV;

  @NonNull
  public final LinearLayout trackView;

  private ViewFastscrollerTrackThumbBinding(@NonNull View rootView, @NonNull ImageView thumbIV,
      @NonNull LinearLayout trackView) {
    this.rootView = rootView;
    this.thumbIV = thumbIV;
    this.trackView = trackView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFastscrollerTrackThumbBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent cannot be null, because the two-argument inflate attaches the new views to it and
    // bind then searches it for them.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_fastscroller_track_thumb, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewFastscrollerTrackThumbBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.thumbIV;
      ImageView thumbIV = rootView.findViewById(id);
      if (thumbIV == null) {
        break missingId;
      }

      id = R.id.trackView;
      LinearLayout trackView = rootView.findViewById(id);
      if (trackView == null) {
        break missingId;
      }

      return new ViewFastscrollerTrackThumbBinding(rootView, thumbIV, trackView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
