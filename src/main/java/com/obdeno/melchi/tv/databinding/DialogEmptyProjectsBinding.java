/*
 * Binds the empty-projects dialog layout: a FrameLayout root and a single OK TextView. inflate
 * creates the tree from R.layout.dialog_empty_projects and passes the root to bind. bind checks
 * the one required child inline and throws a NullPointerException naming it if absent. It then
 * casts the root for both root fields.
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

public final class DialogEmptyProjectsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView dialogEmptyProjectsOkBtn;

  /**
   * This is the root view itself, the same object getRoot returns.
   */
  @NonNull
  public final FrameLayout flButtonDialogRemoveContainer;

  private DialogEmptyProjectsBinding(@NonNull FrameLayout rootView,
      @NonNull TextView dialogEmptyProjectsOkBtn,
      @NonNull FrameLayout flButtonDialogRemoveContainer) {
    this.rootView = rootView;
    this.dialogEmptyProjectsOkBtn = dialogEmptyProjectsOkBtn;
    this.flButtonDialogRemoveContainer = flButtonDialogRemoveContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEmptyProjectsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEmptyProjectsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so the parent only provides layout params. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_empty_projects, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEmptyProjectsBinding bind(@NonNull View rootView) {
    // With only one required view, the check is done inline rather than through a labeled block
    // and an id variable.
    TextView dialogEmptyProjectsOkBtn = rootView.findViewById(R.id.dialogEmptyProjectsOkBtn);
    if (dialogEmptyProjectsOkBtn == null) {
      String missingId = rootView.getResources().getResourceName(R.id.dialogEmptyProjectsOkBtn);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast comes after the lookup, so a missing OK view is reported before a wrong root type
    // raises ClassCastException.
    FrameLayout flButtonDialogRemoveContainer = (FrameLayout) rootView;

    return new DialogEmptyProjectsBinding((FrameLayout) rootView, dialogEmptyProjectsOkBtn,
        flButtonDialogRemoveContainer);
  }
}
