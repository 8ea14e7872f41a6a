/*
 * Holds typed references to the seven child views of the clip_timeline_fragment layout: two image
 * views, a LithoView, a plain View, a RecyclerView, a nested FrameLayout and a TextView. The
 * static inflate methods create the layout under an optional parent and pass the new root to bind,
 * which finds each child by ID in a fixed order. A binding is returned only when every view is
 * present; the first absent ID aborts with a NullPointerException that names it.
 */
package com.obdeno.melchi.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.litho.LithoView;
import com.obdeno.melchi.tv.R;

public final class ClipTimelineFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivAddSceneBtn;

  @NonNull
  public final ImageView ivPlayBtn;

  /**
   * Typed as LithoView, so the view at this ID must be a LithoView, or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final LithoView lithoTimeline;

  /**
   * Held only as View, so a view of any type at this ID satisfies bind.
   */
  @NonNull
  public final View removeLine;

  @NonNull
  public final RecyclerView rvClip;

  @NonNull
  public final FrameLayout swapContainer;

  @NonNull
  public final TextView tvDragDropRemove;

  private ClipTimelineFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivAddSceneBtn, @NonNull ImageView ivPlayBtn,
      @NonNull LithoView lithoTimeline, @NonNull View removeLine, @NonNull RecyclerView rvClip,
      @NonNull FrameLayout swapContainer, @NonNull TextView tvDragDropRemove) {
    this.rootView = rootView;
    this.ivAddSceneBtn = ivAddSceneBtn;
    this.ivPlayBtn = ivPlayBtn;
    this.lithoTimeline = lithoTimeline;
    this.removeLine = removeLine;
    this.rvClip = rvClip;
    this.swapContainer = swapContainer;
    this.tvDragDropRemove = tvDragDropRemove;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClipTimelineFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's own layout_ attributes are not turned into layout params until
    // some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClipTimelineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.clip_timeline_fragment, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent makes the addView call throw a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClipTimelineFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in field order. If ivPlayBtn is absent, the break leaves id at
    // R.id.ivPlayBtn, and the five views after it are never searched.
    missingId: {
      id = R.id.ivAddSceneBtn;
      AppCompatImageView ivAddSceneBtn = rootView.findViewById(id);
      if (ivAddSceneBtn == null) {
        break missingId;
      }

      id = R.id.ivPlayBtn;
      ImageView ivPlayBtn = rootView.findViewById(id);
      if (ivPlayBtn == null) {
        break missingId;
      }

      id = R.id.lithoTimeline;
      LithoView lithoTimeline = rootView.findViewById(id);
      if (lithoTimeline == null) {
        break missingId;
      }

      id = R.id.removeLine;
      View removeLine = rootView.findViewById(id);
      if (removeLine == null) {
        break missingId;
      }

      id = R.id.rvClip;
      RecyclerView rvClip = rootView.findViewById(id);
      if (rvClip == null) {
        break missingId;
      }

      id = R.id.swapContainer;
      FrameLayout swapContainer = rootView.findViewById(id);
      if (swapContainer == null) {
        break missingId;
      }

      id = R.id.tvDragDropRemove;
      TextView tvDragDropRemove = rootView.findViewById(id);
      if (tvDragDropRemove == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast; the check comes only after all seven lookups
      // succeed.
      return new ClipTimelineFragmentBinding((FrameLayout) rootView, ivAddSceneBtn, ivPlayBtn,
          lithoTimeline, removeLine, rvClip, swapContainer, tvDragDropRemove);
    }
    // The name is resolved only on failure, so a successful bind never pays for this lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
