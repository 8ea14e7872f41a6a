/*
 * Binds the edit dialog layout: cancel and OK TextViews, an EditText for the title input, and the
 * FrameLayout root. inflate creates the tree from R.layout.dialog_edit and passes the root to
 * bind. bind finds the three children in order and casts the root last. Construction happens only
 * when all three are present. Otherwise a NullPointerException names the first missing id.
 */
package com.obdeno.melchi.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obdeno.melchi.tv.R;

public final class DialogEditBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btEditDialogCancel;

  @NonNull
  public final TextView btEditDialogOk;

  @NonNull
  public final EditText editDialogTitle;

  /**
   * This refers to the same FrameLayout as rootView, taken from the root cast in bind.
   */
  @NonNull
  public final FrameLayout flButtonDialogRemoveContainer;

  private DialogEditBinding(@NonNull FrameLayout rootView, @NonNull TextView btEditDialogCancel,
      @NonNull TextView btEditDialogOk, @NonNull EditText editDialogTitle,
      @NonNull FrameLayout flButtonDialogRemoveContainer) {
    this.rootView = rootView;
    this.btEditDialogCancel = btEditDialogCancel;
    this.btEditDialogOk = btEditDialogOk;
    this.editDialogTitle = editDialogTitle;
    this.flButtonDialogRemoveContainer = flButtonDialogRemoveContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, and addView follows only when attachToParent is true. A
    // null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.dialog_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditBinding bind(@NonNull View rootView) {
    // This is set before each lookup so the throw below can name the view that was missing. For
    // example, if cancel is found but OK is not, id is R.id.btEditDialogOk.
    int id;
    missingId: {
      id = R.id.btEditDialogCancel;
      TextView btEditDialogCancel = rootView.findViewById(id);
      if (btEditDialogCancel == null) {
        break missingId;
      }

      id = R.id.btEditDialogOk;
      TextView btEditDialogOk = rootView.findViewById(id);
      if (btEditDialogOk == null) {
        break missingId;
      }

      id = R.id.editDialogTitle;
      // The typed local adds a cast, so a view with this id that is not an EditText throws
      // ClassCastException instead of being treated as missing.
      EditText editDialogTitle = rootView.findViewById(id);
      if (editDialogTitle == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so missing children are reported before a
      // wrong root type would be.
      FrameLayout flButtonDialogRemoveContainer = (FrameLayout) rootView;

      return new DialogEditBinding((FrameLayout) rootView, btEditDialogCancel, btEditDialogOk,
          editDialogTitle, flButtonDialogRemoveContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
