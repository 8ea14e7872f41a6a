/*
 * Gives typed access to the RecyclerView inside a layout whose root is a FrameLayout. Both inflate
 * overloads create the layout and end in bind, which finds the RecyclerView under the root and
 * throws if it is absent.
 */
package com.obdeno.melchi.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obdeno.melchi.tv.R;

public final class ViewFeatureCollectionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvFeatureCollection;

  private ViewFeatureCollectionBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvFeatureCollection) {
    this.rootView = rootView;
    this.rvFeatureCollection = rvFeatureCollection;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFeatureCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFeatureCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets it supply the root's layout params without
    // adding the root. Attaching happens afterwards, so attachToParent set to true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_feature_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFeatureCollectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      RecyclerView rvFeatureCollection = rootView.findViewById(R.id.rvFeatureCollection);
      if (rvFeatureCollection == null) {
        id = R.id.rvFeatureCollection;
        break missingId;
      }

      // The root given to bind must be a FrameLayout, or this cast throws ClassCastException.
      return new ViewFeatureCollectionBinding((FrameLayout) rootView, rvFeatureCollection);
    }
    // Only reached after the lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
