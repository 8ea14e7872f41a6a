/*
 * Binds the vdeit_detail_bottom_buttons layout, a MaterialCardView holding two AppCompatButtons.
 * inflate creates the tree, optionally adds it to a parent, and passes it to bind. bind finds both
 * buttons by ID and either builds the holder or throws naming the missing one.
 */
package com.obdeno.melchi.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.obdeno.melchi.tv.R;

public final class VdeitDetailBottomButtonsBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatButton btnApply;

  @NonNull
  public final AppCompatButton btnCancel;

  private VdeitDetailBottomButtonsBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatButton btnApply, @NonNull AppCompatButton btnCancel) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.btnCancel = btnCancel;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static VdeitDetailBottomButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VdeitDetailBottomButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the card itself comes back. When attachToParent is true, parent
    // must be non-null for the addView call.
    View root = inflater.inflate(R.layout.vdeit_detail_bottom_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VdeitDetailBottomButtonsBinding bind(@NonNull View rootView) {
    int id;
    // The block is left early when a button is missing, and id then holds that button's resource.
    missingId: {
      id = R.id.btnApply;
      AppCompatButton btnApply = rootView.findViewById(id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      AppCompatButton btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      // Reached only when both buttons exist. The cast requires the layout root to be a
      // MaterialCardView.
      return new VdeitDetailBottomButtonsBinding((MaterialCardView) rootView, btnApply, btnCancel);
    }
    // For example, a layout without btnCancel yields a NullPointerException whose message ends in
    // id/btnCancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
