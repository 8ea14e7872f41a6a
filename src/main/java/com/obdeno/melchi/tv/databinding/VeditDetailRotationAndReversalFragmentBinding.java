/*
 * Inflates or wraps the rotation and reversal layout and keeps direct, final references to its
 * root, four LinearLayout containers and three text views, so callers reach them without repeated
 * lookups. Both inflate overloads end in bind, which finds every child by ID and passes them to
 * the private constructor, the only place the fields are set. If any child is missing, bind throws
 * before an instance exists and names the absent resource.
 */
package com.obdeno.melchi.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.obdeno.melchi.tv.R;

public final class VeditDetailRotationAndReversalFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to LinearLayout, so a layout with any other
   * root type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerLeftRightReversal;

  @NonNull
  public final LinearLayout containerLeftRotation;

  @NonNull
  public final LinearLayout containerRightRotation;

  @NonNull
  public final LinearLayout containerTopDownReversal;

  @NonNull
  public final TextView txtEditTitle;

  @NonNull
  public final AppCompatTextView txtReversal;

  @NonNull
  public final AppCompatTextView txtRotation;

  private VeditDetailRotationAndReversalFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerLeftRightReversal, @NonNull LinearLayout containerLeftRotation,
      @NonNull LinearLayout containerRightRotation, @NonNull LinearLayout containerTopDownReversal,
      @NonNull TextView txtEditTitle, @NonNull AppCompatTextView txtReversal,
      @NonNull AppCompatTextView txtRotation) {
    this.rootView = rootView;
    this.containerLeftRightReversal = containerLeftRightReversal;
    this.containerLeftRotation = containerLeftRotation;
    this.containerRightRotation = containerRightRotation;
    this.containerTopDownReversal = containerTopDownReversal;
    this.txtEditTitle = txtEditTitle;
    this.txtReversal = txtReversal;
    this.txtRotation = txtRotation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VeditDetailRotationAndReversalFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VeditDetailRotationAndReversalFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout parameters for the
    // root from the parent's type, while attaching is left to the addView call below; when
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.vedit_detail_rotation_and_reversal_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VeditDetailRotationAndReversalFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Every failed lookup breaks out of this labelled block with id still holding the ID just
    // searched, which skips the return; if, say, containerRightRotation is absent, the first two
    // lookups succeed and the error names that third ID.
    missingId: {
      id = R.id.containerLeftRightReversal;
      LinearLayout containerLeftRightReversal = rootView.findViewById(id);
      if (containerLeftRightReversal == null) {
        break missingId;
      }

      id = R.id.containerLeftRotation;
      LinearLayout containerLeftRotation = rootView.findViewById(id);
      if (containerLeftRotation == null) {
        break missingId;
      }

      id = R.id.containerRightRotation;
      LinearLayout containerRightRotation = rootView.findViewById(id);
      if (containerRightRotation == null) {
        break missingId;
      }

      id = R.id.containerTopDownReversal;
      LinearLayout containerTopDownReversal = rootView.findViewById(id);
      if (containerTopDownReversal == null) {
        break missingId;
      }

      id = R.id.txtEditTitle;
      // findViewById casts to the declared type, so a view of an unrelated class under this ID
      // raises ClassCastException here rather than a missing-view error.
      TextView txtEditTitle = rootView.findViewById(id);
      if (txtEditTitle == null) {
        break missingId;
      }

      id = R.id.txtReversal;
      AppCompatTextView txtReversal = rootView.findViewById(id);
      if (txtReversal == null) {
        break missingId;
      }

      id = R.id.txtRotation;
      AppCompatTextView txtRotation = rootView.findViewById(id);
      if (txtRotation == null) {
        break missingId;
      }

      return new VeditDetailRotationAndReversalFragmentBinding((LinearLayout) rootView,
          containerLeftRightReversal, containerLeftRotation, containerRightRotation,
          containerTopDownReversal, txtEditTitle, txtReversal, txtRotation);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
