/*
 * Binds the color filter layout: a LinearLayout root, an apply-to-all MaterialButton, a
 * RecyclerView, a SeekBarContainer and a title TextView. inflate builds the layout and calls bind.
 * bind fetches the four child views by id in order and returns the holder, or throws naming the
 * first id it could not find.
 */
package com.obdeno.melchi.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.obdeno.melchi.tv.R;
import com.obdeno.melchi.tv.ui.common.views.SeekBarContainer;

public final class VeditDetailColorFilterFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnAllApplyColorFilter;

  /**
   * Only the RecyclerView reference is stored here. Adapter and layout manager setup is left to
   * the caller.
   */
  @NonNull
  public final RecyclerView rvAssets;

  @NonNull
  public final SeekBarContainer seekBarStrengthContainer;

  @NonNull
  public final TextView txtEditTitle;

  private VeditDetailColorFilterFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnAllApplyColorFilter, @NonNull RecyclerView rvAssets,
      @NonNull SeekBarContainer seekBarStrengthContainer, @NonNull TextView txtEditTitle) {
    this.rootView = rootView;
    this.btnAllApplyColorFilter = btnAllApplyColorFilter;
    this.rvAssets = rvAssets;
    this.seekBarStrengthContainer = seekBarStrengthContainer;
    this.txtEditTitle = txtEditTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VeditDetailColorFilterFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VeditDetailColorFilterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the inflated view. attachToParent true with a null
    // parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.vedit_detail_color_filter_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VeditDetailColorFilterFragmentBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out here with id holding the missing view's id, which the code after
    // the block turns into the error message.
    missingId: {
      // The resource id is btn_all_apply_color_filter, whose spelling differs from the field name.
      id = R.id.btn_all_apply_color_filter;
      MaterialButton btnAllApplyColorFilter = rootView.findViewById(id);
      if (btnAllApplyColorFilter == null) {
        break missingId;
      }

      id = R.id.rvAssets;
      RecyclerView rvAssets = rootView.findViewById(id);
      if (rvAssets == null) {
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

      return new VeditDetailColorFilterFragmentBinding((LinearLayout) rootView,
          btnAllApplyColorFilter, rvAssets, seekBarStrengthContainer, txtEditTitle);
    }
    // For example, a missing rvAssets produces a message ending in id/rvAssets. Only the first
    // missing view in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
