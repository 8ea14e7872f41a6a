/*
 * Inflates or wraps the timeline layout, whose FrameLayout root is itself the view exposed as
 * btnAddLayerAndCliddp, so the binding holds the same object twice and bind performs no child
 * lookup. Either inflate overload passes the inflated view straight to bind.
 */
package com.obdeno.melchi.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obdeno.melchi.tv.R;

public final class VeditMainTimelineFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout btnAddLayerAndCliddp;

  private VeditMainTimelineFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout btnAddLayerAndCliddp) {
    this.rootView = rootView;
    this.btnAddLayerAndCliddp = btnAddLayerAndCliddp;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VeditMainTimelineFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VeditMainTimelineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vedit_main_timeline_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VeditMainTimelineFragmentBinding bind(@NonNull View rootView) {
    // This is the only check bind makes; a null root fails with a NullPointerException naming the
    // parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields get this one view, and the cast fails with ClassCastException if the layout root
    // is not a FrameLayout.
    FrameLayout btnAddLayerAndCliddp = (FrameLayout) rootView;

    return new VeditMainTimelineFragmentBinding((FrameLayout) rootView, btnAddLayerAndCliddp);
  }
}
