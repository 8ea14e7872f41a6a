/*
 * Inflates or wraps the transparency layout and holds final references to its LinearLayout root, a
 * SeekBarContainer and a title TextView. Both inflate overloads go through bind. bind looks the
 * two children up by ID and either returns a complete binding or throws, naming the first missing
 * ID.
 */
package com.obdeno.melchi.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obdeno.melchi.tv.R;
import com.obdeno.melchi.tv.ui.common.views.SeekBarContainer;

public final class VeditDetailTransparencyFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed view to LinearLayout, so any other root type fails
   * with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SeekBarContainer seekbarTransparencyContainer;

  @NonNull
  public final TextView txtEditTitle;

  private VeditDetailTransparencyFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull SeekBarContainer seekbarTransparencyContainer, @NonNull TextView txtEditTitle) {
    this.rootView = rootView;
    this.seekbarTransparencyContainer = seekbarTransparencyContainer;
    this.txtEditTitle = txtEditTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VeditDetailTransparencyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VeditDetailTransparencyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so the parent only sets the root's layout parameters; when attachToParent
    // is true, addView attaches the root and parent must be non-null.
    View root = inflater.inflate(R.layout.vedit_detail_transparency_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VeditDetailTransparencyFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // The seek bar container is looked up first, so if both children are missing, the error names
    // seekbarTransparencyContainer.
    missingId: {
      id = R.id.seekbarTransparencyContainer;
      SeekBarContainer seekbarTransparencyContainer = rootView.findViewById(id);
      if (seekbarTransparencyContainer == null) {
        break missingId;
      }

      id = R.id.txtEditTitle;
      TextView txtEditTitle = rootView.findViewById(id);
      if (txtEditTitle == null) {
        break missingId;
      }

      return new VeditDetailTransparencyFragmentBinding((LinearLayout) rootView,
          seekbarTransparencyContainer, txtEditTitle);
    }
    // getResourceName gives the readable package:type/entry name of the ID whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
