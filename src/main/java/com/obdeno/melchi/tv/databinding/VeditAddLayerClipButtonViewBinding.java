/*
 * Holds typed references to the views of the vedit_add_layer_clip_button_view layout, so callers
 * can reach them without their own findViewById calls. Both inflate overloads end in bind, which
 * looks up each required child under the root and passes them to the private constructor. A
 * missing child stops binding with a NullPointerException that names its resource. The root must
 * be a ConstraintLayout, and it is exposed twice: through getRoot and as layoutRoot. Every field
 * is final and set once, so an instance stays tied to the view tree it was built from.
 */
package com.obdeno.melchi.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obdeno.melchi.tv.R;

public final class VeditAddLayerClipButtonViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout btnAddAudio;

  @NonNull
  public final AppCompatImageView btnAddLayerAndClip;

  @NonNull
  public final FrameLayout btnAddMedia;

  @NonNull
  public final FrameLayout btnAddSticker;

  @NonNull
  public final FrameLayout btnAddSubtitle;

  @NonNull
  public final View btnBackgroundTemp;

  @NonNull
  public final View layoutBlackBackground;

  /**
   * Same object as rootView: bind casts the root itself here instead of looking up a child, so no
   * R.id lookup can fail for this field.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  private VeditAddLayerClipButtonViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout btnAddAudio, @NonNull AppCompatImageView btnAddLayerAndClip,
      @NonNull FrameLayout btnAddMedia, @NonNull FrameLayout btnAddSticker,
      @NonNull FrameLayout btnAddSubtitle, @NonNull View btnBackgroundTemp,
      @NonNull View layoutBlackBackground, @NonNull ConstraintLayout layoutRoot) {
    this.rootView = rootView;
    this.btnAddAudio = btnAddAudio;
    this.btnAddLayerAndClip = btnAddLayerAndClip;
    this.btnAddMedia = btnAddMedia;
    this.btnAddSticker = btnAddSticker;
    this.btnAddSubtitle = btnAddSubtitle;
    this.btnBackgroundTemp = btnBackgroundTemp;
    this.layoutBlackBackground = layoutBlackBackground;
    this.layoutRoot = layoutRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VeditAddLayerClipButtonViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VeditAddLayerClipButtonViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and attaching by hand below lets the parent still supply layout params during
    // inflation, while attaching is decided by attachToParent.
    View root = inflater.inflate(R.layout.vedit_add_layer_clip_button_view, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VeditAddLayerClipButtonViewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.btnAddAudio;
      FrameLayout btnAddAudio = rootView.findViewById(id);
      if (btnAddAudio == null) {
        break missingId;
      }

      id = R.id.btnAddLayerAndClip;
      AppCompatImageView btnAddLayerAndClip = rootView.findViewById(id);
      if (btnAddLayerAndClip == null) {
        break missingId;
      }

      id = R.id.btnAddMedia;
      FrameLayout btnAddMedia = rootView.findViewById(id);
      if (btnAddMedia == null) {
        break missingId;
      }

      id = R.id.btnAddSticker;
      FrameLayout btnAddSticker = rootView.findViewById(id);
      if (btnAddSticker == null) {
        break missingId;
      }

      id = R.id.btnAddSubtitle;
      FrameLayout btnAddSubtitle = rootView.findViewById(id);
      if (btnAddSubtitle == null) {
        break missingId;
      }

      id = R.id.btn_background_temp;
      View btnBackgroundTemp = rootView.findViewById(id);
      if (btnBackgroundTemp == null) {
        break missingId;
      }

      id = R.id.layout_black_background;
      View layoutBlackBackground = rootView.findViewById(id);
      if (layoutBlackBackground == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with a ClassCastException, not with
      // the missing-view error.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      return new VeditAddLayerClipButtonViewBinding((ConstraintLayout) rootView, btnAddAudio,
          btnAddLayerAndClip, btnAddMedia, btnAddSticker, btnAddSubtitle, btnBackgroundTemp,
          layoutBlackBackground, layoutRoot);
    }
    // id still holds the ID that came back null, so the message names that view; for example, if
    // the first three lookups succeed and btnAddSticker is absent, it reports btnAddSticker.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
