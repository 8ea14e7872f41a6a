/*
 * Binds the vedit_detail_caption_color_and_size_font_fragment layout under a ConstraintLayout
 * root. bind looks up a color container and wraps it in a CommonColorPickListBinding, then looks
 * up a SeekBarContainer for size and two AppCompatTextView labels. The inflate overloads feed the
 * inflated tree into bind. A missing child stops binding with a NullPointerException naming the
 * first ID it cannot find. Its structure mirrors the background variant, with font-specific IDs.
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

public final class VeditDetailCaptionColorAndSizeFontFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding whose root is the containerFontColor view; its inner views are reached through
   * this object.
   */
  @NonNull
  public final CommonColorPickListBinding containerFontColor;

  @NonNull
  public final SeekBarContainer seekBarFontSizeContainer;

  @NonNull
  public final AppCompatTextView txtFontColor;

  @NonNull
  public final AppCompatTextView txtFontSize;

  private VeditDetailCaptionColorAndSizeFontFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonColorPickListBinding containerFontColor,
      @NonNull SeekBarContainer seekBarFontSizeContainer,
      @NonNull AppCompatTextView txtFontColor, @NonNull AppCompatTextView txtFontSize) {
    this.rootView = rootView;
    this.containerFontColor = containerFontColor;
    this.seekBarFontSizeContainer = seekBarFontSizeContainer;
    this.txtFontColor = txtFontColor;
    this.txtFontSize = txtFontSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VeditDetailCaptionColorAndSizeFontFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Returns a detached tree; the caller must add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VeditDetailCaptionColorAndSizeFontFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vedit_detail_caption_color_and_size_font_fragment, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VeditDetailCaptionColorAndSizeFontFragmentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.containerFontColor;
      // Kept as a plain View only long enough to pass it into the nested binding below.
      View containerFontColor = rootView.findViewById(id);
      if (containerFontColor == null) {
        break missingId;
      }
      // Runs only once containerFontColor is known to be non-null, and before the later lookups,
      // so a failure in it happens ahead of those checks.
      CommonColorPickListBinding binding_containerFontColor = CommonColorPickListBinding.bind(containerFontColor);

      id = R.id.seekBarFontSizeContainer;
      SeekBarContainer seekBarFontSizeContainer = rootView.findViewById(id);
      if (seekBarFontSizeContainer == null) {
        break missingId;
      }

      id = R.id.txtFontColor;
      AppCompatTextView txtFontColor = rootView.findViewById(id);
      if (txtFontColor == null) {
        break missingId;
      }

      id = R.id.txtFontSize;
      AppCompatTextView txtFontSize = rootView.findViewById(id);
      if (txtFontSize == null) {
        break missingId;
      }

      // Stores the nested binding, not the raw view; the cast requires a ConstraintLayout root.
      return new VeditDetailCaptionColorAndSizeFontFragmentBinding((ConstraintLayout) rootView,
          binding_containerFontColor, seekBarFontSizeContainer, txtFontColor, txtFontSize);
    }
    // The lookup order fixes which ID is reported when several are missing; containerFontColor is
    // checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
