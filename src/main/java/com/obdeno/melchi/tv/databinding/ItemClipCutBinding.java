/*
 * Binds the item_clip_cut layout to typed references: inflate builds the view tree and passes its
 * root to bind, which finds the ImageView ivClipCutItem and wraps it with the FrameLayout root.
 * bind also works on a tree inflated elsewhere.
 */
package com.obdeno.melchi.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obdeno.melchi.tv.R;

public final class ItemClipCutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivClipCutItem;

  private ItemClipCutBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivClipCutItem) {
    this.rootView = rootView;
    this.ivClipCutItem = ivClipCutItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClipCutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClipCutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the parent supply layout params;
    // attaching happens next, only when asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_clip_cut, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClipCutBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.ivClipCutItem;
      ImageView ivClipCutItem = rootView.findViewById(id);
      if (ivClipCutItem == null) {
        break missingId;
      }

      return new ItemClipCutBinding((FrameLayout) rootView, ivClipCutItem);
    }
    // After the break, id holds the ID whose lookup failed, so getResourceName turns it into a
    // readable name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
