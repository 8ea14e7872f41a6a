/*
 * Wraps the gallery_recommend_rv_footer layout, whose binding holds only its FrameLayout root and
 * no child views, so bind does no lookups.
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

public final class GalleryRecommendRvFooterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private GalleryRecommendRvFooterBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryRecommendRvFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryRecommendRvFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added to parent only on request; a true attachToParent with a null
    // parent throws from addView.
    View root = inflater.inflate(R.layout.gallery_recommend_rv_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryRecommendRvFooterBinding bind(@NonNull View rootView) {
    // The annotation does not stop a null at runtime, and without this check a null would pass the
    // cast below and be stored as the root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a FrameLayout.
    return new GalleryRecommendRvFooterBinding((FrameLayout) rootView);
  }
}
