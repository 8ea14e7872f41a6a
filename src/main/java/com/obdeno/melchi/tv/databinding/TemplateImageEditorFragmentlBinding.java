/*
 * Binds the template_image_editor_fragmentl layout, whose root is a ConstraintLayout, to nine
 * typed child-view fields. Both inflate overloads inflate the layout detached, optionally add it
 * to a parent, and then pass the inflated root to bind. bind finds each child by id in a fixed
 * order and throws a NullPointerException naming the first id it cannot find. When all are
 * present, bind casts the root and calls the private constructor, so a binding always has every
 * field set.
 */
package com.obdeno.melchi.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obdeno.melchi.tv.R;
import com.obdeno.melchi.tv.utils.view.OverlayCropView;

public final class TemplateImageEditorFragmentlBinding implements ViewBinding {
  /**
   * The searched root, stored as ConstraintLayout because bind casts to that class. getRoot
   * returns it as is.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ctlTemplateImageEditorTargetContainer;

  @NonNull
  public final AppCompatImageView ivTemplateImageEditorTarget;

  @NonNull
  public final LinearLayout llTemplateImageEditorReverseBtn;

  @NonNull
  public final LinearLayout llTemplateImageEditorRotateBtn;

  @NonNull
  public final LinearLayout llTemplateImageEditorRotateReverse;

  /**
   * bind assigns this lookup directly to OverlayCropView, so the view with this id must be of that
   * class or a subclass, else ClassCastException.
   */
  @NonNull
  public final OverlayCropView ocvImageCTDetail;

  @NonNull
  public final LinearLayout templateMediaSelectHeader;

  @NonNull
  public final TextView tvImageEditCompleteBtn;

  @NonNull
  public final TextView tvTemplateImageEditorDescription;

  /**
   * Private, so bind is the only caller and every field it receives has already passed a null
   * check.
   */
  private TemplateImageEditorFragmentlBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ctlTemplateImageEditorTargetContainer,
      @NonNull AppCompatImageView ivTemplateImageEditorTarget,
      @NonNull LinearLayout llTemplateImageEditorReverseBtn,
      @NonNull LinearLayout llTemplateImageEditorRotateBtn,
      @NonNull LinearLayout llTemplateImageEditorRotateReverse,
      @NonNull OverlayCropView ocvImageCTDetail, @NonNull LinearLayout templateMediaSelectHeader,
      @NonNull TextView tvImageEditCompleteBtn, @NonNull TextView tvTemplateImageEditorDescription) {
    this.rootView = rootView;
    this.ctlTemplateImageEditorTargetContainer = ctlTemplateImageEditorTargetContainer;
    this.ivTemplateImageEditorTarget = ivTemplateImageEditorTarget;
    this.llTemplateImageEditorReverseBtn = llTemplateImageEditorReverseBtn;
    this.llTemplateImageEditorRotateBtn = llTemplateImageEditorRotateBtn;
    this.llTemplateImageEditorRotateReverse = llTemplateImageEditorRotateReverse;
    this.ocvImageCTDetail = ocvImageCTDetail;
    this.templateMediaSelectHeader = templateMediaSelectHeader;
    this.tvImageEditCompleteBtn = tvImageEditCompleteBtn;
    this.tvTemplateImageEditorDescription = tvTemplateImageEditorDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateImageEditorFragmentlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateImageEditorFragmentlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than
    // parent. parent only supplies LayoutParams.
    View root = inflater.inflate(R.layout.template_image_editor_fragmentl, parent, false);
    // Adding is done manually after inflation. With attachToParent true and a null parent, addView
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups run against the new root only, not against other views already inside parent.
    return bind(root);
  }

  @NonNull
  public static TemplateImageEditorFragmentlBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    // A null result from any lookup breaks out of this block with id left at that view. Finishing
    // the block means all nine views were found.
    missingId: {
      id = R.id.ctlTemplateImageEditorTargetContainer;
      ConstraintLayout ctlTemplateImageEditorTargetContainer = rootView.findViewById(id);
      if (ctlTemplateImageEditorTargetContainer == null) {
        break missingId;
      }

      id = R.id.ivTemplateImageEditorTarget;
      AppCompatImageView ivTemplateImageEditorTarget = rootView.findViewById(id);
      if (ivTemplateImageEditorTarget == null) {
        break missingId;
      }

      id = R.id.llTemplateImageEditorReverseBtn;
      LinearLayout llTemplateImageEditorReverseBtn = rootView.findViewById(id);
      if (llTemplateImageEditorReverseBtn == null) {
        break missingId;
      }

      id = R.id.llTemplateImageEditorRotateBtn;
      LinearLayout llTemplateImageEditorRotateBtn = rootView.findViewById(id);
      if (llTemplateImageEditorRotateBtn == null) {
        break missingId;
      }

      id = R.id.llTemplateImageEditorRotateReverse;
      LinearLayout llTemplateImageEditorRotateReverse = rootView.findViewById(id);
      if (llTemplateImageEditorRotateReverse == null) {
        break missingId;
      }

      id = R.id.ocvImageCTDetail;
      OverlayCropView ocvImageCTDetail = rootView.findViewById(id);
      if (ocvImageCTDetail == null) {
        break missingId;
      }

      id = R.id.templateMediaSelectHeader;
      LinearLayout templateMediaSelectHeader = rootView.findViewById(id);
      if (templateMediaSelectHeader == null) {
        break missingId;
      }

      id = R.id.tvImageEditCompleteBtn;
      TextView tvImageEditCompleteBtn = rootView.findViewById(id);
      if (tvImageEditCompleteBtn == null) {
        break missingId;
      }

      id = R.id.tvTemplateImageEditorDescription;
      TextView tvTemplateImageEditorDescription = rootView.findViewById(id);
      if (tvTemplateImageEditorDescription == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the searched view is not a ConstraintLayout, even
      // though every child lookup succeeded.
      return new TemplateImageEditorFragmentlBinding((ConstraintLayout) rootView,
          ctlTemplateImageEditorTargetContainer, ivTemplateImageEditorTarget,
          llTemplateImageEditorReverseBtn, llTemplateImageEditorRotateBtn,
          llTemplateImageEditorRotateReverse, ocvImageCTDetail, templateMediaSelectHeader,
          tvImageEditCompleteBtn, tvTemplateImageEditorDescription);
    }
    // Reached only through a break. id names the first missing view in lookup order, e.g.
    // ocvImageCTDetail if it is the earliest absent one, and getResourceName turns it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
