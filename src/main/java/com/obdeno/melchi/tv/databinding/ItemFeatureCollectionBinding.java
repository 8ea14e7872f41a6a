/*
 * Wraps the item_feature_collection layout in typed references: inflate builds the tree and hands
 * its root to bind, which looks up the LottieAnimationView ivFeatureItem and stores it with the
 * FrameLayout root. Instances come only from bind, so both fields are non-null.
 */
package com.obdeno.melchi.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.obdeno.melchi.tv.R;

public final class ItemFeatureCollectionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView ivFeatureItem;

  private ItemFeatureCollectionBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView ivFeatureItem) {
    this.rootView = rootView;
    this.ivFeatureItem = ivFeatureItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeatureCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeatureCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_feature_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeatureCollectionBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.ivFeatureItem;
      LottieAnimationView ivFeatureItem = rootView.findViewById(id);
      if (ivFeatureItem == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a FrameLayout.
      return new ItemFeatureCollectionBinding((FrameLayout) rootView, ivFeatureItem);
    }
    // Reached only through the break; id then still holds R.id.ivFeatureItem.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
