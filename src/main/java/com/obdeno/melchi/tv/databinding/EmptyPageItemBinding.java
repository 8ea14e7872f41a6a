/*
 * Binds a layout inflated directly into a parent the caller supplies. inflate adds the layout's
 * views under that parent and then binds the parent, so getRoot returns the parent rather than a
 * new view. bind looks up four required views in order and throws a NullPointerException naming
 * the first one missing.
 */
package com.obdeno.melchi.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.obdeno.melchi.tv.R;

public final class EmptyPageItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialCardView btnAction;

  @NonNull
  public final ImageView imgEmpty;

  @NonNull
  public final AppCompatTextView txtAction;

  @NonNull
  public final AppCompatTextView txtDescription;

  private EmptyPageItemBinding(@NonNull View rootView, @NonNull MaterialCardView btnAction,
      @NonNull ImageView imgEmpty, @NonNull AppCompatTextView txtAction,
      @NonNull AppCompatTextView txtDescription) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.imgEmpty = imgEmpty;
    this.txtAction = txtAction;
    this.txtDescription = txtDescription;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyPageItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit check, because parent is both the place the views are attached and the root that
    // gets bound.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout to a non-null root, so its views join parent's
    // tree. This class offers no unattached variant.
    inflater.inflate(R.layout.empty_page_item, parent);
    // Binding parent means lookups search everything under it. If parent already holds views with
    // these ids, findViewById returns the first match it finds, which need not be the newly
    // inflated views.
    return bind(parent);
  }

  @NonNull
  public static EmptyPageItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Order is btnAction, imgEmpty, txtAction, txtDescription. For example, if only txtDescription
    // is missing, id holds R.id.txtDescription at the break.
    missingId: {
      id = R.id.btnAction;
      MaterialCardView btnAction = rootView.findViewById(id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.imgEmpty;
      ImageView imgEmpty = rootView.findViewById(id);
      if (imgEmpty == null) {
        break missingId;
      }

      id = R.id.txtAction;
      AppCompatTextView txtAction = rootView.findViewById(id);
      if (txtAction == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      AppCompatTextView txtDescription = rootView.findViewById(id);
      if (txtDescription == null) {
        break missingId;
      }

      // rootView is stored uncast as a View, so a parent of any ViewGroup type is accepted.
      return new EmptyPageItemBinding(rootView, btnAction, imgEmpty, txtAction, txtDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
