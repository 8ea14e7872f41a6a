/*
 * Binds the placeholder basket item from gallery_basket_rv_item_empty: a delete icon and an insert
 * prompt inside a FrameLayout root. inflate builds the view and delegates to bind, which looks up
 * the two children by id and exposes the root again as itemContainer. If either child is absent,
 * bind throws a NullPointerException that names the missing id.
 */
package com.obdeno.melchi.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.obdeno.melchi.tv.R;

public final class GalleryBasketRvItemEmptyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final FrameLayout itemContainer;

  @NonNull
  public final AppCompatTextView txtEmptyInsert;

  private GalleryBasketRvItemEmptyBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imgDelete, @NonNull FrameLayout itemContainer,
      @NonNull AppCompatTextView txtEmptyInsert) {
    this.rootView = rootView;
    this.imgDelete = imgDelete;
    this.itemContainer = itemContainer;
    this.txtEmptyInsert = txtEmptyInsert;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryBasketRvItemEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryBasketRvItemEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for layout parameters only and added manually
    // afterwards; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.gallery_basket_rv_item_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryBasketRvItemEmptyBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so breaking out of the labeled block leaves the failing id for
    // the message below.
    missingId: {
      id = R.id.imgDelete;
      ImageView imgDelete = rootView.findViewById(id);
      if (imgDelete == null) {
        break missingId;
      }

      // The root doubles as itemContainer; a root that is not a FrameLayout throws
      // ClassCastException.
      FrameLayout itemContainer = (FrameLayout) rootView;

      id = R.id.txtEmptyInsert;
      AppCompatTextView txtEmptyInsert = rootView.findViewById(id);
      if (txtEmptyInsert == null) {
        break missingId;
      }

      return new GalleryBasketRvItemEmptyBinding((FrameLayout) rootView, imgDelete, itemContainer,
          txtEmptyInsert);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
