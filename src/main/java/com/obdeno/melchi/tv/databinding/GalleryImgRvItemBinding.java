/*
 * Binds one gallery grid cell from gallery_img_rv_item. The root is a SquareFrameLayout holding a
 * thumbnail, a selection mark, a number label, a duration container with its text, a disabled-time
 * text and a background view. inflate builds the cell and calls bind. bind resolves the children
 * by id in declaration order and reuses the root as itemContainer. The first absent child ends
 * binding with a NullPointerException that names its id, so a maintainer who renames an id in the
 * layout must rename it here too.
 */
package com.obdeno.melchi.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.obdeno.melchi.tv.R;
import com.obdeno.melchi.tv.utils.view.SquareFrameLayout;

public final class GalleryImgRvItemBinding implements ViewBinding {
  @NonNull
  private final SquareFrameLayout rootView;

  @NonNull
  public final FrameLayout containerDuration;

  @NonNull
  public final ImageView imgSelected;

  @NonNull
  public final AppCompatImageView imgThumbnail;

  @NonNull
  public final SquareFrameLayout itemContainer;

  @NonNull
  public final TextView tvTemplateVideoTimeDisable;

  @NonNull
  public final AppCompatTextView txtDuration;

  @NonNull
  public final AppCompatTextView txtNum;

  @NonNull
  public final View vImgBack;

  private GalleryImgRvItemBinding(@NonNull SquareFrameLayout rootView,
      @NonNull FrameLayout containerDuration, @NonNull ImageView imgSelected,
      @NonNull AppCompatImageView imgThumbnail, @NonNull SquareFrameLayout itemContainer,
      @NonNull TextView tvTemplateVideoTimeDisable, @NonNull AppCompatTextView txtDuration,
      @NonNull AppCompatTextView txtNum, @NonNull View vImgBack) {
    this.rootView = rootView;
    this.containerDuration = containerDuration;
    this.imgSelected = imgSelected;
    this.imgThumbnail = imgThumbnail;
    this.itemContainer = itemContainer;
    this.tvTemplateVideoTimeDisable = tvTemplateVideoTimeDisable;
    this.txtDuration = txtDuration;
    this.txtNum = txtNum;
    this.vImgBack = vImgBack;
  }

  @Override
  @NonNull
  public SquareFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryImgRvItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryImgRvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only; the cell is added afterwards when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.gallery_img_rv_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryImgRvItemBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup its id goes into id, so a break from this labeled block leaves the id of
    // the first child not found; with both containerDuration and txtNum missing, containerDuration
    // is the one reported.
    missingId: {
      id = R.id.containerDuration;
      FrameLayout containerDuration = rootView.findViewById(id);
      if (containerDuration == null) {
        break missingId;
      }

      id = R.id.imgSelected;
      ImageView imgSelected = rootView.findViewById(id);
      if (imgSelected == null) {
        break missingId;
      }

      id = R.id.imgThumbnail;
      AppCompatImageView imgThumbnail = rootView.findViewById(id);
      if (imgThumbnail == null) {
        break missingId;
      }

      // itemContainer is the root itself, cast without a lookup; a root of another class throws
      // ClassCastException.
      SquareFrameLayout itemContainer = (SquareFrameLayout) rootView;

      id = R.id.tvTemplateVideoTimeDisable;
      TextView tvTemplateVideoTimeDisable = rootView.findViewById(id);
      if (tvTemplateVideoTimeDisable == null) {
        break missingId;
      }

      id = R.id.txtDuration;
      AppCompatTextView txtDuration = rootView.findViewById(id);
      if (txtDuration == null) {
        break missingId;
      }

      id = R.id.txtNum;
      AppCompatTextView txtNum = rootView.findViewById(id);
      if (txtNum == null) {
        break missingId;
      }

      // vImgBack is typed as a plain View, so any view type under this id satisfies the binding.
      id = R.id.vImgBack;
      View vImgBack = rootView.findViewById(id);
      if (vImgBack == null) {
        break missingId;
      }

      // The root and itemContainer refer to the same SquareFrameLayout object.
      return new GalleryImgRvItemBinding((SquareFrameLayout) rootView, containerDuration, imgSelected,
          imgThumbnail, itemContainer, tvTemplateVideoTimeDisable, txtDuration, txtNum, vImgBack);
    }
    // The missing id is turned into its resource name before the exception is thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
