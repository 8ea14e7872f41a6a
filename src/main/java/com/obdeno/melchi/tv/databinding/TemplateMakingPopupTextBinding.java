/*
 * Inflates the popup layout for editing text while making a template and exposes its card
 * container and edit field. Both inflate overloads pass through bind, which finds the two views in
 * order, throws NullPointerException naming the first one missing, and casts the root to
 * LinearLayout.
 */
package com.obdeno.melchi.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.obdeno.melchi.tv.R;

public final class TemplateMakingPopupTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView containerEdit;

  @NonNull
  public final EditText editText;

  private TemplateMakingPopupTextBinding(@NonNull LinearLayout rootView,
      @NonNull CardView containerEdit, @NonNull EditText editText) {
    this.rootView = rootView;
    this.containerEdit = containerEdit;
    this.editText = editText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateMakingPopupTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateMakingPopupTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params during inflation. Attaching is done below when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.template_making_popup_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateMakingPopupTextBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // containerEdit is checked before editText, so if both are missing only containerEdit is
      // reported.
      id = R.id.containerEdit;
      CardView containerEdit = rootView.findViewById(id);
      if (containerEdit == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. Another root type throws ClassCastException even
      // though both children were found.
      return new TemplateMakingPopupTextBinding((LinearLayout) rootView, containerEdit, editText);
    }
    // id holds whichever of the two IDs failed its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
