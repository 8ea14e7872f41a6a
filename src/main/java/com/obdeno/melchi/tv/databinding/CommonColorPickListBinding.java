/*
 * Wraps the common_color_pick_list layout, a LinearLayout root holding an ImageView imgChangeColor
 * and a RecyclerView rvColorPick. Either inflate overload ends in bind, which returns a binding
 * only when both children are found under the root.
 */
package com.obdeno.melchi.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obdeno.melchi.tv.R;

public final class CommonColorPickListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgChangeColor;

  @NonNull
  public final RecyclerView rvColorPick;

  private CommonColorPickListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgChangeColor, @NonNull RecyclerView rvColorPick) {
    this.rootView = rootView;
    this.imgChangeColor = imgChangeColor;
    this.rvColorPick = rvColorPick;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonColorPickListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonColorPickListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the parent only provides layout params
    // at this point.
    View root = inflater.inflate(R.layout.common_color_pick_list, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonColorPickListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If imgChangeColor is missing, id still holds its ID when the break runs, and rvColorPick is
    // never looked up.
    missingId: {
      id = R.id.imgChangeColor;
      ImageView imgChangeColor = rootView.findViewById(id);
      if (imgChangeColor == null) {
        break missingId;
      }

      id = R.id.rvColorPick;
      RecyclerView rvColorPick = rootView.findViewById(id);
      if (rvColorPick == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new CommonColorPickListBinding((LinearLayout) rootView, imgChangeColor, rvColorPick);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
