/*
 * Wraps the vedit_video_engine_fragment layout, a FrameLayout root holding one SurfaceView, in a
 * binding that exposes that SurfaceView as engineTextureView. Creation goes through inflate, then
 * optional manual attachment to the parent, then bind. bind fails with a NullPointerException
 * naming the id when the view is absent.
 */
package com.obdeno.melchi.tv.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obdeno.melchi.tv.R;

public final class VeditVideoEngineFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The field's type is SurfaceView, so code using it works through the SurfaceView API whatever
   * the field name suggests.
   */
  @NonNull
  public final SurfaceView engineTextureView;

  private VeditVideoEngineFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull SurfaceView engineTextureView) {
    this.rootView = rootView;
    this.engineTextureView = engineTextureView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VeditVideoEngineFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VeditVideoEngineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vedit_video_engine_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VeditVideoEngineFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.engineTextureView;
      // A view with this id that is not a SurfaceView makes the generic findViewById assignment
      // throw ClassCastException instead of returning null.
      SurfaceView engineTextureView = rootView.findViewById(id);
      if (engineTextureView == null) {
        break missingId;
      }

      return new VeditVideoEngineFragmentBinding((FrameLayout) rootView, engineTextureView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
