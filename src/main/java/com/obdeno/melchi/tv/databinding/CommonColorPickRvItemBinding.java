/*
 * Wraps the common_color_pick_rv_item layout, whose ConstraintLayout root is also exposed as
 * itemContainer, along with an ImageView imgCheck and a LinearLayout. inflate creates the root and
 * bind looks up the two children, reusing the root for the third field.
 */
package com.obdeno.melchi.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obdeno.melchi.tv.R;

public final class CommonColorPickRvItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgCheck;

  /**
   * The same object as rootView, taken from the root without a lookup.
   */
  @NonNull
  public final ConstraintLayout itemContainer;

  @NonNull
  public final LinearLayout linearLayout;

  private CommonColorPickRvItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgCheck, @NonNull ConstraintLayout itemContainer,
      @NonNull LinearLayout linearLayout) {
    this.rootView = rootView;
    this.imgCheck = imgCheck;
    this.itemContainer = itemContainer;
    this.linearLayout = linearLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonColorPickRvItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonColorPickRvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; the attaching is decided by the flag below.
    View root = inflater.inflate(R.layout.common_color_pick_rv_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonColorPickRvItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Only imgCheck and linearLayout can trigger the break, so the error message names one of
    // those two.
    missingId: {
      id = R.id.imgCheck;
      ImageView imgCheck = rootView.findViewById(id);
      if (imgCheck == null) {
        break missingId;
      }

      // The cast runs before linearLayout is looked up, so a root of the wrong type throws
      // ClassCastException even if that child is missing.
      ConstraintLayout itemContainer = (ConstraintLayout) rootView;

      id = R.id.linearLayout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      return new CommonColorPickRvItemBinding((ConstraintLayout) rootView, imgCheck, itemContainer,
          linearLayout);
    }
    // For example, with linearLayout absent, id equals R.id.linearLayout, and the message ends in
    // id/linearLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
