/*
 * Binds a layout on a LinearLayout root holding imgLeft and imgRight as AppCompatImageView
 * children, an IndicatorSeekBar from the warkiz widget library, and three text views: txtDelete,
 * txtEditTitle and txtSave. Calls flow from either inflate overload into bind. bind resolves the
 * six children in field order and returns a binding only when each is found; the first absent id
 * becomes the message of a NullPointerException. All fields are final and assigned once in the
 * private constructor.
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
import androidx.viewbinding.ViewBinding;

import com.obdeno.melchi.tv.R;
import com.warkiz.widget.IndicatorSeekBar;

public final class VeditDetailMovingMakingFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imgLeft;

  @NonNull
  public final AppCompatImageView imgRight;

  /**
   * Typed as the library's IndicatorSeekBar, so the layout element at this id must be that class
   * or a subclass. Another view type there fails in bind with ClassCastException.
   */
  @NonNull
  public final IndicatorSeekBar seekMovingPoint;

  @NonNull
  public final TextView txtDelete;

  @NonNull
  public final TextView txtEditTitle;

  @NonNull
  public final TextView txtSave;

  private VeditDetailMovingMakingFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imgLeft, @NonNull AppCompatImageView imgRight,
      @NonNull IndicatorSeekBar seekMovingPoint, @NonNull TextView txtDelete,
      @NonNull TextView txtEditTitle, @NonNull TextView txtSave) {
    this.rootView = rootView;
    this.imgLeft = imgLeft;
    this.imgRight = imgRight;
    this.seekMovingPoint = seekMovingPoint;
    this.txtDelete = txtDelete;
    this.txtEditTitle = txtEditTitle;
    this.txtSave = txtSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VeditDetailMovingMakingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VeditDetailMovingMakingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vedit_detail_moving_making_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach. If a lookup fails, the exception is thrown with the root already
    // added to the parent.
    return bind(root);
  }

  @NonNull
  public static VeditDetailMovingMakingFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      AppCompatImageView imgLeft = rootView.findViewById(R.id.imgLeft);
      if (imgLeft == null) {
        id = R.id.imgLeft;
        break missingId;
      }

      AppCompatImageView imgRight = rootView.findViewById(R.id.imgRight);
      if (imgRight == null) {
        id = R.id.imgRight;
        break missingId;
      }

      // Third in the order. With imgLeft and imgRight present but both the seek bar and txtSave
      // absent, the error names seekMovingPoint.
      IndicatorSeekBar seekMovingPoint = rootView.findViewById(R.id.seekMovingPoint);
      if (seekMovingPoint == null) {
        id = R.id.seekMovingPoint;
        break missingId;
      }

      TextView txtDelete = rootView.findViewById(R.id.txtDelete);
      if (txtDelete == null) {
        id = R.id.txtDelete;
        break missingId;
      }

      TextView txtEditTitle = rootView.findViewById(R.id.txtEditTitle);
      if (txtEditTitle == null) {
        id = R.id.txtEditTitle;
        break missingId;
      }

      TextView txtSave = rootView.findViewById(R.id.txtSave);
      if (txtSave == null) {
        id = R.id.txtSave;
        break missingId;
      }

      return new VeditDetailMovingMakingFragmentBinding((LinearLayout) rootView, imgLeft, imgRight,
          seekMovingPoint, txtDelete, txtEditTitle, txtSave);
    }
    // A break leads here, and bind ends with this exception. The views already found are
    // discarded, and no binding is created.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
