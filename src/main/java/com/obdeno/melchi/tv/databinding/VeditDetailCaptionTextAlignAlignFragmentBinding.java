/*
 * Holds direct references to the views of the caption text-align "align" layout: a
 * ConstraintLayout root, three LinearLayout containers, three ImageViews and three TextViews.
 * inflate builds the hierarchy and passes it to bind. bind looks each view up by id in a fixed
 * order, then either builds the holder or throws on the first id it cannot find. All fields are
 * final, so the references never change after construction.
 */
package com.obdeno.melchi.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obdeno.melchi.tv.R;

public final class VeditDetailCaptionTextAlignAlignFragmentBinding implements ViewBinding {
  /**
   * Reached only through getRoot. bind passes the root view for both this field and
   * containerAlign, so the two always hold the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind does not look this up by id; it reuses the root view. The layout's root element must
   * therefore stay a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout containerAlign;

  @NonNull
  public final LinearLayout containerCenter;

  @NonNull
  public final LinearLayout containerLeft;

  @NonNull
  public final LinearLayout containerRight;

  @NonNull
  public final ImageView imgAlignCenter;

  @NonNull
  public final ImageView imgAlignLeft;

  @NonNull
  public final ImageView imgAlignRight;

  @NonNull
  public final TextView txtCenter;

  @NonNull
  public final TextView txtLeft;

  @NonNull
  public final TextView txtRight;

  private VeditDetailCaptionTextAlignAlignFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerAlign, @NonNull LinearLayout containerCenter,
      @NonNull LinearLayout containerLeft, @NonNull LinearLayout containerRight,
      @NonNull ImageView imgAlignCenter, @NonNull ImageView imgAlignLeft,
      @NonNull ImageView imgAlignRight, @NonNull TextView txtCenter, @NonNull TextView txtLeft,
      @NonNull TextView txtRight) {
    this.rootView = rootView;
    this.containerAlign = containerAlign;
    this.containerCenter = containerCenter;
    this.containerLeft = containerLeft;
    this.containerRight = containerRight;
    this.imgAlignCenter = imgAlignCenter;
    this.imgAlignLeft = imgAlignLeft;
    this.imgAlignRight = imgAlignRight;
    this.txtCenter = txtCenter;
    this.txtLeft = txtLeft;
    this.txtRight = txtRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VeditDetailCaptionTextAlignAlignFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent and false, the view gets no layout params from a parent and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VeditDetailCaptionTextAlignAlignFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that the inflated view itself comes back rather than parent.
    // parent still supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.vedit_detail_caption_text_align_align_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, or the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VeditDetailCaptionTextAlignAlignFragmentBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labelled block with id still set to the view that failed.
    // A full run returns from inside the block and never reaches the throw.
    missingId: {
      ConstraintLayout containerAlign = (ConstraintLayout) rootView;

      id = R.id.containerCenter;
      // findViewById searches the root and its descendants. The result is cast to the declared
      // type, so a view with this id but another class throws ClassCastException instead of
      // reaching the null check.
      LinearLayout containerCenter = rootView.findViewById(id);
      if (containerCenter == null) {
        break missingId;
      }

      id = R.id.containerLeft;
      LinearLayout containerLeft = rootView.findViewById(id);
      if (containerLeft == null) {
        break missingId;
      }

      id = R.id.containerRight;
      LinearLayout containerRight = rootView.findViewById(id);
      if (containerRight == null) {
        break missingId;
      }

      id = R.id.imgAlignCenter;
      ImageView imgAlignCenter = rootView.findViewById(id);
      if (imgAlignCenter == null) {
        break missingId;
      }

      id = R.id.imgAlignLeft;
      ImageView imgAlignLeft = rootView.findViewById(id);
      if (imgAlignLeft == null) {
        break missingId;
      }

      id = R.id.imgAlignRight;
      ImageView imgAlignRight = rootView.findViewById(id);
      if (imgAlignRight == null) {
        break missingId;
      }

      id = R.id.txtCenter;
      TextView txtCenter = rootView.findViewById(id);
      if (txtCenter == null) {
        break missingId;
      }

      id = R.id.txtLeft;
      TextView txtLeft = rootView.findViewById(id);
      if (txtLeft == null) {
        break missingId;
      }

      id = R.id.txtRight;
      TextView txtRight = rootView.findViewById(id);
      if (txtRight == null) {
        break missingId;
      }

      return new VeditDetailCaptionTextAlignAlignFragmentBinding((ConstraintLayout) rootView,
          containerAlign, containerCenter, containerLeft, containerRight, imgAlignCenter,
          imgAlignLeft, imgAlignRight, txtCenter, txtLeft, txtRight);
    }
    // getResourceName returns the full package:type/entry name. For example, a missing txtLeft
    // gives a message ending in id/txtLeft. Only the first missing view in lookup order is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
