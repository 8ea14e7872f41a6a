/*
 * Wraps the remove-project dialog layout so callers get its root and four text views as typed
 * final fields instead of repeated lookups. Either inflate overload inflates
 * R.layout.dialog_remove_project and passes the result to bind, or bind can be called directly on
 * a view inflated elsewhere; bind resolves every child once and throws if any is absent.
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

public final class DialogRemoveProjectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the same object as rootView, because bind casts the root itself rather than looking up a
   * child.
   */
  @NonNull
  public final FrameLayout flButtonDialogRemoveContainer;

  @NonNull
  public final TextView tvDialogSubTitle;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final TextView tvRemoveProjectLeftBtn;

  @NonNull
  public final TextView tvRemoveProjectRightBtn;

  private DialogRemoveProjectBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flButtonDialogRemoveContainer, @NonNull TextView tvDialogSubTitle,
      @NonNull TextView tvDialogTitle, @NonNull TextView tvRemoveProjectLeftBtn,
      @NonNull TextView tvRemoveProjectRightBtn) {
    this.rootView = rootView;
    this.flButtonDialogRemoveContainer = flButtonDialogRemoveContainer;
    this.tvDialogSubTitle = tvDialogSubTitle;
    this.tvDialogTitle = tvDialogTitle;
    this.tvRemoveProjectLeftBtn = tvRemoveProjectLeftBtn;
    this.tvRemoveProjectRightBtn = tvRemoveProjectRightBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRemoveProjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToParent false, so the parent only supplies layout params, then
   * adds the view itself when asked; attachToParent true therefore needs a non-null parent, since
   * addView is called on it.
   */
  @NonNull
  public static DialogRemoveProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_remove_project, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRemoveProjectBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one ends in the exception below.
    int id;
    // Any failed lookup breaks out of this labeled block past the constructor call, leaving id set
    // to the resource that was not found.
    missingId: {
      FrameLayout flButtonDialogRemoveContainer = (FrameLayout) rootView;

      id = R.id.tvDialogSubTitle;
      TextView tvDialogSubTitle = rootView.findViewById(id);
      if (tvDialogSubTitle == null) {
        break missingId;
      }

      id = R.id.tvDialogTitle;
      TextView tvDialogTitle = rootView.findViewById(id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.tvRemoveProjectLeftBtn;
      TextView tvRemoveProjectLeftBtn = rootView.findViewById(id);
      if (tvRemoveProjectLeftBtn == null) {
        break missingId;
      }

      id = R.id.tvRemoveProjectRightBtn;
      TextView tvRemoveProjectRightBtn = rootView.findViewById(id);
      if (tvRemoveProjectRightBtn == null) {
        break missingId;
      }

      return new DialogRemoveProjectBinding((FrameLayout) rootView,
          flButtonDialogRemoveContainer, tvDialogSubTitle, tvDialogTitle, tvRemoveProjectLeftBtn,
          tvRemoveProjectRightBtn);
    }
    // For example, if tvDialogTitle is absent, id still equals R.id.tvDialogTitle here, and
    // getResourceName turns it into a readable package:id/tvDialogTitle string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
