/*
 * Binds the template_list_feature_item layout's thumbnail card and image to typed fields. inflate
 * adds the layout's views into a required parent and binds that parent, so the parent becomes the
 * root. bind throws a NullPointerException naming the first id it cannot find.
 */
package com.obdeno.melchi.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.obdeno.melchi.tv.R;

import java.util.Objects;

public final class TemplateListFeatureItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CardView containerThumbnail;

  @NonNull
  public final ImageView imgThumbnail;

  private TemplateListFeatureItemBinding(@NonNull View rootView,
      @NonNull CardView containerThumbnail, @NonNull ImageView imgThumbnail) {
    // Holds the searched view. When created by inflate this is the caller's parent, since the
    // layout is added straight into it.
    this.rootView = rootView;
    this.containerThumbnail = containerThumbnail;
    this.imgThumbnail = imgThumbnail;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateListFeatureItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Throws a NullPointerException with message "parent" before inflating, because the views have
    // nowhere else to go.
    Objects.requireNonNull(parent, "parent");
    // The return value is not used. bind searches parent, including any views it held beforehand.
    inflater.inflate(R.layout.template_list_feature_item, parent);
    return bind(parent);
  }

  @NonNull
  public static TemplateListFeatureItemBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    // A missing view breaks out with id set to it. Otherwise both lookups succeed and the binding
    // is returned.
    missingId: {
      id = R.id.containerThumbnail;
      CardView containerThumbnail = rootView.findViewById(id);
      if (containerThumbnail == null) {
        break missingId;
      }

      id = R.id.imgThumbnail;
      ImageView imgThumbnail = rootView.findViewById(id);
      if (imgThumbnail == null) {
        break missingId;
      }

      return new TemplateListFeatureItemBinding(rootView, containerThumbnail, imgThumbnail);
    }
    // For example, a missing imgThumbnail leaves id at R.id.imgThumbnail, and its resource name
    // ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
