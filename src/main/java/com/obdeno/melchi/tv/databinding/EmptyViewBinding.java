/*
 * Binds a layout whose root LinearLayout is the only exposed view, returned both by getRoot() and
 * as viewStubEmpty. inflate loads the layout, and bind wraps the root without any id lookup.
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

public final class EmptyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout viewStubEmpty;

  private EmptyViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout viewStubEmpty) {
    this.rootView = rootView;
    this.viewStubEmpty = viewStubEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view by hand, so bind receives the layout root rather than
    // the parent.
    View root = inflater.inflate(R.layout.empty_view, parent, false);
    // A true flag with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyViewBinding bind(@NonNull View rootView) {
    // Explicit check, because no id lookup follows that would otherwise fail on null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // viewStubEmpty is the root itself cast to LinearLayout, so any other root class throws
    // ClassCastException.
    LinearLayout viewStubEmpty = (LinearLayout) rootView;

    return new EmptyViewBinding((LinearLayout) rootView, viewStubEmpty);
  }
}
