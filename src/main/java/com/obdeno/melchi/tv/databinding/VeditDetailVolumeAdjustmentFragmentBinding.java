/*
 * Inflates or wraps the volume adjustment layout and holds final references to its LinearLayout
 * root, a MaterialButton, a SeekBarContainer and a title TextView. Each inflate overload calls
 * bind, which looks the three children up by ID in a fixed order and passes them to the private
 * constructor. The first missing child stops the lookup, and bind throws with its resource name.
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
import com.obdeno.melchi.tv.ui.common.views.SeekBarContainer;

public final class VeditDetailVolumeAdjustmentFragmentBinding implements ViewBinding {
  /**
   * bind casts the given view to LinearLayout, so a different root in the layout fails with
   * ClassCastException rather than a missing-view error.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnAllApplyVolume;

  @NonNull
  public final SeekBarContainer seekBarStrengthContainer;

  @NonNull
  public final TextView txtEditTitle;

  private VeditDetailVolumeAdjustmentFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnAllApplyVolume,
      @NonNull SeekBarContainer seekBarStrengthContainer, @NonNull TextView txtEditTitle) {
    this.rootView = rootView;
    this.btnAllApplyVolume = btnAllApplyVolume;
    this.seekBarStrengthContainer = seekBarStrengthContainer;
    this.txtEditTitle = txtEditTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VeditDetailVolumeAdjustmentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VeditDetailVolumeAdjustmentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root receives layout parameters suited to it; attaching
    // happens in the addView below, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.vedit_detail_volume_adjustment_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VeditDetailVolumeAdjustmentFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The resource ID uses underscores while the field is camel case, so a search for
      // btnAllApplyVolume will not find this layout entry.
      id = R.id.btn_all_apply_volume;
      MaterialButton btnAllApplyVolume = rootView.findViewById(id);
      if (btnAllApplyVolume == null) {
        break missingId;
      }

      id = R.id.seekBarStrengthContainer;
      SeekBarContainer seekBarStrengthContainer = rootView.findViewById(id);
      if (seekBarStrengthContainer == null) {
        break missingId;
      }

      id = R.id.txtEditTitle;
      TextView txtEditTitle = rootView.findViewById(id);
      if (txtEditTitle == null) {
        break missingId;
      }

      return new VeditDetailVolumeAdjustmentFragmentBinding((LinearLayout) rootView,
          btnAllApplyVolume, seekBarStrengthContainer, txtEditTitle);
    }
    // id still holds the ID whose lookup returned null; for a missing seekBarStrengthContainer,
    // for example, the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
