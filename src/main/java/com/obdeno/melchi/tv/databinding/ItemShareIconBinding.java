/*
 * Wraps the item_share_icon layout: inflate builds the FrameLayout-rooted tree, and bind finds the
 * ImageView ivShareIcon and returns both in one object, or throws if the ImageView is absent.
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

public final class ItemShareIconBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivShareIcon;

  private ItemShareIconBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivShareIcon) {
    this.rootView = rootView;
    this.ivShareIcon = ivShareIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareIconBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is left detached and has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_share_icon, parent, false);
    // A null parent with attachToParent true fails on this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareIconBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.ivShareIcon;
      ImageView ivShareIcon = rootView.findViewById(id);
      if (ivShareIcon == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; any other root type throws ClassCastException here.
      return new ItemShareIconBinding((FrameLayout) rootView, ivShareIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Since ivShareIcon is the only ID checked, this message always names it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
