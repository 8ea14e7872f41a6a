/*
 * Binds the introduce_fragment layout: a FrameLayout root with an AppCompatImageView btnBack, a
 * FrameLayout btnCreatingVideo, a PageIndicatorView and an Epoxy EpoxyRecyclerView rvImg. inflate
 * loads the layout detached and hands the root to bind. bind looks up the four views in that order
 * and stops at the first one missing.
 */
package com.obdeno.melchi.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.rd.PageIndicatorView;
import com.obdeno.melchi.tv.R;

public final class IntroduceFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final FrameLayout btnCreatingVideo;

  @NonNull
  public final PageIndicatorView pageIndicatorView;

  @NonNull
  public final EpoxyRecyclerView rvImg;

  private IntroduceFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView btnBack, @NonNull FrameLayout btnCreatingVideo,
      @NonNull PageIndicatorView pageIndicatorView, @NonNull EpoxyRecyclerView rvImg) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCreatingVideo = btnCreatingVideo;
    this.pageIndicatorView = pageIndicatorView;
    this.rvImg = rvImg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntroduceFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation leaves the root unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntroduceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; addView attaches it only on request, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.introduce_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntroduceFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups go btnBack, btnCreatingVideo, pageIndicatorView, rvImg, and id holds the one just
      // tried. For example, if pageIndicatorView is missing while btnBack and btnCreatingVideo
      // exist, rvImg is never searched and the exception names pageIndicatorView.
      id = R.id.btnBack;
      AppCompatImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnCreatingVideo;
      FrameLayout btnCreatingVideo = rootView.findViewById(id);
      if (btnCreatingVideo == null) {
        break missingId;
      }

      id = R.id.pageIndicatorView;
      PageIndicatorView pageIndicatorView = rootView.findViewById(id);
      if (pageIndicatorView == null) {
        break missingId;
      }

      id = R.id.rvImg;
      EpoxyRecyclerView rvImg = rootView.findViewById(id);
      if (rvImg == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws ClassCastException.
      return new IntroduceFragmentBinding((FrameLayout) rootView, btnBack, btnCreatingVideo,
          pageIndicatorView, rvImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
