/*
 * Holds the arrow image and two text views of the basic_item2 layout. inflate attaches the layout
 * to the given parent and binds that parent. bind finds btnArrow, txtSub1 and txtTitle in that
 * order and throws a NullPointerException naming the first id that is absent.
 */
package com.obdeno.melchi.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.obdeno.melchi.tv.R;

import java.util.Objects;

public final class BasicItem2Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView btnArrow;

  @NonNull
  public final AppCompatTextView txtSub1;

  @NonNull
  public final AppCompatTextView txtTitle;

  private BasicItem2Binding(@NonNull View rootView, @NonNull AppCompatImageView btnArrow,
      @NonNull AppCompatTextView txtSub1, @NonNull AppCompatTextView txtTitle) {
    this.rootView = rootView;
    this.btnArrow = btnArrow;
    this.txtSub1 = txtSub1;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BasicItem2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Parent is both the attach target and the root searched later, so it may not be null.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.basic_item2, parent);
    return bind(parent);
  }

  @NonNull
  public static BasicItem2Binding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup. If txtSub1 is missing, btnArrow has already been found and the
    // error names txtSub1.
    missingId: {
      id = R.id.btnArrow;
      AppCompatImageView btnArrow = (AppCompatImageView) rootView.findViewById(id);
      if (btnArrow == null) {
        break missingId;
      }

      id = R.id.txtSub1;
      AppCompatTextView txtSub1 = (AppCompatTextView) rootView.findViewById(id);
      if (txtSub1 == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      AppCompatTextView txtTitle = (AppCompatTextView) rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      return new BasicItem2Binding(rootView, btnArrow, txtSub1, txtTitle);
    }
    // Only reached through break, when one of the three views was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
