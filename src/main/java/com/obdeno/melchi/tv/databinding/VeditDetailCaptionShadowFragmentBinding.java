/*
 * Wraps a layout with a LinearLayout root holding a SeekBarContainer and a TextView, exposed as
 * seekbarCaptionShadowContainer and txtEditTitle. inflate builds the tree and hands it to bind,
 * which looks up the two ids in order and constructs the binding only when both are present.
 * Otherwise it throws with the name of the missing id.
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

public final class VeditDetailCaptionShadowFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SeekBarContainer seekbarCaptionShadowContainer;

  @NonNull
  public final TextView txtEditTitle;

  private VeditDetailCaptionShadowFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull SeekBarContainer seekbarCaptionShadowContainer, @NonNull TextView txtEditTitle) {
    this.rootView = rootView;
    this.seekbarCaptionShadowContainer = seekbarCaptionShadowContainer;
    this.txtEditTitle = txtEditTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VeditDetailCaptionShadowFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VeditDetailCaptionShadowFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so that the addView below is the only attaching step, and that step
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.vedit_detail_caption_shadow_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VeditDetailCaptionShadowFragmentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.seekbarCaptionShadowContainer;
      // The view with this id must be a SeekBarContainer, the app's own view class, for the
      // assignment to hold.
      SeekBarContainer seekbarCaptionShadowContainer = rootView.findViewById(id);
      if (seekbarCaptionShadowContainer == null) {
        break missingId;
      }

      id = R.id.txtEditTitle;
      TextView txtEditTitle = rootView.findViewById(id);
      if (txtEditTitle == null) {
        break missingId;
      }

      return new VeditDetailCaptionShadowFragmentBinding((LinearLayout) rootView,
          seekbarCaptionShadowContainer, txtEditTitle);
    }
    // If the seek bar container matched but the title did not, id is R.id.txtEditTitle, and that
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
