/*
 * Wraps a list-item layout whose whole hierarchy is one AppCompatTextView. There are no children
 * to look up, and the root is the only exposed view.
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

public final class VeditDetailLayerSpeedRvItemBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  private VeditDetailLayerSpeedRvItemBinding(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static VeditDetailLayerSpeedRvItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VeditDetailLayerSpeedRvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vedit_detail_layer_speed_rv_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VeditDetailLayerSpeedRvItemBinding bind(@NonNull View rootView) {
    // This guard makes a null argument fail here with a NullPointerException carrying "rootView".
    // Without it, the cast below would let null through into the constructor.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with ClassCastException.
    return new VeditDetailLayerSpeedRvItemBinding((AppCompatTextView) rootView);
  }
}
