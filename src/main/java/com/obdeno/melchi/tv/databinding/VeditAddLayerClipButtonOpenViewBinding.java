/*
 * Binds the vedit_add_layer_clip_button_open_view layout, giving typed access to four FrameLayout
 * buttons, an image button, two plain Views and the ConstraintLayout root. inflate creates the
 * tree and hands it to bind. bind checks seven child IDs in order and stops at the first absent
 * one. The root itself becomes layoutRoot without a lookup, so layoutRoot and rootView are the
 * same object.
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

public final class VeditAddLayerClipButtonOpenViewBinding implements ViewBinding {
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

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View btnBackgroundTemp;

  @NonNull
  public final View layoutBlackBackground;

  /**
   * Not a child: bind fills it with the root, so it always equals what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  private VeditAddLayerClipButtonOpenViewBinding(@NonNull ConstraintLayout rootView,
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
  public static VeditAddLayerClipButtonOpenViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VeditAddLayerClipButtonOpenViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater sees the parent for layout params but does not attach. This keeps the returned
    // view the layout root that bind expects. If attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.vedit_add_layer_clip_button_open_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VeditAddLayerClipButtonOpenViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes id first, so breaking out of this block leaves the missing view's
    // resource ID for the error message.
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

      // This ID and the next use snake_case in the layout, and the fields use the camelCase form,
      // e.g. btn_background_temp becomes btnBackgroundTemp.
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

      // No findViewById here: the root carries this ID, so bind casts it directly. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      // Reached only after all seven lookups succeeded. rootView goes in both as the private root
      // and, via layoutRoot, as a public field.
      return new VeditAddLayerClipButtonOpenViewBinding((ConstraintLayout) rootView, btnAddAudio,
          btnAddLayerAndClip, btnAddMedia, btnAddSticker, btnAddSubtitle, btnBackgroundTemp,
          layoutBlackBackground, layoutRoot);
    }
    // The resource name of the first missing view, for example one ending in
    // id/layout_black_background, becomes part of the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
