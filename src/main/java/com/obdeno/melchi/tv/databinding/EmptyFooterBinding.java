/*
 * Binds a layout whose only exposed view is its LinearLayout root, returned both by getRoot() and
 * as itemContainer. inflate loads the layout, and bind wraps the root without any id lookup.
 */
package com.obdeno.melchi.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obdeno.melchi.tv.R;

public final class EmptyFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemContainer;

  private EmptyFooterBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemContainer) {
    this.rootView = rootView;
    this.itemContainer = itemContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view by hand, so bind always receives the layout root
    // rather than the parent.
    View root = inflater.inflate(R.layout.empty_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyFooterBinding bind(@NonNull View rootView) {
    // Explicit check, because bind performs no lookup that would otherwise fail on a null view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself, cast to LinearLayout, so a root of any other class throws
    // ClassCastException here.
    LinearLayout itemContainer = (LinearLayout) rootView;

    return new EmptyFooterBinding((LinearLayout) rootView, itemContainer);
  }
}
