/*
 * Binds the item_simple_edit_color_filter layout: the LinearLayout root plus a FrameLayout, a
 * LottieAnimationView and a TextView found by ID. inflate creates the tree and passes it to bind,
 * which looks up the three children in turn and either returns a populated instance or throws
 * naming the first absent ID.
 */
package com.obdeno.melchi.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.obdeno.melchi.tv.R;

public final class ItemSimpleEditColorFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout layoutImgDownload;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final TextView tvSimpleEditColorFilterName;

  private ItemSimpleEditColorFilterBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout layoutImgDownload, @NonNull LottieAnimationView lottieView,
      @NonNull TextView tvSimpleEditColorFilterName) {
    this.rootView = rootView;
    this.layoutImgDownload = layoutImgDownload;
    this.lottieView = lottieView;
    this.tvSimpleEditColorFilterName = tvSimpleEditColorFilterName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSimpleEditColorFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSimpleEditColorFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below rather than passed to the inflater, so bind always
    // receives the layout's own root.
    View root = inflater.inflate(R.layout.item_simple_edit_color_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSimpleEditColorFilterBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The field layoutImgDownload maps to the ID layout_img_download; the Java name and the
      // resource name differ.
      id = R.id.layout_img_download;
      FrameLayout layoutImgDownload = rootView.findViewById(id);
      if (layoutImgDownload == null) {
        break missingId;
      }

      id = R.id.lottieView;
      LottieAnimationView lottieView = rootView.findViewById(id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.tvSimpleEditColorFilterName;
      TextView tvSimpleEditColorFilterName = rootView.findViewById(id);
      if (tvSimpleEditColorFilterName == null) {
        break missingId;
      }

      // All three children exist when this runs; a root that is not a LinearLayout makes the cast
      // throw.
      return new ItemSimpleEditColorFilterBinding((LinearLayout) rootView, layoutImgDownload,
          lottieView, tvSimpleEditColorFilterName);
    }
    // Example: a layout without tvSimpleEditColorFilterName leaves id at
    // R.id.tvSimpleEditColorFilterName, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
