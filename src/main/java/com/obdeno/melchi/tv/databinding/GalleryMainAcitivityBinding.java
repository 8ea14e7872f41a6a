/*
 * Binds gallery_main_acitivity, whose layout is a single FrameLayout. That FrameLayout is exposed
 * as containerFragment as well as through getRoot. inflate builds the view and calls bind. bind
 * checks the root for null and casts it, with no id lookups.
 */
package com.obdeno.melchi.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obdeno.melchi.tv.R;

public final class GalleryMainAcitivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout containerFragment;

  private GalleryMainAcitivityBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout containerFragment) {
    this.rootView = rootView;
    this.containerFragment = containerFragment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryMainAcitivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryMainAcitivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for layout parameters only; addView below runs only when attachToParent is
    // true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.gallery_main_acitivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryMainAcitivityBinding bind(@NonNull View rootView) {
    // An explicit check turns a null root into a NullPointerException labelled "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // containerFragment and the root are the same FrameLayout; a root of another type throws
    // ClassCastException here.
    FrameLayout containerFragment = (FrameLayout) rootView;
    return new GalleryMainAcitivityBinding((FrameLayout) rootView, containerFragment);
  }
}
