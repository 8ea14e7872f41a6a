/*
 * Binds the item_media_load_time_order layout: inflate builds the tree under a FrameLayout root,
 * and bind collects the LinearLayout item_container, the ImageView ivEditClipBottomSheetOrder and
 * the TextView tvEditClipBottomSheetOrder into one instance. Only itemContainer has a field name
 * that differs from its ID, item_container.
 */
package com.obdeno.melchi.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obdeno.melchi.tv.R;

public final class ItemMediaLoadTimeOrderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout itemContainer;

  @NonNull
  public final ImageView ivEditClipBottomSheetOrder;

  @NonNull
  public final TextView tvEditClipBottomSheetOrder;

  private ItemMediaLoadTimeOrderBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout itemContainer, @NonNull ImageView ivEditClipBottomSheetOrder,
      @NonNull TextView tvEditClipBottomSheetOrder) {
    this.rootView = rootView;
    this.itemContainer = itemContainer;
    this.ivEditClipBottomSheetOrder = ivEditClipBottomSheetOrder;
    this.tvEditClipBottomSheetOrder = tvEditClipBottomSheetOrder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMediaLoadTimeOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMediaLoadTimeOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_media_load_time_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMediaLoadTimeOrderBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Example: if item_container and ivEditClipBottomSheetOrder are found but
      // tvEditClipBottomSheetOrder is not, id is R.id.tvEditClipBottomSheetOrder at the break and
      // the exception names that ID.
      id = R.id.item_container;
      LinearLayout itemContainer = rootView.findViewById(id);
      if (itemContainer == null) {
        break missingId;
      }

      id = R.id.ivEditClipBottomSheetOrder;
      ImageView ivEditClipBottomSheetOrder = rootView.findViewById(id);
      if (ivEditClipBottomSheetOrder == null) {
        break missingId;
      }

      id = R.id.tvEditClipBottomSheetOrder;
      TextView tvEditClipBottomSheetOrder = rootView.findViewById(id);
      if (tvEditClipBottomSheetOrder == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the root must be a FrameLayout or this cast
      // throws.
      return new ItemMediaLoadTimeOrderBinding((FrameLayout) rootView, itemContainer,
          ivEditClipBottomSheetOrder, tvEditClipBottomSheetOrder);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
