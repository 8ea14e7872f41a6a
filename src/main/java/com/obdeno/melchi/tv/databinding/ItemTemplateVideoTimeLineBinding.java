/*
 * Holds the timeline thumbnail item layout's ConstraintLayout root and its one ImageView. Both
 * inflate overloads inflate the layout and pass the result to bind, which looks up
 * ivVideoFrameThumbnail and throws a NullPointerException naming the resource if it is absent.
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

public final class ItemTemplateVideoTimeLineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivVideoFrameThumbnail;

  private ItemTemplateVideoTimeLineBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivVideoFrameThumbnail) {
    this.rootView = rootView;
    this.ivVideoFrameThumbnail = ivVideoFrameThumbnail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTemplateVideoTimeLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTemplateVideoTimeLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is the layout root and not the parent;
    // attaching happens through addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_template_video_time_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTemplateVideoTimeLineBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set, so the message can name the ID
    // that was not found.
    missingId: {
      id = R.id.ivVideoFrameThumbnail;
      ImageView ivVideoFrameThumbnail = rootView.findViewById(id);
      if (ivVideoFrameThumbnail == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout.
      return new ItemTemplateVideoTimeLineBinding((ConstraintLayout) rootView, ivVideoFrameThumbnail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
