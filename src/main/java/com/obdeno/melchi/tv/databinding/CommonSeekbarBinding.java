/*
 * Wraps the common_seekbar layout, whose root is a ConstraintLayout holding an IndicatorSeekBar
 * and two AppCompatTextView labels. inflate passes the new root to bind, which checks the three
 * children in order and returns a binding only if every one is found.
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
import com.warkiz.widget.IndicatorSeekBar;

public final class CommonSeekbarBinding implements ViewBinding {
  /**
   * The root is typed as ConstraintLayout, so bind accepts only a root of that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IndicatorSeekBar seekBar;

  @NonNull
  public final AppCompatTextView txtLeftSeekbar;

  @NonNull
  public final AppCompatTextView txtRightSeekbar;

  private CommonSeekbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull IndicatorSeekBar seekBar, @NonNull AppCompatTextView txtLeftSeekbar,
      @NonNull AppCompatTextView txtRightSeekbar) {
    this.rootView = rootView;
    this.seekBar = seekBar;
    this.txtLeftSeekbar = txtLeftSeekbar;
    this.txtRightSeekbar = txtRightSeekbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonSeekbarBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params are made from the root's layout_ attributes at
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonSeekbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_seekbar, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws a NullPointerException at addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonSeekbarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookup order is seekBar, txtLeftSeekbar, txtRightSeekbar; the break leaves id at the
    // first one not found, so later views go unsearched.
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

      // The root must be a ConstraintLayout for this cast to pass; any other root type throws
      // ClassCastException.
      return new CommonSeekbarBinding((ConstraintLayout) rootView, seekBar, txtLeftSeekbar,
          txtRightSeekbar);
    }
    // For example, if only txtRightSeekbar is missing, the message ends in id/txtRightSeekbar,
    // since id was last set to that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
