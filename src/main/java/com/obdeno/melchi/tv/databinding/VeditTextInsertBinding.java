/*
 * Binds the vedit_text_insert layout, whose root must be a FrameLayout, to its EditText and its
 * TextView. inflate inflates the layout detached, attaches it by hand when asked and passes the
 * root to bind. bind looks up both ids in order and throws a NullPointerException naming the first
 * one it cannot find.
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

public final class VeditTextInsertBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView txdInsert;

  private VeditTextInsertBinding(@NonNull FrameLayout rootView, @NonNull EditText editText,
      @NonNull TextView txdInsert) {
    this.rootView = rootView;
    this.editText = editText;
    this.txdInsert = txdInsert;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VeditTextInsertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VeditTextInsertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is the layout root, not the parent; a true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.vedit_text_insert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VeditTextInsertBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.editText;
      EditText editText = rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.txdInsert;
      TextView txdInsert = rootView.findViewById(id);
      if (txdInsert == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the cast throws ClassCastException if the bound
      // view is not a FrameLayout.
      return new VeditTextInsertBinding((FrameLayout) rootView, editText, txdInsert);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
