/*
 * Wraps the toast layout in typed fields. inflate builds the view tree from
 * R.layout.custom_toast_view and passes its root to bind. bind checks that the message TextView
 * exists before creating an instance.
 */
package com.obdeno.melchi.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obdeno.melchi.tv.R;

public final class CustomToastViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the same object as rootView, because bind casts the root itself rather than looking up
   * a child.
   */
  @NonNull
  public final FrameLayout containerCustomToastView;

  @NonNull
  public final TextView txtCustomToastMsg;

  private CustomToastViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout containerCustomToastView, @NonNull TextView txtCustomToastMsg) {
    this.rootView = rootView;
    this.containerCustomToastView = containerCustomToastView;
    this.txtCustomToastMsg = txtCustomToastMsg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomToastViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomToastViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false, so the parent only supplies layout params
    // and the view is added by hand below. When attachToParent is true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.custom_toast_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomToastViewBinding bind(@NonNull View rootView) {
    // If the root is not a FrameLayout, this cast throws ClassCastException.
    FrameLayout containerCustomToastView = (FrameLayout) rootView;

    TextView txtCustomToastMsg = rootView.findViewById(R.id.txtCustomToastMsg);
    // A missing message view fails at once. getResourceName turns the numeric id into its resource
    // name for the exception message.
    if (txtCustomToastMsg == null) {
      String missingId = rootView.getResources().getResourceName(R.id.txtCustomToastMsg);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new CustomToastViewBinding((FrameLayout) rootView, containerCustomToastView,
        txtCustomToastMsg);
  }
}
