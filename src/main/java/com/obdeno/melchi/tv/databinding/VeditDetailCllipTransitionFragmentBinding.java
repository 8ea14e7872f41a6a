/*
 * Binds the clip transition layout: a LinearLayout root, a MaterialButton, a LinearLayout
 * container, three LinearLayout options (none, fade, dissolve) and a title TextView. inflate
 * inflates R.layout.vedit_detail_cllip_transition_fragment and passes the view to bind. bind
 * resolves six ids in a fixed order and returns a holder of final fields, or throws on the first
 * absent one.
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

import com.google.android.material.button.MaterialButton;
import com.obdeno.melchi.tv.R;

public final class VeditDetailCllipTransitionFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind resolves this from the id btn_all_apply_transition, whose spelling differs from the field
   * name, so search the layout for that id.
   */
  @NonNull
  public final MaterialButton btnAllApplyTransition;

  @NonNull
  public final LinearLayout btnContainer;

  /**
   * btnDissolve, btnFade and btnNone are typed as LinearLayout, not as a button class. Only View
   * and LinearLayout members are reachable through them.
   */
  @NonNull
  public final LinearLayout btnDissolve;

  @NonNull
  public final LinearLayout btnFade;

  @NonNull
  public final LinearLayout btnNone;

  @NonNull
  public final TextView txtEditTitle;

  private VeditDetailCllipTransitionFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnAllApplyTransition, @NonNull LinearLayout btnContainer,
      @NonNull LinearLayout btnDissolve, @NonNull LinearLayout btnFade,
      @NonNull LinearLayout btnNone, @NonNull TextView txtEditTitle) {
    this.rootView = rootView;
    this.btnAllApplyTransition = btnAllApplyTransition;
    this.btnContainer = btnContainer;
    this.btnDissolve = btnDissolve;
    this.btnFade = btnFade;
    this.btnNone = btnNone;
    this.txtEditTitle = txtEditTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VeditDetailCllipTransitionFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VeditDetailCllipTransitionFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the new view itself is returned. If attachToParent is true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.vedit_detail_cllip_transition_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VeditDetailCllipTransitionFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out with id set to the failing view, so the message names it. For
    // example, a missing btnFade produces a message ending in id/btnFade.
    missingId: {
      id = R.id.btn_all_apply_transition;
      MaterialButton btnAllApplyTransition = rootView.findViewById(id);
      if (btnAllApplyTransition == null) {
        break missingId;
      }

      id = R.id.btnContainer;
      LinearLayout btnContainer = rootView.findViewById(id);
      if (btnContainer == null) {
        break missingId;
      }

      id = R.id.btnDissolve;
      LinearLayout btnDissolve = rootView.findViewById(id);
      if (btnDissolve == null) {
        break missingId;
      }

      id = R.id.btnFade;
      LinearLayout btnFade = rootView.findViewById(id);
      if (btnFade == null) {
        break missingId;
      }

      id = R.id.btnNone;
      LinearLayout btnNone = rootView.findViewById(id);
      if (btnNone == null) {
        break missingId;
      }

      id = R.id.txtEditTitle;
      TextView txtEditTitle = rootView.findViewById(id);
      if (txtEditTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout's root element is a
      // LinearLayout.
      return new VeditDetailCllipTransitionFragmentBinding((LinearLayout) rootView,
          btnAllApplyTransition, btnContainer, btnDissolve, btnFade, btnNone, txtEditTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
