/*
 * Binds the single-row vedit_caption_text_select_dialog_fragment_item layout: a LinearLayout root
 * wrapping one RadioButton, rdoText. The inflate overloads inflate the row and delegate to bind.
 * bind looks up rdoText and throws a NullPointerException naming it if it is absent. Each row
 * built this way keeps its own reference to its radio button.
 */
package com.obdeno.melchi.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obdeno.melchi.tv.R;

public final class VeditCaptionTextSelectDialogFragmentItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton rdoText;

  private VeditCaptionTextSelectDialogFragmentItemBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton rdoText) {
    this.rootView = rootView;
    this.rdoText = rdoText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VeditCaptionTextSelectDialogFragmentItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The row comes back detached; a caller that inserts it later still has to add getRoot to its
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VeditCaptionTextSelectDialogFragmentItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent given here only sets the row's layout params, since actual attaching is left to
    // attachToParent.
    View root = inflater.inflate(R.layout.vedit_caption_text_select_dialog_fragment_item, parent, false);
    // attachToParent=true needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VeditCaptionTextSelectDialogFragmentItemBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.rdoText;
      RadioButton rdoText = rootView.findViewById(id);
      if (rdoText == null) {
        break missingId;
      }

      // rdoText is the only required child, so reaching this line means the lookup succeeded; the
      // cast requires a LinearLayout root.
      return new VeditCaptionTextSelectDialogFragmentItemBinding((LinearLayout) rootView, rdoText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
