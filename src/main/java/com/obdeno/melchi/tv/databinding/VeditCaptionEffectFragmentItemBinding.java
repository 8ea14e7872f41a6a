/*
 * Binds the vedit_caption_effect_fragment_item layout: a LinearLayout root with two LinearLayout
 * children, containerFade and containerNone. Both inflate overloads inflate the layout detached
 * and then pass it to bind. bind requires both children and throws a NullPointerException naming
 * the first one it cannot find. The instance only stores references, so later changes to the views
 * go through these fields.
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

public final class VeditCaptionEffectFragmentItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerFade;

  @NonNull
  public final LinearLayout containerNone;

  private VeditCaptionEffectFragmentItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerFade, @NonNull LinearLayout containerNone) {
    this.rootView = rootView;
    this.containerFade = containerFade;
    this.containerNone = containerNone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VeditCaptionEffectFragmentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attaching, so the caller must add getRoot
    // to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VeditCaptionEffectFragmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vedit_caption_effect_fragment_item, parent, false);
    // attachToParent=true with a null parent fails at addView, so the flag needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VeditCaptionEffectFragmentItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.containerFade;
      LinearLayout containerFade = rootView.findViewById(id);
      if (containerFade == null) {
        break missingId;
      }

      id = R.id.containerNone;
      LinearLayout containerNone = rootView.findViewById(id);
      if (containerNone == null) {
        break missingId;
      }

      // containerFade is checked before containerNone, so if both are absent the error names
      // containerFade.
      return new VeditCaptionEffectFragmentItemBinding((LinearLayout) rootView, containerFade,
          containerNone);
    }
    // getResourceName turns the numeric ID back into its resource name, making the message
    // readable instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
