/*
 * Binds the view_fastscroller_popup layout, whose root is itself the only view, an
 * AppCompatTextView. bind does no id lookup: it checks the view for null and exposes the same
 * object both as the root and as fastScrollPopupTV.
 */
package com.obdeno.melchi.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.obdeno.melchi.tv.R;

public final class ViewFastscrollerPopupBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView fastScrollPopupTV;

  private ViewFastscrollerPopupBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView fastScrollPopupTV) {
    this.rootView = rootView;
    this.fastScrollPopupTV = fastScrollPopupTV;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFastscrollerPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFastscrollerPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_fastscroller_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFastscrollerPopupBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null argument would pass both casts
    // and yield a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any view that is not an AppCompatTextView fails this cast with ClassCastException; rootView
    // and fastScrollPopupTV are always the same instance.
    AppCompatTextView fastScrollPopupTV = (AppCompatTextView) rootView;

    return new ViewFastscrollerPopupBinding((AppCompatTextView) rootView, fastScrollPopupTV);
  }
}
