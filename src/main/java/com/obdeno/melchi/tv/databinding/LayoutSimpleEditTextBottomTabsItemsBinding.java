/*
 * Holds only a root view for a layout that is inflated straight into a caller's parent, with no
 * child views referenced. inflate attaches the layout to the given parent and then binds that
 * parent, so getRoot returns the parent itself and not a view of the layout's own.
 */
package com.obdeno.melchi.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.obdeno.melchi.tv.R;

import java.util.Objects;

public final class LayoutSimpleEditTextBottomTabsItemsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private LayoutSimpleEditTextBottomTabsItemsBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSimpleEditTextBottomTabsItemsBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the layout's content to parent, which is why parent, not
    // inflate's result, is bound.
    inflater.inflate(R.layout.layout_simple_edit_text_bottom_tabs_items, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutSimpleEditTextBottomTabsItemsBinding bind(@NonNull View rootView) {
    // A null argument gets an explicit NullPointerException naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutSimpleEditTextBottomTabsItemsBinding(rootView);
  }
}
