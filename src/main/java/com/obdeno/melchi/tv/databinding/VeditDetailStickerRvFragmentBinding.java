/*
 * Inflates or wraps a layout whose root view is itself the sticker RecyclerView, so bind needs no
 * child lookup and only casts the root. Both inflate overloads end in bind, and getRoot and
 * rvSticker return the same object.
 */
package com.obdeno.melchi.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obdeno.melchi.tv.R;

public final class VeditDetailStickerRvFragmentBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvSticker;

  private VeditDetailStickerRvFragmentBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvSticker) {
    this.rootView = rootView;
    this.rvSticker = rvSticker;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static VeditDetailStickerRvFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VeditDetailStickerRvFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vedit_detail_sticker_rv_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VeditDetailStickerRvFragmentBinding bind(@NonNull View rootView) {
    // Checks the argument directly because there is no lookup to report; a null root fails with a
    // NullPointerException naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast fails with ClassCastException if the layout root is anything other than a
    // RecyclerView.
    RecyclerView rvSticker = (RecyclerView) rootView;

    return new VeditDetailStickerRvFragmentBinding((RecyclerView) rootView, rvSticker);
  }
}
