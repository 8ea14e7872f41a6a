/*
 * Binds a menu list-item layout: the LinearLayout root, also exposed as btnWrap, plus an icon and
 * an action label found by id. bind follows the same first-missing-child rule as the other
 * bindings here. Unlike them, it sets id before each lookup instead of on failure.
 */
package com.obdeno.melchi.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.obdeno.melchi.tv.R;

public final class VeditDetailMenuRvItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout as rootView, so listeners or state set on btnWrap apply to the
   * view returned by getRoot.
   */
  @NonNull
  public final LinearLayout btnWrap;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final AppCompatTextView txtAction;

  private VeditDetailMenuRvItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnWrap, @NonNull ImageView imgIcon,
      @NonNull AppCompatTextView txtAction) {
    this.rootView = rootView;
    this.btnWrap = btnWrap;
    this.imgIcon = imgIcon;
    this.txtAction = txtAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VeditDetailMenuRvItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VeditDetailMenuRvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vedit_detail_menu_rv_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VeditDetailMenuRvItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root view itself serves as btnWrap.
      LinearLayout btnWrap = (LinearLayout) rootView;
      // Assigning id before the lookup means each break already carries the right id. It also
      // satisfies Java's definite-assignment rule for the use after the block.
      id = R.id.imgIcon;
      ImageView imgIcon = rootView.findViewById(R.id.imgIcon);
      if (imgIcon == null) {
        break missingId;
      }

      // The previous id is overwritten only after imgIcon was found, so a missing txtAction
      // reports txtAction and never imgIcon.
      id = R.id.txtAction;
      AppCompatTextView txtAction = rootView.findViewById(R.id.txtAction);
      if (txtAction == null) {
        break missingId;
      }

      return new VeditDetailMenuRvItemBinding((LinearLayout) rootView, btnWrap, imgIcon,
          txtAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
