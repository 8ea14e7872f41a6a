/*
 * Wraps the popup_reset_transform layout, exposing only its CardView root. inflate inflates the
 * layout and passes the root to bind, which rejects a null view and casts the rest into the
 * holder.
 */
package com.obdeno.melchi.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.obdeno.melchi.tv.R;

public final class PopupResetTransformBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  private PopupResetTransformBinding(@NonNull CardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupResetTransformBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupResetTransformBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params at inflation; attachToParent true with a null parent
    // throws from addView.
    View root = inflater.inflate(R.layout.popup_reset_transform, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupResetTransformBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type makes this cast throw ClassCastException.
    return new PopupResetTransformBinding((CardView) rootView);
  }
}
