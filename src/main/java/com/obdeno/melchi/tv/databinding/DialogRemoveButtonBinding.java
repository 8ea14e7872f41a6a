/*
 * Binds the remove-button dialog layout: a FrameLayout root and three TextViews for cancel, remove
 * and a third action. inflate creates the tree from R.layout.dialog_remove_button and passes the
 * root to bind. bind casts the root first, then finds the three children in order. It constructs
 * the instance only when all are present. Otherwise a NullPointerException names the first missing
 * id by resource name.
 */
package com.obdeno.melchi.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obdeno.melchi.tv.R;

public final class DialogRemoveButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the same FrameLayout as rootView, taken from the cast in bind rather than a lookup.
   */
  @NonNull
  public final FrameLayout flButtonDialogRemoveContainer;

  @NonNull
  public final TextView tvButtonDialogCancel;

  @NonNull
  public final TextView tvButtonDialogRemoveAsset;

  @NonNull
  public final TextView tvButtonDialogShowSoFar;

  private DialogRemoveButtonBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flButtonDialogRemoveContainer, @NonNull TextView tvButtonDialogCancel,
      @NonNull TextView tvButtonDialogRemoveAsset, @NonNull TextView tvButtonDialogShowSoFar) {
    this.rootView = rootView;
    this.flButtonDialogRemoveContainer = flButtonDialogRemoveContainer;
    this.tvButtonDialogCancel = tvButtonDialogCancel;
    this.tvButtonDialogRemoveAsset = tvButtonDialogRemoveAsset;
    this.tvButtonDialogShowSoFar = tvButtonDialogShowSoFar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRemoveButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRemoveButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the parent contributes only layout params. addView runs when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_remove_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRemoveButtonBinding bind(@NonNull View rootView) {
    // Each break leaves id naming the view that failed. For example, if cancel is found but the
    // remove view is not, id is R.id.tvButtonDialogRemoveAsset when control reaches the throw.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root of the wrong type throws ClassCastException
      // before a missing child is reported.
      FrameLayout flButtonDialogRemoveContainer = (FrameLayout) rootView;

      id = R.id.tvButtonDialogCancel;
      TextView tvButtonDialogCancel = rootView.findViewById(id);
      if (tvButtonDialogCancel == null) {
        break missingId;
      }

      id = R.id.tvButtonDialogRemoveAsset;
      TextView tvButtonDialogRemoveAsset = rootView.findViewById(id);
      if (tvButtonDialogRemoveAsset == null) {
        break missingId;
      }

      id = R.id.tvButtonDialogShowSoFar;
      TextView tvButtonDialogShowSoFar = rootView.findViewById(id);
      if (tvButtonDialogShowSoFar == null) {
        break missingId;
      }

      return new DialogRemoveButtonBinding((FrameLayout) rootView,
          flButtonDialogRemoveContainer, tvButtonDialogCancel, tvButtonDialogRemoveAsset,
          tvButtonDialogShowSoFar);
    }
    // This is reached only via a break. getResourceName turns the failing id into a readable name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
