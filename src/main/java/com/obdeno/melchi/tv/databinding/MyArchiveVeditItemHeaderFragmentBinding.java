/*
 * Wraps the my_archive_vedit_item_header_fragment layout, exposing only its LinearLayout root and
 * no child views. inflate inflates the layout and passes the root to bind, which throws on a null
 * view and otherwise casts it into the holder.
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

public final class MyArchiveVeditItemHeaderFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private MyArchiveVeditItemHeaderFragmentBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyArchiveVeditItemHeaderFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyArchiveVeditItemHeaderFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; with attachToParent true it must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.my_archive_vedit_item_header_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyArchiveVeditItemHeaderFragmentBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a LinearLayout.
    return new MyArchiveVeditItemHeaderFragmentBinding((LinearLayout) rootView);
  }
}
