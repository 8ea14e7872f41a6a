/*
 * Binds the gallery_basket_fragment layout, whose FrameLayout root holds a text view and the
 * basket RecyclerView. The inflate overloads inflate the layout and pass its root to bind, which
 * finds both children by id in that order. The first child that cannot be found aborts binding
 * with a NullPointerException that names it.
 */
package com.obdeno.melchi.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obdeno.melchi.tv.R;

public final class GalleryBasketFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView appCompatTextView;

  @NonNull
  public final RecyclerView rvBasket;

  private GalleryBasketFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView appCompatTextView, @NonNull RecyclerView rvBasket) {
    this.rootView = rootView;
    this.appCompatTextView = appCompatTextView;
    this.rvBasket = rvBasket;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryBasketFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryBasketFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout parameters; with attachToParent true, a null parent
    // makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.gallery_basket_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryBasketFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each search lets the code after this labeled block report exactly which
    // lookup failed.
    missingId: {
      id = R.id.appCompatTextView;
      AppCompatTextView appCompatTextView = rootView.findViewById(id);
      if (appCompatTextView == null) {
        break missingId;
      }

      id = R.id.rvBasket;
      RecyclerView rvBasket = rootView.findViewById(id);
      if (rvBasket == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; any other root type throws
      // ClassCastException.
      return new GalleryBasketFragmentBinding((FrameLayout) rootView, appCompatTextView, rvBasket);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
