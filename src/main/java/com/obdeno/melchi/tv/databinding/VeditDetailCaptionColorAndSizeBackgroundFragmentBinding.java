/*
 * Binds the vedit_detail_caption_color_and_size_background_fragment layout under a
 * ConstraintLayout root. bind finds four children in a fixed order: a container that is wrapped in
 * its own CommonColorPickListBinding, a SeekBarContainer, and two AppCompatTextView labels. The
 * inflate overloads produce the view tree and pass it to bind. A missing child stops binding with
 * a NullPointerException naming its resource. Callers reach the color list's inner views through
 * containerBackgroundColor rather than through the raw container view.
 */
package com.obdeno.melchi.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obdeno.melchi.tv.R;
import com.obdeno.melchi.tv.ui.common.views.SeekBarContainer;

public final class VeditDetailCaptionColorAndSizeBackgroundFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding, not a View; its own root is the child found under
   * containerBackgroundColor.
   */
  @NonNull
  public final CommonColorPickListBinding containerBackgroundColor;

  @NonNull
  public final SeekBarContainer containerBackgroundSize;

  @NonNull
  public final AppCompatTextView txtBackgroundColor;

  @NonNull
  public final AppCompatTextView txtBackgroundRange;

  private VeditDetailCaptionColorAndSizeBackgroundFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonColorPickListBinding containerBackgroundColor,
      @NonNull SeekBarContainer containerBackgroundSize,
      @NonNull AppCompatTextView txtBackgroundColor,
      @NonNull AppCompatTextView txtBackgroundRange) {
    this.rootView = rootView;
    this.containerBackgroundColor = containerBackgroundColor;
    this.containerBackgroundSize = containerBackgroundSize;
    this.txtBackgroundColor = txtBackgroundColor;
    this.txtBackgroundRange = txtBackgroundRange;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VeditDetailCaptionColorAndSizeBackgroundFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VeditDetailCaptionColorAndSizeBackgroundFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent sets layout params only; attaching depends on attachToParent, which needs a
    // non-null parent when true.
    View root = inflater.inflate(R.layout.vedit_detail_caption_color_and_size_background_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VeditDetailCaptionColorAndSizeBackgroundFragmentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.containerBackgroundColor;
      // Looked up as a plain View because only the nested binding below is stored.
      View containerBackgroundColor = rootView.findViewById(id);
      if (containerBackgroundColor == null) {
        break missingId;
      }
      // The nested bind runs only after the null check above, and before the remaining lookups, so
      // it is handed a real view.
      CommonColorPickListBinding binding_containerBackgroundColor = CommonColorPickListBinding.bind(containerBackgroundColor);

      id = R.id.containerBackgroundSize;
      SeekBarContainer containerBackgroundSize = rootView.findViewById(id);
      if (containerBackgroundSize == null) {
        break missingId;
      }

      id = R.id.txtBackgroundColor;
      AppCompatTextView txtBackgroundColor = rootView.findViewById(id);
      if (txtBackgroundColor == null) {
        break missingId;
      }

      id = R.id.txtBackgroundRange;
      AppCompatTextView txtBackgroundRange = rootView.findViewById(id);
      if (txtBackgroundRange == null) {
        break missingId;
      }

      // The nested binding goes into the constructor in place of the raw view; the root must be a
      // ConstraintLayout or the cast throws.
      return new VeditDetailCaptionColorAndSizeBackgroundFragmentBinding((ConstraintLayout) rootView,
          binding_containerBackgroundColor, containerBackgroundSize, txtBackgroundColor,
          txtBackgroundRange);
    }
    // The reported ID follows lookup order: containerBackgroundColor, containerBackgroundSize,
    // txtBackgroundColor, then txtBackgroundRange.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
