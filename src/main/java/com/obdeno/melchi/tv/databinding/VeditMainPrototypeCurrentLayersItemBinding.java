/*
 * Inflates or wraps a layer item layout whose FrameLayout root holds one LottieAnimationView. Both
 * inflate overloads reach bind, which finds that view by ID and builds the binding, or throws
 * naming the ID if the view is absent.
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

public final class VeditMainPrototypeCurrentLayersItemBinding implements ViewBinding {
  /**
   * bind casts the passed view to FrameLayout, so the layout root must be one or binding fails
   * with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView imgLayer;

  private VeditMainPrototypeCurrentLayersItemBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView imgLayer) {
    this.rootView = rootView;
    this.imgLayer = imgLayer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VeditMainPrototypeCurrentLayersItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VeditMainPrototypeCurrentLayersItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so the parent only supplies layout parameters; attachToParent set to true
    // adds the view explicitly and needs a non-null parent.
    View root = inflater.inflate(R.layout.vedit_main_prototype_current_layers_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VeditMainPrototypeCurrentLayersItemBinding bind(@NonNull View rootView) {
    // Looks up the required view; if it is missing, it is reported by its ID.
    int id;
    missingId: {
      id = R.id.imgLayer;
      // Declared as LottieAnimationView, so a view of another class under imgLayer fails here with
      // ClassCastException instead of reaching the missing-view path.
      LottieAnimationView imgLayer = rootView.findViewById(id);
      if (imgLayer == null) {
        break missingId;
      }

      return new VeditMainPrototypeCurrentLayersItemBinding((FrameLayout) rootView, imgLayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
