/*
 * Wraps the pop_simple_edit_text layout: a LinearLayout root with a confirm ImageView, a CardView
 * container, an EditText and a TabLayout. The inflate overloads inflate the layout and hand the
 * root to bind. bind looks the four views up by id in turn under the root and builds the holder
 * only when every one is found. A missing view ends the lookup at once with a NullPointerException
 * carrying the full resource name of its id.
 */
package com.obdeno.melchi.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.obdeno.melchi.tv.R;

public final class PopSimpleEditTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnConfirm;

  @NonNull
  public final CardView containerEdit;

  @NonNull
  public final EditText editText;

  @NonNull
  public final TabLayout tabLayout;

  private PopSimpleEditTextBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnConfirm,
      @NonNull CardView containerEdit, @NonNull EditText editText,
      @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.containerEdit = containerEdit;
    this.editText = editText;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopSimpleEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopSimpleEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below instead of by the inflater; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.pop_simple_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopSimpleEditTextBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    // The order is btnConfirm, containerEdit, editText, tabLayout. For example, with editText and
    // tabLayout both absent, id holds R.id.editText at the break and only that name is reported.
    missingId: {
      id = R.id.btnConfirm;
      ImageView btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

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

      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a LinearLayout.
      return new PopSimpleEditTextBinding((LinearLayout) rootView, btnConfirm, containerEdit,
          editText, tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
