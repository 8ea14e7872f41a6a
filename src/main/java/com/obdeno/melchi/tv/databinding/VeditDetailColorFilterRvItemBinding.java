/*
 * Inflates or wraps a list-item layout with a thumbnail image and a title, and exposes both along
 * with the LinearLayout root. Each inflate path funnels into bind. bind resolves each child by id
 * in a fixed order and builds the binding only when all of them are found.
 */
package com.obdeno.melchi.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.obdeno.melchi.tv.R;

public final class VeditDetailColorFilterRvItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgThumbnail;

  @NonNull
  public final AppCompatTextView txtTitle;

  private VeditDetailColorFilterRvItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgThumbnail, @NonNull AppCompatTextView txtTitle) {
    this.rootView = rootView;
    this.imgThumbnail = imgThumbnail;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VeditDetailColorFilterRvItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VeditDetailColorFilterRvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vedit_detail_color_filter_rv_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VeditDetailColorFilterRvItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup leave with the id it was searching for. Only a
    // full set of views reaches the return inside it.
    missingId: {
      ImageView imgThumbnail = rootView.findViewById(R.id.imgThumbnail);
      if (imgThumbnail == null) {
        id = R.id.imgThumbnail;
        break missingId;
      }

      AppCompatTextView txtTitle = rootView.findViewById(R.id.txtTitle);
      if (txtTitle == null) {
        id = R.id.txtTitle;
        break missingId;
      }

      // The cast fails with ClassCastException if the root view is not a LinearLayout.
      return new VeditDetailColorFilterRvItemBinding((LinearLayout) rootView, imgThumbnail,
          txtTitle);
    }
    // Reached only after a break. The numeric id is turned into its resource name; for example, a
    // missing title reports the name for R.id.txtTitle. The lookup stops at the first absent view,
    // so later ones are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
