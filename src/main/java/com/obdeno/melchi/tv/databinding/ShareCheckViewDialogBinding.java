/*
 * Holds the share_check_view_dialog layout's LinearLayout root and three text views: a title, a
 * subtitle and a completion label. Callers either inflate the layout, which is detached,
 * optionally added to a parent and then bound, or they pass an already inflated view to bind. bind
 * checks the subtitle, the title and the completion label in that order. It throws
 * NullPointerException naming the first id not found under the root.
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

import com.obdeno.melchi.tv.R;

public final class ShareCheckViewDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView checkDialogSubTitle;

  @NonNull
  public final TextView checkDialogTitle;

  @NonNull
  public final TextView txtComplete;

  private ShareCheckViewDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView checkDialogSubTitle, @NonNull TextView checkDialogTitle,
      @NonNull TextView txtComplete) {
    this.rootView = rootView;
    this.checkDialogSubTitle = checkDialogSubTitle;
    this.checkDialogTitle = checkDialogTitle;
    this.txtComplete = txtComplete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareCheckViewDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareCheckViewDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the dialog's own LinearLayout root; when attachToParent is true,
    // the addView below does the attaching.
    View root = inflater.inflate(R.layout.share_check_view_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareCheckViewDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      // The subtitle is looked up before the title, so if both are absent the error names
      // checkDialogSubTitle.
      id = R.id.checkDialogSubTitle;
      TextView checkDialogSubTitle = rootView.findViewById(id);
      if (checkDialogSubTitle == null) {
        break missingId;
      }

      id = R.id.checkDialogTitle;
      TextView checkDialogTitle = rootView.findViewById(id);
      if (checkDialogTitle == null) {
        break missingId;
      }

      // The layout id is txt_complete with an underscore while the field is txtComplete, so a
      // search of the layout for the field name will not find it.
      id = R.id.txt_complete;
      TextView txtComplete = rootView.findViewById(id);
      if (txtComplete == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, this cast throws ClassCastException after all three
      // lookups have passed.
      return new ShareCheckViewDialogBinding((LinearLayout) rootView, checkDialogSubTitle,
          checkDialogTitle, txtComplete);
    }
    // Converts the id of the failed lookup into its resource name so the message identifies the
    // view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
