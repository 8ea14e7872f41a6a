/*
 * Wraps the common_hue_seekbar layout, a FrameLayout root holding an IndicatorSeekBar and two
 * AppCompatTextView labels, one for each side. Inflation produces the root, and bind collects the
 * three children by ID; any absent one makes bind throw a NullPointerException that names it.
 */
package com.obdeno.melchi.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.obdeno.melchi.tv.R;
import com.warkiz.widget.IndicatorSeekBar;

public final class CommonHueSeekbarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as IndicatorSeekBar, so a view of another class at R.id.seekBar makes the assignment in
   * bind throw ClassCastException.
   */
  @NonNull
  public final IndicatorSeekBar seekBar;

  @NonNull
  public final AppCompatTextView txtLeftSeekbar;

  @NonNull
  public final AppCompatTextView txtRightSeekbar;

  private CommonHueSeekbarBinding(@NonNull FrameLayout rootView,
      @NonNull IndicatorSeekBar seekBar, @NonNull AppCompatTextView txtLeftSeekbar,
      @NonNull AppCompatTextView txtRightSeekbar) {
    this.rootView = rootView;
    this.seekBar = seekBar;
    this.txtLeftSeekbar = txtLeftSeekbar;
    this.txtRightSeekbar = txtRightSeekbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonHueSeekbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonHueSeekbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which bind then searches.
    View root = inflater.inflate(R.layout.common_hue_seekbar, parent, false);
    if (attachToParent) {
      // parent must be non-null here; the @Nullable parameter is only allowed to be null when
      // attachToParent is false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonHueSeekbarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With all three present the return inside the block runs; otherwise the first null lookup
    // leaves its ID in id, for example R.id.txtLeftSeekbar when that label is missing.
    missingId: {
      id = R.id.seekBar;
      IndicatorSeekBar seekBar = rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.txtLeftSeekbar;
      AppCompatTextView txtLeftSeekbar = rootView.findViewById(id);
      if (txtLeftSeekbar == null) {
        break missingId;
      }

      id = R.id.txtRightSeekbar;
      AppCompatTextView txtRightSeekbar = rootView.findViewById(id);
      if (txtRightSeekbar == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, after the lookups
      // succeed.
      return new CommonHueSeekbarBinding((FrameLayout) rootView, seekBar, txtLeftSeekbar,
          txtRightSeekbar);
    }
    // The resource name is looked up only on this failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
