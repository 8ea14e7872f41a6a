/*
 * Gives typed access to the icon ImageView in a tab-icon layout whose root is a FrameLayout. Both
 * inflate overloads create the layout and end in bind, which finds the ImageView under the root
 * and throws if it is absent.
 */
package com.obdeno.melchi.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obdeno.melchi.tv.R;

public final class ViewTabIconBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivTabIcon;

  private ViewTabIconBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivTabIcon) {
    this.rootView = rootView;
    this.ivTabIcon = ivTabIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTabIconBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the layout detached, with no parent to supply layout params, so the caller adds the
    // root to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTabIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_tab_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTabIconBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ImageView ivTabIcon = rootView.findViewById(R.id.ivTabIcon);
      if (ivTabIcon == null) {
        id = R.id.ivTabIcon;
        break missingId;
      }

      return new ViewTabIconBinding((FrameLayout) rootView, ivTabIcon);
    }
    // The failing id is turned into its full resource name, so the exception names the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
