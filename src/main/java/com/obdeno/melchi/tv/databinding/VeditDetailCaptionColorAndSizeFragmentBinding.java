/*
 * Binds the vedit_detail_caption_color_and_size_fragment layout, a LinearLayout root holding an
 * ImageView, a LinearLayout, a RecyclerView and a SeekBarContainer. Both inflate overloads inflate
 * the tree and hand it to bind. bind checks those four IDs in order and throws a
 * NullPointerException naming the first one missing. Callers attach an adapter to rvFontBackColor
 * and listeners to the other views through these final fields.
 */
package com.obdeno.melchi.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obdeno.melchi.tv.R;
import com.obdeno.melchi.tv.ui.common.views.SeekBarContainer;

public final class VeditDetailCaptionColorAndSizeFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnPlusBg;

  @NonNull
  public final LinearLayout layoutFontSize;

  /**
   * The RecyclerView comes back without an adapter or layout manager, so the caller must set both
   * before it shows items.
   */
  @NonNull
  public final RecyclerView rvFontBackColor;

  @NonNull
  public final SeekBarContainer sbFontSize;

  private VeditDetailCaptionColorAndSizeFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnPlusBg, @NonNull LinearLayout layoutFontSize,
      @NonNull RecyclerView rvFontBackColor, @NonNull SeekBarContainer sbFontSize) {
    this.rootView = rootView;
    this.btnPlusBg = btnPlusBg;
    this.layoutFontSize = layoutFontSize;
    this.rvFontBackColor = rvFontBackColor;
    this.sbFontSize = sbFontSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VeditDetailCaptionColorAndSizeFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VeditDetailCaptionColorAndSizeFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false leaves attaching to the flag check below, while the parent still supplies layout
    // params.
    View root = inflater.inflate(R.layout.vedit_detail_caption_color_and_size_fragment, parent, false);
    // Needs a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VeditDetailCaptionColorAndSizeFragmentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.btnPlusBg;
      ImageView btnPlusBg = rootView.findViewById(id);
      if (btnPlusBg == null) {
        break missingId;
      }

      id = R.id.layoutFontSize;
      LinearLayout layoutFontSize = rootView.findViewById(id);
      if (layoutFontSize == null) {
        break missingId;
      }

      id = R.id.rvFontBackColor;
      RecyclerView rvFontBackColor = rootView.findViewById(id);
      if (rvFontBackColor == null) {
        break missingId;
      }

      id = R.id.sbFontSize;
      SeekBarContainer sbFontSize = rootView.findViewById(id);
      if (sbFontSize == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException.
      return new VeditDetailCaptionColorAndSizeFragmentBinding((LinearLayout) rootView, btnPlusBg,
          layoutFontSize, rvFontBackColor, sbFontSize);
    }
    // For example, if btnPlusBg and layoutFontSize are found but rvFontBackColor is absent, id
    // holds rvFontBackColor and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
