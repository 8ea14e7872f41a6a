/*
 * Binds the layer-speed layout: a LinearLayout root holding a SeekBarContainer, five value text
 * views and an edit-title text view. Every inflate path ends in bind. bind requires all seven
 * children by id and throws a NullPointerException carrying the resource name of the first one
 * absent. The fields are public and final, so code that owns the binding reads the views directly
 * and never calls findViewById itself.
 */
package com.obdeno.melchi.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obdeno.melchi.tv.R;
import com.obdeno.melchi.tv.ui.common.views.SeekBarContainer;

public final class VeditDetailLayerSpeedFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared with the project's SeekBarContainer type, so the layout must place that class, or a
   * subclass, at this id. Otherwise the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final SeekBarContainer seekBarStrengthContainer;

  @NonNull
  public final TextView txt0point25;

  @NonNull
  public final TextView txt0point5;

  @NonNull
  public final TextView txt1point0;

  @NonNull
  public final TextView txt2point0;

  @NonNull
  public final TextView txt4point0;

  @NonNull
  public final TextView txtEditTitle;

  private VeditDetailLayerSpeedFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull SeekBarContainer seekBarStrengthContainer, @NonNull TextView txt0point25,
      @NonNull TextView txt0point5, @NonNull TextView txt1point0, @NonNull TextView txt2point0,
      @NonNull TextView txt4point0, @NonNull TextView txtEditTitle) {
    this.rootView = rootView;
    this.seekBarStrengthContainer = seekBarStrengthContainer;
    this.txt0point25 = txt0point25;
    this.txt0point5 = txt0point5;
    this.txt1point0 = txt1point0;
    this.txt2point0 = txt2point0;
    this.txt4point0 = txt4point0;
    this.txtEditTitle = txtEditTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VeditDetailLayerSpeedFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VeditDetailLayerSpeedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The single-argument overload passes a null parent, which is why its attachToParent is false.
    // With a null parent, a true flag would fail at addView.
    View root = inflater.inflate(R.layout.vedit_detail_layer_speed_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VeditDetailLayerSpeedFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in field order: seek bar, the five value texts, then the title. If txt2point0 and
    // the title are both absent, the error names txt2point0, because the search stops at the first
    // break.
    missingId: {
      SeekBarContainer seekBarStrengthContainer = rootView.findViewById(R.id.seekBarStrengthContainer);
      if (seekBarStrengthContainer == null) {
        id = R.id.seekBarStrengthContainer;
        break missingId;
      }

      TextView txt0point25 = rootView.findViewById(R.id.txt0point25);
      if (txt0point25 == null) {
        id = R.id.txt0point25;
        break missingId;
      }

      TextView txt0point5 = rootView.findViewById(R.id.txt0point5);
      if (txt0point5 == null) {
        id = R.id.txt0point5;
        break missingId;
      }

      TextView txt1point0 = rootView.findViewById(R.id.txt1point0);
      if (txt1point0 == null) {
        id = R.id.txt1point0;
        break missingId;
      }

      TextView txt2point0 = rootView.findViewById(R.id.txt2point0);
      if (txt2point0 == null) {
        id = R.id.txt2point0;
        break missingId;
      }

      TextView txt4point0 = rootView.findViewById(R.id.txt4point0);
      if (txt4point0 == null) {
        id = R.id.txt4point0;
        break missingId;
      }

      TextView txtEditTitle = rootView.findViewById(R.id.txtEditTitle);
      if (txtEditTitle == null) {
        id = R.id.txtEditTitle;
        break missingId;
      }

      return new VeditDetailLayerSpeedFragmentBinding((LinearLayout) rootView,
          seekBarStrengthContainer, txt0point25, txt0point5, txt1point0, txt2point0, txt4point0,
          txtEditTitle);
    }
    // Resolves the numeric id to the package:type/entry form that Resources.getResourceName
    // returns, and uses it in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
