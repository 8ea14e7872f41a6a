/*
 * Binds the common alert dialog layout: a FrameLayout root and three TextViews for content, the OK
 * action and the title. inflate creates the tree from R.layout.dialog_common_alert and passes its
 * root to bind. bind casts the root, then finds each child in a fixed order and returns an
 * instance only when every lookup succeeds. The first missing id stops the search and is reported
 * by name in a NullPointerException.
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

public final class DialogCommonAlertBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the root view itself, cast in bind, not a child found by id.
   */
  @NonNull
  public final FrameLayout flButtonDialogRemoveContainer;

  @NonNull
  public final TextView tvDialogCommonContent;

  @NonNull
  public final TextView tvDialogCommonOK;

  @NonNull
  public final TextView tvDialogCommonTitle;

  private DialogCommonAlertBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flButtonDialogRemoveContainer, @NonNull TextView tvDialogCommonContent,
      @NonNull TextView tvDialogCommonOK, @NonNull TextView tvDialogCommonTitle) {
    this.rootView = rootView;
    this.flButtonDialogRemoveContainer = flButtonDialogRemoveContainer;
    this.tvDialogCommonContent = tvDialogCommonContent;
    this.tvDialogCommonOK = tvDialogCommonOK;
    this.tvDialogCommonTitle = tvDialogCommonTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets the parent supply layout params. Attaching happens through
    // addView only when requested, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.dialog_common_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonAlertBinding bind(@NonNull View rootView) {
    // Every break leaves id set to the lookup that failed. For example, if content and OK are
    // present but the title is absent, id is R.id.tvDialogCommonTitle at the throw.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of the wrong type throws ClassCastException
      // before any missing child is reported.
      FrameLayout flButtonDialogRemoveContainer = (FrameLayout) rootView;

      id = R.id.tvDialogCommonContent;
      TextView tvDialogCommonContent = rootView.findViewById(id);
      if (tvDialogCommonContent == null) {
        break missingId;
      }

      id = R.id.tvDialogCommonOK;
      TextView tvDialogCommonOK = rootView.findViewById(id);
      if (tvDialogCommonOK == null) {
        break missingId;
      }

      id = R.id.tvDialogCommonTitle;
      TextView tvDialogCommonTitle = rootView.findViewById(id);
      if (tvDialogCommonTitle == null) {
        break missingId;
      }

      return new DialogCommonAlertBinding((FrameLayout) rootView,
          flButtonDialogRemoveContainer, tvDialogCommonContent, tvDialogCommonOK,
          tvDialogCommonTitle);
    }
    // Only reached by a break, with id set to the missing view. That id is turned into its
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
