/*
 * Wraps the inflated editor layout and holds final references to 23 child views looked up by id,
 * plus the root view exposed under two names. Both inflate overloads load the layout and pass its
 * root to bind. bind checks each view in a fixed order and builds the binding only when every one
 * is found. If a view is absent, bind throws a NullPointerException that names that view's
 * resource. All references are set once in the private constructor, so a binding is tied to a
 * single view tree.
 */
package com.obdeno.melchi.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.tabs.TabLayout;
import com.obdeno.melchi.tv.R;

public final class EditorMainFragmentBinding implements ViewBinding {
  /**
   * Top view of the inflated layout. getRoot returns it, and the same object is also stored in
   * layoutVeditRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnRedo;

  @NonNull
  public final FrameLayout btnSave;

  @NonNull
  public final TextView btnUndo;

  @NonNull
  public final RelativeLayout containerCenterBar;

  @NonNull
  public final FrameLayout dragTargetZone;

  @NonNull
  public final FrameLayout flClipSwapContainer;

  @NonNull
  public final FrameLayout flDragDropContainer;

  @NonNull
  public final FrameLayout flDragDropContainerTop;

  @NonNull
  public final FrameLayout flEngineContainer;

  @NonNull
  public final FrameLayout flFragmentContainer;

  @NonNull
  public final FrameLayout flPreviewFinishVideoContainer;

  @NonNull
  public final FrameLayout flTextContainer;

  @NonNull
  public final FrameLayout flTimeLineContainer;

  @NonNull
  public final FrameLayout flWidgetContainer;

  @NonNull
  public final ImageView ivBack;

  /**
   * Not a separate child: bind stores the root view itself here, so this field and getRoot()
   * return the same instance.
   */
  @NonNull
  public final ConstraintLayout layoutVeditRoot;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final PlayerView pvMusic;

  @NonNull
  public final RecyclerView rvLayer;

  @NonNull
  public final TabLayout tlBottom;

  @NonNull
  public final FrameLayout toolbar;

  @NonNull
  public final TextView tvDragDropRemove;

  @NonNull
  public final TextView tvDragDropSoFar;

  @NonNull
  public final ViewPager2 vpStickerContainer;

  /**
   * Private, so instances come only from bind, which has already found every looked-up view before
   * calling this.
   */
  private EditorMainFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnRedo,
      @NonNull FrameLayout btnSave, @NonNull TextView btnUndo,
      @NonNull RelativeLayout containerCenterBar, @NonNull FrameLayout dragTargetZone,
      @NonNull FrameLayout flClipSwapContainer, @NonNull FrameLayout flDragDropContainer,
      @NonNull FrameLayout flDragDropContainerTop, @NonNull FrameLayout flEngineContainer,
      @NonNull FrameLayout flFragmentContainer, @NonNull FrameLayout flPreviewFinishVideoContainer,
      @NonNull FrameLayout flTextContainer, @NonNull FrameLayout flTimeLineContainer,
      @NonNull FrameLayout flWidgetContainer, @NonNull ImageView ivBack,
      @NonNull ConstraintLayout layoutVeditRoot, @NonNull LinearLayout llBack,
      @NonNull PlayerView pvMusic, @NonNull RecyclerView rvLayer, @NonNull TabLayout tlBottom,
      @NonNull FrameLayout toolbar, @NonNull TextView tvDragDropRemove,
      @NonNull TextView tvDragDropSoFar, @NonNull ViewPager2 vpStickerContainer) {
    this.rootView = rootView;
    this.btnRedo = btnRedo;
    this.btnSave = btnSave;
    this.btnUndo = btnUndo;
    this.containerCenterBar = containerCenterBar;
    this.dragTargetZone = dragTargetZone;
    this.flClipSwapContainer = flClipSwapContainer;
    this.flDragDropContainer = flDragDropContainer;
    this.flDragDropContainerTop = flDragDropContainerTop;
    this.flEngineContainer = flEngineContainer;
    this.flFragmentContainer = flFragmentContainer;
    this.flPreviewFinishVideoContainer = flPreviewFinishVideoContainer;
    this.flTextContainer = flTextContainer;
    this.flTimeLineContainer = flTimeLineContainer;
    this.flWidgetContainer = flWidgetContainer;
    this.ivBack = ivBack;
    this.layoutVeditRoot = layoutVeditRoot;
    this.llBack = llBack;
    this.pvMusic = pvMusic;
    this.rvLayer = rvLayer;
    this.tlBottom = tlBottom;
    this.toolbar = toolbar;
    this.tvDragDropRemove = tvDragDropRemove;
    this.tvDragDropSoFar = tvDragDropSoFar;
    this.vpStickerContainer = vpStickerContainer;
  }

  /**
   * Returns the root as a ConstraintLayout, narrowing the View return type declared by
   * ViewBinding, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditorMainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is returned unattached;
    // the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditorMainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so the inflater uses parent only to build layout params. Attaching is
    // done by hand below, because an attaching inflate returns the parent rather than the layout's
    // own root, and bind needs that root.
    View root = inflater.inflate(R.layout.editor_main_fragment, parent, false);
    // When attachToParent is true, parent must be non-null despite @Nullable, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run from btnRedo to vpStickerContainer. For example, if btnRedo and btnSave exist but
   * btnUndo does not, id still holds R.id.btnUndo when the block exits, and the thrown message
   * names btnUndo's resource.
   */
  @NonNull
  public static EditorMainFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnRedo;
      // findViewById searches the whole subtree, not only direct children. Its generic result is
      // cast to the declared type, so a view with this id but a different class fails with
      // ClassCastException instead of the missing-view error.
      TextView btnRedo = rootView.findViewById(id);
      if (btnRedo == null) {
        break missingId;
      }

      id = R.id.btnSave;
      FrameLayout btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btnUndo;
      TextView btnUndo = rootView.findViewById(id);
      if (btnUndo == null) {
        break missingId;
      }

      id = R.id.containerCenterBar;
      RelativeLayout containerCenterBar = rootView.findViewById(id);
      if (containerCenterBar == null) {
        break missingId;
      }

      id = R.id.dragTargetZone;
      FrameLayout dragTargetZone = rootView.findViewById(id);
      if (dragTargetZone == null) {
        break missingId;
      }

      id = R.id.flClipSwapContainer;
      FrameLayout flClipSwapContainer = rootView.findViewById(id);
      if (flClipSwapContainer == null) {
        break missingId;
      }

      id = R.id.flDragDropContainer;
      FrameLayout flDragDropContainer = rootView.findViewById(id);
      if (flDragDropContainer == null) {
        break missingId;
      }

      id = R.id.flDragDropContainerTop;
      FrameLayout flDragDropContainerTop = rootView.findViewById(id);
      if (flDragDropContainerTop == null) {
        break missingId;
      }

      id = R.id.flEngineContainer;
      FrameLayout flEngineContainer = rootView.findViewById(id);
      if (flEngineContainer == null) {
        break missingId;
      }

      id = R.id.flFragmentContainer;
      FrameLayout flFragmentContainer = rootView.findViewById(id);
      if (flFragmentContainer == null) {
        break missingId;
      }

      id = R.id.flPreviewFinishVideoContainer;
      FrameLayout flPreviewFinishVideoContainer = rootView.findViewById(id);
      if (flPreviewFinishVideoContainer == null) {
        break missingId;
      }

      id = R.id.flTextContainer;
      FrameLayout flTextContainer = rootView.findViewById(id);
      if (flTextContainer == null) {
        break missingId;
      }

      id = R.id.flTimeLineContainer;
      FrameLayout flTimeLineContainer = rootView.findViewById(id);
      if (flTimeLineContainer == null) {
        break missingId;
      }

      id = R.id.flWidgetContainer;
      FrameLayout flWidgetContainer = rootView.findViewById(id);
      if (flWidgetContainer == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      // Not looked up: the root itself must be a ConstraintLayout. This cast runs before llBack
      // and the later views are checked, so a root of another class fails here with
      // ClassCastException whatever follows.
      ConstraintLayout layoutVeditRoot = (ConstraintLayout) rootView;

      id = R.id.llBack;
      LinearLayout llBack = rootView.findViewById(id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.pvMusic;
      PlayerView pvMusic = rootView.findViewById(id);
      if (pvMusic == null) {
        break missingId;
      }

      id = R.id.rvLayer;
      RecyclerView rvLayer = rootView.findViewById(id);
      if (rvLayer == null) {
        break missingId;
      }

      id = R.id.tlBottom;
      TabLayout tlBottom = rootView.findViewById(id);
      if (tlBottom == null) {
        break missingId;
      }

      id = R.id.toolbar;
      FrameLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvDragDropRemove;
      TextView tvDragDropRemove = rootView.findViewById(id);
      if (tvDragDropRemove == null) {
        break missingId;
      }

      id = R.id.tvDragDropSoFar;
      TextView tvDragDropSoFar = rootView.findViewById(id);
      if (tvDragDropSoFar == null) {
        break missingId;
      }

      id = R.id.vpStickerContainer;
      ViewPager2 vpStickerContainer = rootView.findViewById(id);
      if (vpStickerContainer == null) {
        break missingId;
      }

      // Reached only when all 23 lookups succeed. The root is cast again for the rootView field
      // and also passed as layoutVeditRoot, so both fields hold the same object.
      return new EditorMainFragmentBinding((ConstraintLayout) rootView, btnRedo, btnSave, btnUndo, containerCenterBar,
          dragTargetZone, flClipSwapContainer, flDragDropContainer, flDragDropContainerTop,
          flEngineContainer, flFragmentContainer, flPreviewFinishVideoContainer, flTextContainer,
          flTimeLineContainer, flWidgetContainer, ivBack, layoutVeditRoot, llBack, pvMusic, rvLayer,
          tlBottom, toolbar, tvDragDropRemove, tvDragDropSoFar, vpStickerContainer);
    }
    // Runs only after a break. It converts the numeric id to its full resource name in
    // package:type/entry form, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException whose message is the fixed prefix
    // followed by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
