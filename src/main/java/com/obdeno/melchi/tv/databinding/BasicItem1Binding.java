/*
 * Gives typed access to the seven views of the basic_item1 layout: an arrow image, a
 * MaterialCardView menu button and five text views. inflate adds the layout under the supplied
 * parent and binds the parent, so the root held is that parent. bind resolves the ids one by one
 * and constructs the binding only when all seven are present; otherwise it throws.
 */
package com.obdeno.melchi.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.obdeno.melchi.tv.R;

import java.util.Objects;

public final class BasicItem1Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView btnArrow;

  @NonNull
  public final MaterialCardView btnMenu;

  @NonNull
  public final AppCompatTextView txtMenu;

  @NonNull
  public final AppCompatTextView txtSub1;

  @NonNull
  public final AppCompatTextView txtSub2;

  @NonNull
  public final AppCompatTextView txtSub3;

  @NonNull
  public final AppCompatTextView txtTitle;

  /**
   * Private constructor, reached only through bind after every view has been found, so all fields
   * are non-null.
   */
  private BasicItem1Binding(@NonNull View rootView, @NonNull AppCompatImageView btnArrow,
      @NonNull MaterialCardView btnMenu, @NonNull AppCompatTextView txtMenu,
      @NonNull AppCompatTextView txtSub1, @NonNull AppCompatTextView txtSub2,
      @NonNull AppCompatTextView txtSub3, @NonNull AppCompatTextView txtTitle) {
    this.rootView = rootView;
    this.btnArrow = btnArrow;
    this.btnMenu = btnMenu;
    this.txtMenu = txtMenu;
    this.txtSub1 = txtSub1;
    this.txtSub2 = txtSub2;
    this.txtSub3 = txtSub3;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BasicItem1Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent", before any inflation.
    Objects.requireNonNull(parent, "parent");
    // Attaches the layout's views to parent, which bind then searches.
    inflater.inflate(R.layout.basic_item1, parent);
    return bind(parent);
  }

  @NonNull
  public static BasicItem1Binding bind(@NonNull View rootView) {
    int id;
    // Seven lookups run in fixed order from btnArrow to txtTitle. id always holds the one being
    // tried, so the first missing view decides the error.
    missingId: {
      id = R.id.btnArrow;
      AppCompatImageView btnArrow = (AppCompatImageView) rootView.findViewById(id);
      if (btnArrow == null) {
        break missingId;
      }

      id = R.id.btnMenu;
      // The menu button is a MaterialCardView, and the cast requires exactly that type or a
      // subclass.
      MaterialCardView btnMenu = (MaterialCardView) rootView.findViewById(id);
      if (btnMenu == null) {
        break missingId;
      }

      id = R.id.txtMenu;
      AppCompatTextView txtMenu = (AppCompatTextView) rootView.findViewById(id);
      if (txtMenu == null) {
        break missingId;
      }

      id = R.id.txtSub1;
      AppCompatTextView txtSub1 = (AppCompatTextView) rootView.findViewById(id);
      if (txtSub1 == null) {
        break missingId;
      }

      id = R.id.txtSub2;
      AppCompatTextView txtSub2 = (AppCompatTextView) rootView.findViewById(id);
      if (txtSub2 == null) {
        break missingId;
      }

      id = R.id.txtSub3;
      AppCompatTextView txtSub3 = (AppCompatTextView) rootView.findViewById(id);
      if (txtSub3 == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      AppCompatTextView txtTitle = (AppCompatTextView) rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      return new BasicItem1Binding(rootView, btnArrow, btnMenu, txtMenu, txtSub1, txtSub2, txtSub3,
          txtTitle);
    }
    // For instance, if txtSub3 is missing, the five earlier lookups succeed, txtTitle is never
    // tried, and the message names txtSub3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
