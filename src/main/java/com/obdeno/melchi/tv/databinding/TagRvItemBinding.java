/*
 * Wraps the tag_rv_item layout, whose LinearLayout root holds one Chip for a tag's text.
 * itemContainer is not looked up: it is the root itself cast to LinearLayout, so it and getRoot
 * return the same view. inflate inflates the layout detached, optionally adds it to a parent and
 * then calls bind. bind checks only the Chip and throws NullPointerException with its name if it
 * is missing.
 */
package com.obdeno.melchi.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;
import com.obdeno.melchi.tv.R;

public final class TagRvItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemContainer;

  @NonNull
  public final Chip txtTag;

  private TagRvItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemContainer,
      @NonNull Chip txtTag) {
    this.rootView = rootView;
    this.itemContainer = itemContainer;
    this.txtTag = txtTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TagRvItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TagRvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the returned view as the row's own root, which bind casts and
    // stores twice.
    View root = inflater.inflate(R.layout.tag_rv_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagRvItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      // This cast runs before any lookup and without setting id, so a root of another type fails
      // at once with ClassCastException; the root itself can never be reported as missing.
      LinearLayout itemContainer = (LinearLayout) rootView;

      id = R.id.txtTag;
      Chip txtTag = rootView.findViewById(id);
      if (txtTag == null) {
        break missingId;
      }

      // rootView and itemContainer are the same object, so layout changes made through either
      // field affect the same view.
      return new TagRvItemBinding((LinearLayout) rootView, itemContainer, txtTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
