/*
 * Binds the gallery_recommend_fragment layout. inflate loads it and passes the root to bind, which
 * requires a LinearLayout root holding two RecyclerViews, rvGallery and rvTags.
 */
package com.obdeno.melchi.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obdeno.melchi.tv.R;

public final class GalleryRecommendFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvGallery;

  @NonNull
  public final RecyclerView rvTags;

  private GalleryRecommendFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvGallery, @NonNull RecyclerView rvTags) {
    this.rootView = rootView;
    this.rvGallery = rvGallery;
    this.rvTags = rvTags;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryRecommendFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryRecommendFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only supplies layout params; addView attaches it only when
    // asked, and that branch needs a non-null parent.
    View root = inflater.inflate(R.layout.gallery_recommend_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryRecommendFragmentBinding bind(@NonNull View rootView) {
    int id;
    // rvGallery is checked before rvTags, so when both are missing the exception names rvGallery
    // and rvTags is never searched.
    missingId: {
      id = R.id.rvGallery;
      RecyclerView rvGallery = rootView.findViewById(id);
      if (rvGallery == null) {
        break missingId;
      }

      id = R.id.rvTags;
      RecyclerView rvTags = rootView.findViewById(id);
      if (rvTags == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new GalleryRecommendFragmentBinding((LinearLayout) rootView, rvGallery, rvTags);
    }
    // id still holds the ID whose lookup returned null, which becomes the name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
