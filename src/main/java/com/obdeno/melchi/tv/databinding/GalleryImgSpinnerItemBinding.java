/*
 * Binds gallery_img_spinner_item, a layout made only of one TextView. inflate creates it and calls
 * bind. bind exposes that TextView both as the root and as text1, so no child lookup can fail. A
 * null root is rejected up front with a NullPointerException.
 */
package com.obdeno.melchi.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obdeno.melchi.tv.R;

public final class GalleryImgSpinnerItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text1;

  private GalleryImgSpinnerItemBinding(@NonNull TextView rootView, @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryImgSpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryImgSpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attachment happens below and needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.gallery_img_spinner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryImgSpinnerItemBinding bind(@NonNull View rootView) {
    // A null root is rejected with a NullPointerException labelled "rootView" instead of failing
    // later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // text1 is the root itself, so the layout root must be a TextView or this cast throws
    // ClassCastException.
    TextView text1 = (TextView) rootView;
    return new GalleryImgSpinnerItemBinding((TextView) rootView, text1);
  }
}
