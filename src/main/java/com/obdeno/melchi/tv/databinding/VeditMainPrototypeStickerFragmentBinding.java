/*
 * Inflates or wraps the sticker list layout, a FrameLayout root around one RecyclerView. Both
 * inflate overloads end in bind, which finds the RecyclerView by ID and returns the binding, or
 * throws with the ID's name when the view is missing.
 */
package com.obdeno.melchi.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obdeno.melchi.tv.R;

public final class VeditMainPrototypeStickerFragmentBinding implements ViewBinding {
  /**
   * bind casts the passed view to FrameLayout, so a layout with a different root fails with
   * ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvSticker;

  private VeditMainPrototypeStickerFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvSticker) {
    this.rootView = rootView;
    this.rvSticker = rvSticker;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VeditMainPrototypeStickerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VeditMainPrototypeStickerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent sets only the root's layout parameters here; attachToParent set to true then
    // calls addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.vedit_main_prototype_sticker_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VeditMainPrototypeStickerFragmentBinding bind(@NonNull View rootView) {
    // Looks up the required view; if it is missing, it is reported by its ID.
    int id;
    // With a single lookup, the break can only come from rvSticker, so the error always names that
    // ID.
    missingId: {
      id = R.id.rvSticker;
      RecyclerView rvSticker = rootView.findViewById(id);
      if (rvSticker == null) {
        break missingId;
      }

      return new VeditMainPrototypeStickerFragmentBinding((FrameLayout) rootView, rvSticker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
