/*
 * Binds the color adjustment layout: a LinearLayout root, four slider containers, their four title
 * TextViews, an edit title, an apply-to-all MaterialButton and a TextView named btnInitialize.
 * inflate inflates the layout and hands it to bind. bind looks up eleven ids in a fixed order and
 * either builds the holder or throws naming the first missing one. The holder only stores view
 * references; it reads or sets no slider values.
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

import com.google.android.material.button.MaterialButton;
import com.obdeno.melchi.tv.R;
import com.obdeno.melchi.tv.ui.common.views.HueSeekbarContainer;
import com.obdeno.melchi.tv.ui.common.views.SeekBarContainer;

public final class VeditDetailColorAdjustmentFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnAllApply;

  /**
   * This is typed as TextView despite its button-style name, so only TextView members are
   * available without a cast.
   */
  @NonNull
  public final TextView btnInitialize;

  @NonNull
  public final SeekBarContainer seekBarBrightnessContainer;

  @NonNull
  public final SeekBarContainer seekBarContrastContainer;

  /**
   * The hue control is a HueSeekbarContainer, unlike the other three sliders, which are
   * SeekBarContainer. A layout view of the other type under this id throws ClassCastException in
   * bind.
   */
  @NonNull
  public final HueSeekbarContainer seekBarHueContainer;

  @NonNull
  public final SeekBarContainer seekBarSaturationContainer;

  @NonNull
  public final TextView txtBrightnessTitle;

  @NonNull
  public final TextView txtContrastTitle;

  @NonNull
  public final TextView txtEditTitle;

  @NonNull
  public final TextView txtHueTitle;

  @NonNull
  public final TextView txtSaturationTitle;

  private VeditDetailColorAdjustmentFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnAllApply, @NonNull TextView btnInitialize,
      @NonNull SeekBarContainer seekBarBrightnessContainer,
      @NonNull SeekBarContainer seekBarContrastContainer,
      @NonNull HueSeekbarContainer seekBarHueContainer,
      @NonNull SeekBarContainer seekBarSaturationContainer, @NonNull TextView txtBrightnessTitle,
      @NonNull TextView txtContrastTitle, @NonNull TextView txtEditTitle,
      @NonNull TextView txtHueTitle, @NonNull TextView txtSaturationTitle) {
    this.rootView = rootView;
    this.btnAllApply = btnAllApply;
    this.btnInitialize = btnInitialize;
    this.seekBarBrightnessContainer = seekBarBrightnessContainer;
    this.seekBarContrastContainer = seekBarContrastContainer;
    this.seekBarHueContainer = seekBarHueContainer;
    this.seekBarSaturationContainer = seekBarSaturationContainer;
    this.txtBrightnessTitle = txtBrightnessTitle;
    this.txtContrastTitle = txtContrastTitle;
    this.txtEditTitle = txtEditTitle;
    this.txtHueTitle = txtHueTitle;
    this.txtSaturationTitle = txtSaturationTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VeditDetailColorAdjustmentFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VeditDetailColorAdjustmentFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the new root, not parent. Attaching is
    // done below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.vedit_detail_color_adjustment_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VeditDetailColorAdjustmentFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup jumps past the return with id holding the failing id. Lookups stop at the
    // first miss, so later views are not checked.
    missingId: {
      // The resource id is btn_all_apply, whose spelling differs from the field name btnAllApply.
      id = R.id.btn_all_apply;
      MaterialButton btnAllApply = rootView.findViewById(id);
      if (btnAllApply == null) {
        break missingId;
      }

      id = R.id.btnInitialize;
      TextView btnInitialize = rootView.findViewById(id);
      if (btnInitialize == null) {
        break missingId;
      }

      id = R.id.seekBarBrightnessContainer;
      SeekBarContainer seekBarBrightnessContainer = rootView.findViewById(id);
      if (seekBarBrightnessContainer == null) {
        break missingId;
      }

      id = R.id.seekBarContrastContainer;
      SeekBarContainer seekBarContrastContainer = rootView.findViewById(id);
      if (seekBarContrastContainer == null) {
        break missingId;
      }

      id = R.id.seekBarHueContainer;
      HueSeekbarContainer seekBarHueContainer = rootView.findViewById(id);
      if (seekBarHueContainer == null) {
        break missingId;
      }

      id = R.id.seekBarSaturationContainer;
      SeekBarContainer seekBarSaturationContainer = rootView.findViewById(id);
      if (seekBarSaturationContainer == null) {
        break missingId;
      }

      id = R.id.txtBrightnessTitle;
      TextView txtBrightnessTitle = rootView.findViewById(id);
      if (txtBrightnessTitle == null) {
        break missingId;
      }

      id = R.id.txtContrastTitle;
      TextView txtContrastTitle = rootView.findViewById(id);
      if (txtContrastTitle == null) {
        break missingId;
      }

      id = R.id.txtEditTitle;
      TextView txtEditTitle = rootView.findViewById(id);
      if (txtEditTitle == null) {
        break missingId;
      }

      id = R.id.txtHueTitle;
      TextView txtHueTitle = rootView.findViewById(id);
      if (txtHueTitle == null) {
        break missingId;
      }

      id = R.id.txtSaturationTitle;
      TextView txtSaturationTitle = rootView.findViewById(id);
      if (txtSaturationTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout's root element is a
      // LinearLayout.
      return new VeditDetailColorAdjustmentFragmentBinding((LinearLayout) rootView, btnAllApply,
          btnInitialize, seekBarBrightnessContainer, seekBarContrastContainer, seekBarHueContainer,
          seekBarSaturationContainer, txtBrightnessTitle, txtContrastTitle, txtEditTitle,
          txtHueTitle, txtSaturationTitle);
    }
    // The resource name is the full package:type/entry form. For example, a missing
    // seekBarHueContainer gives a message ending in id/seekBarHueContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
