/*
 * Wraps a card-rooted title layout holding a checkbox and an edit-title text view, and exposes
 * both plus the MaterialCardView root. Callers get a binding only through inflate or bind. bind
 * fails with a NullPointerException naming the first child it cannot find.
 */
package com.obdeno.melchi.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.obdeno.melchi.tv.R;

public final class VeditDetailCommonTitleBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot typed as MaterialCardView, so callers get card methods
   * without casting.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final CheckBox chkAllApply;

  @NonNull
  public final TextView txtEditTitle;

  private VeditDetailCommonTitleBinding(@NonNull MaterialCardView rootView,
      @NonNull CheckBox chkAllApply, @NonNull TextView txtEditTitle) {
    this.rootView = rootView;
    this.chkAllApply = chkAllApply;
    this.txtEditTitle = txtEditTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static VeditDetailCommonTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VeditDetailCommonTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the inflated root itself. With true it would
    // return the parent, which bind could not treat as this card.
    View root = inflater.inflate(R.layout.vedit_detail_common_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VeditDetailCommonTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked before txtEditTitle, so if both are absent the error names chkAllApply.
      CheckBox chkAllApply = rootView.findViewById(R.id.chkAllApply);
      if (chkAllApply == null) {
        id = R.id.chkAllApply;
        break missingId;
      }

      TextView txtEditTitle = rootView.findViewById(R.id.txtEditTitle);
      if (txtEditTitle == null) {
        id = R.id.txtEditTitle;
        break missingId;
      }

      return new VeditDetailCommonTitleBinding((MaterialCardView) rootView, chkAllApply,
          txtEditTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
