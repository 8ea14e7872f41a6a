/*
 * Inflates the image element row used while making a template and holds typed references to its
 * crop and replace buttons, edit container, thumbnail, index label and a divider view. Both
 * inflate overloads end in bind, which looks up the six views in order and stops at the first one
 * absent by throwing NullPointerException with that view's resource name. The layout's root must
 * be a LinearLayout.
 */
package com.obdeno.melchi.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obdeno.melchi.tv.R;

public final class TemplateMakingElementImageItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnCrop;

  @NonNull
  public final LinearLayout btnReplace;

  @NonNull
  public final ConstraintLayout containerEdit;

  @NonNull
  public final AppCompatImageView imgThumbnail;

  @NonNull
  public final AppCompatTextView txtElementIndex;

  @NonNull
  public final View viewLine;

  private TemplateMakingElementImageItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnCrop, @NonNull LinearLayout btnReplace,
      @NonNull ConstraintLayout containerEdit, @NonNull AppCompatImageView imgThumbnail,
      @NonNull AppCompatTextView txtElementIndex, @NonNull View viewLine) {
    this.rootView = rootView;
    this.btnCrop = btnCrop;
    this.btnReplace = btnReplace;
    this.containerEdit = containerEdit;
    this.imgThumbnail = imgThumbnail;
    this.txtElementIndex = txtElementIndex;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateMakingElementImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateMakingElementImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent for layout params but never lets the inflater attach. The optional
    // addView below is the only attach, and it throws NullPointerException when asked to attach to
    // a null parent.
    View root = inflater.inflate(R.layout.template_making_element_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateMakingElementImageItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each assignment to id precedes its lookup, so a break always leaves id at the view that
      // was not found.
      id = R.id.btnCrop;
      LinearLayout btnCrop = rootView.findViewById(id);
      if (btnCrop == null) {
        break missingId;
      }

      id = R.id.btnReplace;
      LinearLayout btnReplace = rootView.findViewById(id);
      if (btnReplace == null) {
        break missingId;
      }

      id = R.id.containerEdit;
      ConstraintLayout containerEdit = rootView.findViewById(id);
      if (containerEdit == null) {
        break missingId;
      }

      id = R.id.imgThumbnail;
      // The found view is cast to AppCompatImageView on assignment. A view with this ID of an
      // unrelated type throws ClassCastException instead of reaching the null check.
      AppCompatImageView imgThumbnail = rootView.findViewById(id);
      if (imgThumbnail == null) {
        break missingId;
      }

      id = R.id.txtElementIndex;
      AppCompatTextView txtElementIndex = rootView.findViewById(id);
      if (txtElementIndex == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when all six views were found. A root that is not a LinearLayout throws
      // ClassCastException here.
      return new TemplateMakingElementImageItemBinding((LinearLayout) rootView, btnCrop, btnReplace,
          containerEdit, imgThumbnail, txtElementIndex, viewLine);
    }
    // For example, if every view except viewLine exists, five checks pass, the sixth breaks, and
    // the message names viewLine.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
