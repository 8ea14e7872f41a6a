/*
 * Binds a layout whose LinearLayout root holds four LinearLayout children, imgBackwards,
 * imgFoward, imgMostBackwards and imgMostForward, along with a title and a subtitle text view.
 * Each inflate overload inflates the layout and hands the root to bind. bind fetches each child by
 * id and builds the binding only once all six are present. Otherwise it throws a
 * NullPointerException naming the first id not found.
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

public final class VeditDetailMovingFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as LinearLayout, so whatever view carries this id must be a LinearLayout or a subclass.
   * Any other type fails in bind with ClassCastException.
   */
  @NonNull
  public final LinearLayout imgBackwards;

  @NonNull
  public final LinearLayout imgFoward;

  @NonNull
  public final LinearLayout imgMostBackwards;

  @NonNull
  public final LinearLayout imgMostForward;

  @NonNull
  public final TextView txtEditTitle;

  @NonNull
  public final TextView txtEditTitleSub;

  private VeditDetailMovingFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout imgBackwards, @NonNull LinearLayout imgFoward,
      @NonNull LinearLayout imgMostBackwards, @NonNull LinearLayout imgMostForward,
      @NonNull TextView txtEditTitle, @NonNull TextView txtEditTitleSub) {
    this.rootView = rootView;
    this.imgBackwards = imgBackwards;
    this.imgFoward = imgFoward;
    this.imgMostBackwards = imgMostBackwards;
    this.imgMostForward = imgMostForward;
    this.txtEditTitle = txtEditTitle;
    this.txtEditTitleSub = txtEditTitleSub;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VeditDetailMovingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VeditDetailMovingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the inflated root is returned directly. The manual addView
    // afterward appends it to the end of the parent's child list.
    View root = inflater.inflate(R.layout.vedit_detail_moving_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VeditDetailMovingFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      LinearLayout imgBackwards = rootView.findViewById(R.id.imgBackwards);
      if (imgBackwards == null) {
        id = R.id.imgBackwards;
        break missingId;
      }

      LinearLayout imgFoward = rootView.findViewById(R.id.imgFoward);
      if (imgFoward == null) {
        id = R.id.imgFoward;
        break missingId;
      }

      LinearLayout imgMostBackwards = rootView.findViewById(R.id.imgMostBackwards);
      if (imgMostBackwards == null) {
        id = R.id.imgMostBackwards;
        break missingId;
      }

      LinearLayout imgMostForward = rootView.findViewById(R.id.imgMostForward);
      if (imgMostForward == null) {
        id = R.id.imgMostForward;
        break missingId;
      }

      // If the layout lacks both title views, the message names txtEditTitle, because it is
      // checked before txtEditTitleSub.
      TextView txtEditTitle = rootView.findViewById(R.id.txtEditTitle);
      if (txtEditTitle == null) {
        id = R.id.txtEditTitle;
        break missingId;
      }

      TextView txtEditTitleSub = rootView.findViewById(R.id.txtEditTitleSub);
      if (txtEditTitleSub == null) {
        id = R.id.txtEditTitleSub;
        break missingId;
      }

      // Reached only when all six lookups returned a view. The root cast adds one more
      // requirement: the root itself must be a LinearLayout.
      return new VeditDetailMovingFragmentBinding((LinearLayout) rootView, imgBackwards, imgFoward,
          imgMostBackwards, imgMostForward, txtEditTitle, txtEditTitleSub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
