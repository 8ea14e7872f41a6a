/*
 * Inflates the template engine layout and exposes the TextureView it contains, with a FrameLayout
 * as root. Both inflate overloads go through bind, which finds that single view or throws
 * NullPointerException naming its ID.
 */
package com.obdeno.melchi.tv.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obdeno.melchi.tv.R;

public final class TemplateMakingEngineBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextureView engineTextureView;

  private TemplateMakingEngineBinding(@NonNull FrameLayout rootView,
      @NonNull TextureView engineTextureView) {
    this.rootView = rootView;
    this.engineTextureView = engineTextureView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateMakingEngineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateMakingEngineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params but is not attached by the inflater. A separate
    // addView attaches only when asked, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.template_making_engine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateMakingEngineBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.engineTextureView;
      TextureView engineTextureView = rootView.findViewById(id);
      if (engineTextureView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout, otherwise ClassCastException.
      return new TemplateMakingEngineBinding((FrameLayout) rootView, engineTextureView);
    }
    // Reached only when engineTextureView was not found, so the message always carries that ID's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
