/*
 * Binds the caption spacing layout: a ConstraintLayout root, two SeekBarContainer controls and two
 * AppCompatTextView labels, one pair for letter spacing and one for line spacing. inflate builds
 * the layout and calls bind. bind fetches the four child views by id in order, then constructs the
 * holder or throws naming the first id it could not find. getRoot and containerFontAttribute
 * return the same root view.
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

public final class VeditDetailCaptionTextAlignSpacingFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind assigns the root view here instead of looking it up by id.
   */
  @NonNull
  public final ConstraintLayout containerFontAttribute;

  @NonNull
  public final SeekBarContainer seekBarLetterSpacingContainer;

  @NonNull
  public final SeekBarContainer seekBarLineSpacingContainer;

  @NonNull
  public final AppCompatTextView txtLetterSpacing;

  @NonNull
  public final AppCompatTextView txtLineSpacing;

  private VeditDetailCaptionTextAlignSpacingFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerFontAttribute,
      @NonNull SeekBarContainer seekBarLetterSpacingContainer,
      @NonNull SeekBarContainer seekBarLineSpacingContainer,
      @NonNull AppCompatTextView txtLetterSpacing, @NonNull AppCompatTextView txtLineSpacing) {
    this.rootView = rootView;
    this.containerFontAttribute = containerFontAttribute;
    this.seekBarLetterSpacingContainer = seekBarLetterSpacingContainer;
    this.seekBarLineSpacingContainer = seekBarLineSpacingContainer;
    this.txtLetterSpacing = txtLetterSpacing;
    this.txtLineSpacing = txtLineSpacing;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VeditDetailCaptionTextAlignSpacingFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VeditDetailCaptionTextAlignSpacingFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params. If attachToParent is true with a null parent, the
    // check below throws NullPointerException.
    View root = inflater.inflate(R.layout.vedit_detail_caption_text_align_spacing_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VeditDetailCaptionTextAlignSpacingFragmentBinding bind(@NonNull View rootView) {
    int id;
    // On any null lookup, control leaves this block with id naming the failed view and skips the
    // constructor call.
    missingId: {
      ConstraintLayout containerFontAttribute = (ConstraintLayout) rootView;

      id = R.id.seekBarLetterSpacingContainer;
      // The assignment casts the found view to SeekBarContainer. A view under this id of another
      // class throws ClassCastException instead of returning null.
      SeekBarContainer seekBarLetterSpacingContainer = rootView.findViewById(id);
      if (seekBarLetterSpacingContainer == null) {
        break missingId;
      }

      id = R.id.seekBarLineSpacingContainer;
      SeekBarContainer seekBarLineSpacingContainer = rootView.findViewById(id);
      if (seekBarLineSpacingContainer == null) {
        break missingId;
      }

      id = R.id.txtLetterSpacing;
      AppCompatTextView txtLetterSpacing = rootView.findViewById(id);
      if (txtLetterSpacing == null) {
        break missingId;
      }

      id = R.id.txtLineSpacing;
      AppCompatTextView txtLineSpacing = rootView.findViewById(id);
      if (txtLineSpacing == null) {
        break missingId;
      }

      return new VeditDetailCaptionTextAlignSpacingFragmentBinding((ConstraintLayout) rootView,
          containerFontAttribute, seekBarLetterSpacingContainer, seekBarLineSpacingContainer,
          txtLetterSpacing, txtLineSpacing);
    }
    // For example, a missing txtLineSpacing yields a message ending in id/txtLineSpacing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
