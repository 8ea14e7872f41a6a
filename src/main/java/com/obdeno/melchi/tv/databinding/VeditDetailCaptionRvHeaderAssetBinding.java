/*
 * Wraps a layout with a LinearLayout root that contains an ImageView, exposed as imgThumbnail.
 * inflate builds the tree and passes it to bind, which searches the root for that id and
 * constructs the binding only if the view is found. If it is not found, bind throws a
 * NullPointerException naming the missing id.
 */
package com.obdeno.melchi.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obdeno.melchi.tv.R;

public final class VeditDetailCaptionRvHeaderAssetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgThumbnail;

  private VeditDetailCaptionRvHeaderAssetBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgThumbnail) {
    this.rootView = rootView;
    this.imgThumbnail = imgThumbnail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VeditDetailCaptionRvHeaderAssetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VeditDetailCaptionRvHeaderAssetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends only layout params; attaching is a separate step below and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.vedit_detail_caption_rv_header_asset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VeditDetailCaptionRvHeaderAssetBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.imgThumbnail;
      ImageView imgThumbnail = rootView.findViewById(id);
      if (imgThumbnail == null) {
        break missingId;
      }

      // The search succeeded, but the root cast still needs the layout's top view to be a
      // LinearLayout.
      return new VeditDetailCaptionRvHeaderAssetBinding((LinearLayout) rootView, imgThumbnail);
    }
    // This point is reached only when imgThumbnail was absent, so id is R.id.imgThumbnail here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
