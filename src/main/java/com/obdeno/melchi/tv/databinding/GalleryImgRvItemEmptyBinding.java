/*
 * Binds the empty gallery cell from gallery_img_rv_item_empty: an insert prompt and a number label
 * inside a SquareFrameLayout root. inflate builds the cell and delegates to bind. bind first
 * exposes the root as itemContainer, then finds the two text views by id. If either text view is
 * absent, bind throws and names the missing id.
 */
package com.obdeno.melchi.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.obdeno.melchi.tv.R;
import com.obdeno.melchi.tv.utils.view.SquareFrameLayout;

public final class GalleryImgRvItemEmptyBinding implements ViewBinding {
  @NonNull
  private final SquareFrameLayout rootView;

  @NonNull
  public final SquareFrameLayout itemContainer;

  @NonNull
  public final AppCompatTextView txtEmptyInsert;

  @NonNull
  public final AppCompatTextView txtNum;

  private GalleryImgRvItemEmptyBinding(@NonNull SquareFrameLayout rootView,
      @NonNull SquareFrameLayout itemContainer, @NonNull AppCompatTextView txtEmptyInsert,
      @NonNull AppCompatTextView txtNum) {
    this.rootView = rootView;
    this.itemContainer = itemContainer;
    this.txtEmptyInsert = txtEmptyInsert;
    this.txtNum = txtNum;
  }

  @Override
  @NonNull
  public SquareFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryImgRvItemEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryImgRvItemEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here; when attachToParent is true it must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.gallery_img_rv_item_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryImgRvItemEmptyBinding bind(@NonNull View rootView) {
    // This cast runs before the labeled block, so a root of the wrong type throws
    // ClassCastException before any child id is checked.
    SquareFrameLayout itemContainer = (SquareFrameLayout) rootView;

    int id;
    // id holds the id of the current search, so a break from this block reports the text view that
    // was not found.
    missingId: {
      id = R.id.txtEmptyInsert;
      AppCompatTextView txtEmptyInsert = rootView.findViewById(id);
      if (txtEmptyInsert == null) {
        break missingId;
      }

      id = R.id.txtNum;
      AppCompatTextView txtNum = rootView.findViewById(id);
      if (txtNum == null) {
        break missingId;
      }

      return new GalleryImgRvItemEmptyBinding((SquareFrameLayout) rootView, itemContainer,
          txtEmptyInsert, txtNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
