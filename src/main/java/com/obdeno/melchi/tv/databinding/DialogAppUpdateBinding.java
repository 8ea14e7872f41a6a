/*
 * Gives typed access to the app-update dialog's close button, update button and title, plus its
 * FrameLayout root. inflate creates the tree from R.layout.dialog_app_update and hands the root to
 * bind. bind looks up each child by id and builds an instance only when all three are found.
 * Otherwise it throws a NullPointerException that names the first missing view by resource name.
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

public final class DialogAppUpdateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView dialogAppCloseBtn;

  @NonNull
  public final TextView dialogAppUpdateBtn;

  /**
   * This refers to the root view itself, not to a separate child, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final FrameLayout flButtonDialogRemoveContainer;

  @NonNull
  public final TextView tvDialogTitle;

  private DialogAppUpdateBinding(@NonNull FrameLayout rootView,
      @NonNull TextView dialogAppCloseBtn, @NonNull TextView dialogAppUpdateBtn,
      @NonNull FrameLayout flButtonDialogRemoveContainer, @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.dialogAppCloseBtn = dialogAppCloseBtn;
    this.dialogAppUpdateBtn = dialogAppUpdateBtn;
    this.flButtonDialogRemoveContainer = flButtonDialogRemoveContainer;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached during inflation. addView runs only when attachToParent is
    // true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_app_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppUpdateBinding bind(@NonNull View rootView) {
    // This holds the id currently being checked, so each break leaves it naming the view that was
    // missing. For example, if the close button is found but the update button is not, id is
    // R.id.dialogAppUpdateBtn when control reaches the throw.
    int id;
    missingId: {
      id = R.id.dialogAppCloseBtn;
      TextView dialogAppCloseBtn = rootView.findViewById(id);
      if (dialogAppCloseBtn == null) {
        break missingId;
      }

      id = R.id.dialogAppUpdateBtn;
      TextView dialogAppUpdateBtn = rootView.findViewById(id);
      if (dialogAppUpdateBtn == null) {
        break missingId;
      }

      // The cast sits between the lookups. A missing close or update button is therefore reported
      // before a root that is not a FrameLayout would raise ClassCastException.
      FrameLayout flButtonDialogRemoveContainer = (FrameLayout) rootView;

      id = R.id.tvDialogTitle;
      TextView tvDialogTitle = rootView.findViewById(id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      return new DialogAppUpdateBinding((FrameLayout) rootView, dialogAppCloseBtn,
          dialogAppUpdateBtn, flButtonDialogRemoveContainer, tvDialogTitle);
    }
    // This is reached only through a break. The resource name of the missing id goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
