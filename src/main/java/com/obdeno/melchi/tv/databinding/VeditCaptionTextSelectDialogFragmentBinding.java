/*
 * Binds the vedit_caption_text_select_dialog_fragment layout, a LinearLayout root holding a
 * confirm TextView and a RadioGroup. The inflate overloads create the view tree, and bind finds
 * btnConfirm and then rdoGroups before building the instance. If either is absent, bind throws a
 * NullPointerException naming that resource. Code that uses the binding reads the selection from
 * rdoGroups and reacts to btnConfirm through these final fields.
 */
package com.obdeno.melchi.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obdeno.melchi.tv.R;

public final class VeditCaptionTextSelectDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final RadioGroup rdoGroups;

  private VeditCaptionTextSelectDialogFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnConfirm, @NonNull RadioGroup rdoGroups) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.rdoGroups = rdoGroups;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VeditCaptionTextSelectDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false; the returned
    // root is not in any hierarchy yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VeditCaptionTextSelectDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so attaching happens only through the explicit
    // addView below.
    View root = inflater.inflate(R.layout.vedit_caption_text_select_dialog_fragment, parent, false);
    // Requires a non-null parent whenever this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VeditCaptionTextSelectDialogFragmentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.btnConfirm;
      TextView btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.rdoGroups;
      RadioGroup rdoGroups = rootView.findViewById(id);
      if (rdoGroups == null) {
        break missingId;
      }

      // The root is cast to LinearLayout without a check; any other root type throws
      // ClassCastException here.
      return new VeditCaptionTextSelectDialogFragmentBinding((LinearLayout) rootView, btnConfirm,
          rdoGroups);
    }
    // id is the last one assigned, so this names btnConfirm if it is missing, and rdoGroups only
    // if btnConfirm was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
