/*
 * Wraps the vedit_detail_asset_more layout, which exposes only its FrameLayout root. Both inflate
 * overloads end in bind, which looks up no children and just casts the root.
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

public final class VeditDetailAssetMoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private VeditDetailAssetMoreBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VeditDetailAssetMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VeditDetailAssetMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vedit_detail_asset_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VeditDetailAssetMoreBinding bind(@NonNull View rootView) {
    // This explicit null check stands in for child lookups; it is the only failure bind reports
    // itself.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout fails this cast with ClassCastException.
    return new VeditDetailAssetMoreBinding((FrameLayout) rootView);
  }
}
