/*
 * Binds the template_media_select_fragmentl layout, whose root is a ConstraintLayout, to seven
 * typed child references, among them a RecyclerView, a back image button and two header
 * LinearLayouts. inflate creates the tree and passes it to bind. bind looks up each child by ID in
 * a fixed order and either builds the holder or throws on the first ID it cannot find. The fields
 * are assigned once in the constructor and never change.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obdeno.melchi.tv.R;

public final class TemplateMediaSelectFragmentlBinding implements ViewBinding {
  /**
   * The ConstraintLayout at the top of the inflated tree; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final ImageView ivEditClipBottomSheetOrder;

  @NonNull
  public final RecyclerView rvTemplateSelect;

  @NonNull
  public final LinearLayout templateMediaSelectHeader;

  @NonNull
  public final LinearLayout templateMediaSelectSortBtn;

  @NonNull
  public final TextView tvMediaSelectAddBtn;

  @NonNull
  public final AppCompatTextView txtTitle;

  private TemplateMediaSelectFragmentlBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnBack, @NonNull ImageView ivEditClipBottomSheetOrder,
      @NonNull RecyclerView rvTemplateSelect, @NonNull LinearLayout templateMediaSelectHeader,
      @NonNull LinearLayout templateMediaSelectSortBtn, @NonNull TextView tvMediaSelectAddBtn,
      @NonNull AppCompatTextView txtTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.ivEditClipBottomSheetOrder = ivEditClipBottomSheetOrder;
    this.rvTemplateSelect = rvTemplateSelect;
    this.templateMediaSelectHeader = templateMediaSelectHeader;
    this.templateMediaSelectSortBtn = templateMediaSelectSortBtn;
    this.tvMediaSelectAddBtn = tvMediaSelectAddBtn;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateMediaSelectFragmentlBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root's layout_ params from the XML
    // have no container to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateMediaSelectFragmentlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root and not the
    // parent. The optional addView below does the attaching; it needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.template_media_select_fragmentl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateMediaSelectFragmentlBinding bind(@NonNull View rootView) {
    int id;
    // id records the resource currently being looked up. Breaking out of this block on a null
    // result leaves that ID in place for the error message.
    missingId: {
      id = R.id.btnBack;
      AppCompatImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.ivEditClipBottomSheetOrder;
      ImageView ivEditClipBottomSheetOrder = rootView.findViewById(id);
      if (ivEditClipBottomSheetOrder == null) {
        break missingId;
      }

      id = R.id.rvTemplateSelect;
      RecyclerView rvTemplateSelect = rootView.findViewById(id);
      if (rvTemplateSelect == null) {
        break missingId;
      }

      id = R.id.templateMediaSelectHeader;
      LinearLayout templateMediaSelectHeader = rootView.findViewById(id);
      if (templateMediaSelectHeader == null) {
        break missingId;
      }

      id = R.id.templateMediaSelectSortBtn;
      LinearLayout templateMediaSelectSortBtn = rootView.findViewById(id);
      if (templateMediaSelectSortBtn == null) {
        break missingId;
      }

      id = R.id.tvMediaSelectAddBtn;
      TextView tvMediaSelectAddBtn = rootView.findViewById(id);
      if (tvMediaSelectAddBtn == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      AppCompatTextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      // Only reached after all seven views were found. If the inflated root is not a
      // ConstraintLayout, this cast throws ClassCastException.
      return new TemplateMediaSelectFragmentlBinding((ConstraintLayout) rootView, btnBack,
          ivEditClipBottomSheetOrder, rvTemplateSelect, templateMediaSelectHeader,
          templateMediaSelectSortBtn, tvMediaSelectAddBtn, txtTitle);
    }
    // The ID's resource name, for example one ending in id/rvTemplateSelect, goes into the
    // NullPointerException message so the missing view can be found in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
