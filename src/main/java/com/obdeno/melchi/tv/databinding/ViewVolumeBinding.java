/*
 * Gives typed access to the six required child views of a volume-control layout rooted in a
 * RelativeLayout: a button container, a range seek bar, two icons, a text label and a pivot view.
 * Both inflate overloads create the layout and end in bind. bind checks the children one by one
 * and builds the binding only once all six are found.
 */
package com.obdeno.melchi.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jaygoo.widget.RangeSeekBar;
import com.obdeno.melchi.tv.R;

public final class ViewVolumeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clVolumeBtnContainer;

  @NonNull
  public final RangeSeekBar isbVolume;

  @NonNull
  public final ImageView ivTrash;

  @NonNull
  public final ImageView ivVolume;

  @NonNull
  public final TextView tvVolumeSoFar;

  /**
   * Typed as a plain View, so a view of any type with this id satisfies the lookup.
   */
  @NonNull
  public final View vSeekbarPivot;

  private ViewVolumeBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clVolumeBtnContainer, @NonNull RangeSeekBar isbVolume,
      @NonNull ImageView ivTrash, @NonNull ImageView ivVolume, @NonNull TextView tvVolumeSoFar,
      @NonNull View vSeekbarPivot) {
    this.rootView = rootView;
    this.clVolumeBtnContainer = clVolumeBtnContainer;
    this.isbVolume = isbVolume;
    this.ivTrash = ivTrash;
    this.ivVolume = ivVolume;
    this.tvVolumeSoFar = tvVolumeSoFar;
    this.vSeekbarPivot = vSeekbarPivot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVolumeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVolumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the parent only supplies layout params. When attachToParent
    // is true the root is added just below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_volume, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVolumeBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup that failed, set just before each break, so the error names the
    // first absent view in lookup order. For example, if both ivTrash and vSeekbarPivot were
    // absent, only ivTrash would be reported.
    int id;
    missingId: {
      ConstraintLayout clVolumeBtnContainer = rootView.findViewById(R.id.clVolumeBtnContainer);
      if (clVolumeBtnContainer == null) {
        id = R.id.clVolumeBtnContainer;
        break missingId;
      }

      RangeSeekBar isbVolume = rootView.findViewById(R.id.isbVolume);
      if (isbVolume == null) {
        id = R.id.isbVolume;
        break missingId;
      }

      ImageView ivTrash = rootView.findViewById(R.id.ivTrash);
      if (ivTrash == null) {
        id = R.id.ivTrash;
        break missingId;
      }

      ImageView ivVolume = rootView.findViewById(R.id.ivVolume);
      if (ivVolume == null) {
        id = R.id.ivVolume;
        break missingId;
      }

      TextView tvVolumeSoFar = rootView.findViewById(R.id.tvVolumeSoFar);
      if (tvVolumeSoFar == null) {
        id = R.id.tvVolumeSoFar;
        break missingId;
      }

      View vSeekbarPivot = rootView.findViewById(R.id.vSeekbarPivot);
      if (vSeekbarPivot == null) {
        id = R.id.vSeekbarPivot;
        break missingId;
      }

      // Reached only when every lookup succeeded, and the root must be a RelativeLayout or the
      // cast throws ClassCastException.
      return new ViewVolumeBinding((RelativeLayout) rootView, clVolumeBtnContainer, isbVolume,
          ivTrash, ivVolume, tvVolumeSoFar, vSeekbarPivot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
