/*
 * Holds the project_edit_text layout, whose root is a CardView, and keeps direct references to its
 * two text buttons and its name editor so callers avoid repeated lookups. Both inflate overloads
 * inflate the layout without attaching it, optionally add it to a parent, and then hand the new
 * root to bind. bind can also be called alone on a view already inflated from this layout. It
 * looks up each required child in a fixed order and throws NullPointerException naming the first
 * id it cannot find.
 */
package com.obdeno.melchi.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.obdeno.melchi.tv.R;

public final class ProjectEditTextBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnEdit;

  @NonNull
  public final EditText editorProjectName;

  private ProjectEditTextBinding(@NonNull CardView rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnEdit, @NonNull EditText editorProjectName) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnEdit = btnEdit;
    this.editorProjectName = editorProjectName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProjectEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProjectEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the return value as the layout's own root, which
    // bind needs, while still letting parent supply layout params; inflating with attach true
    // would return the parent instead.
    View root = inflater.inflate(R.layout.project_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProjectEditTextBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    // Each lookup stores its id before searching, so when a check fails, the code after the block
    // knows which id to report.
    missingId: {
      id = R.id.btnCancel;
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnEdit;
      TextView btnEdit = rootView.findViewById(id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.editorProjectName;
      EditText editorProjectName = rootView.findViewById(id);
      if (editorProjectName == null) {
        break missingId;
      }

      // The cast runs only after every child lookup succeeds, so a root that is not a CardView
      // fails here with ClassCastException rather than with the missing-view error.
      return new ProjectEditTextBinding((CardView) rootView, btnCancel, btnEdit, editorProjectName);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
