/*
 * Gives typed access to a music-layer layout whose root LinearLayout is itself exposed as llBGM,
 * alongside the MarqueeTextView inside it. Both inflate overloads create the layout and end in
 * bind. bind looks up only the text view by id and throws, naming its resource, if it is absent.
 */
package com.obdeno.melchi.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obdeno.melchi.tv.R;
import com.obdeno.melchi.tv.utils.view.MarqueeTextView;

public final class ViewSimpleEditMusicLayerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as the root view, since bind takes it from the root rather than by an id
   * lookup.
   */
  @NonNull
  public final LinearLayout llBGM;

  @NonNull
  public final MarqueeTextView tvBGM;

  private ViewSimpleEditMusicLayerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llBGM, @NonNull MarqueeTextView tvBGM) {
    this.rootView = rootView;
    this.llBGM = llBGM;
    this.tvBGM = tvBGM;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSimpleEditMusicLayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSimpleEditMusicLayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_simple_edit_music_layer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSimpleEditMusicLayerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // There is no lookup or null check here because the root itself is used. A root that is not
      // a LinearLayout throws ClassCastException instead of the missing-view error.
      LinearLayout llBGM = (LinearLayout) rootView;

      MarqueeTextView tvBGM = rootView.findViewById(R.id.tvBGM);
      if (tvBGM == null) {
        id = R.id.tvBGM;
        break missingId;
      }

      return new ViewSimpleEditMusicLayerBinding((LinearLayout) rootView, llBGM, tvBGM);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
