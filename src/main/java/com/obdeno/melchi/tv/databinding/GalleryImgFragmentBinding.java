/*
 * Binds the gallery_img_fragment layout: a LinearLayout root holding the gallery RecyclerView and
 * a category spinner. The inflate overloads inflate the layout and then call bind. bind looks up
 * the RecyclerView first, then the spinner, and stops at the first one it cannot find.
 */
package com.obdeno.melchi.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obdeno.melchi.tv.R;

public final class GalleryImgFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvGallery;

  @NonNull
  public final AppCompatSpinner spnCategory;

  private GalleryImgFragmentBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvGallery,
      @NonNull AppCompatSpinner spnCategory) {
    this.rootView = rootView;
    this.rvGallery = rvGallery;
    this.spnCategory = spnCategory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryImgFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryImgFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachment stays off gives the root its layout parameters; the manual
    // addView below needs parent to be non-null.
    View root = inflater.inflate(R.layout.gallery_img_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryImgFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Recording id before each search tells the error path after this labeled block which view was
    // missing.
    missingId: {
      id = R.id.rvGallery;
      RecyclerView rvGallery = rootView.findViewById(id);
      if (rvGallery == null) {
        break missingId;
      }

      id = R.id.spnCategory;
      AppCompatSpinner spnCategory = rootView.findViewById(id);
      if (spnCategory == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose root is another type throws
      // ClassCastException.
      return new GalleryImgFragmentBinding((LinearLayout) rootView, rvGallery, spnCategory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
