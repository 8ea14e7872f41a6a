/*
 * Holds the media bottom-tab item layout's ConstraintLayout root and its single ImageView,
 * ivVideoEditorBottomTabsItem. The inflate overloads inflate the layout and pass the result to
 * bind, which looks up the ImageView by ID and throws a NullPointerException naming the resource
 * if it is absent.
 */
package com.obdeno.melchi.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obdeno.melchi.tv.R;

public final class ItemVideoEditorBottomTabsMediaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivVideoEditorBottomTabsItem;

  private ItemVideoEditorBottomTabsMediaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivVideoEditorBottomTabsItem) {
    this.rootView = rootView;
    this.ivVideoEditorBottomTabsItem = ivVideoEditorBottomTabsItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoEditorBottomTabsMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoEditorBottomTabsMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false because true would make inflate return the parent, so bind
    // would search from the parent; addView below does the attaching.
    View root = inflater.inflate(R.layout.item_video_editor_bottom_tabs_media, parent, false);
    // Attaching needs a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoEditorBottomTabsMediaBinding bind(@NonNull View rootView) {
    int id;
    // On a failed lookup the break leaves id set to the ID that was not found, so the message
    // below names it.
    missingId: {
      id = R.id.ivVideoEditorBottomTabsItem;
      ImageView ivVideoEditorBottomTabsItem = rootView.findViewById(id);
      if (ivVideoEditorBottomTabsItem == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout.
      return new ItemVideoEditorBottomTabsMediaBinding((ConstraintLayout) rootView,
          ivVideoEditorBottomTabsItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
