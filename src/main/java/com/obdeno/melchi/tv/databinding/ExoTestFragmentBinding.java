/*
 * Binds a FrameLayout-rooted layout that has one required view, the player exoPlayer. Both inflate
 * overloads load the layout and pass its root to bind, which looks up the player by id. A missing
 * player raises a NullPointerException naming its resource, and a root that is not a FrameLayout
 * raises ClassCastException.
 */
package com.obdeno.melchi.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.obdeno.melchi.tv.R;

public final class ExoTestFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PlayerView exoPlayer;

  private ExoTestFragmentBinding(@NonNull FrameLayout rootView, @NonNull PlayerView exoPlayer) {
    this.rootView = rootView;
    this.exoPlayer = exoPlayer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExoTestFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExoTestFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and attaches by hand, so bind receives the layout root rather than the
    // parent.
    View root = inflater.inflate(R.layout.exo_test_fragment, parent, false);
    // A true flag requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExoTestFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.exoPlayer;
      PlayerView exoPlayer = rootView.findViewById(id);
      if (exoPlayer == null) {
        break missingId;
      }

      // The root is cast only after the player is found, so a missing player is reported before
      // any problem with the root's type.
      return new ExoTestFragmentBinding((FrameLayout) rootView, exoPlayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
