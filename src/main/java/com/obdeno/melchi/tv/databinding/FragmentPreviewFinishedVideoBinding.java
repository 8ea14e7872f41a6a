/*
 * Gives typed access to the fragment_preview_finished_video layout. It holds an ExoPlayer
 * PlayerView and a separate PlayerControlView, a back LinearLayout, a title TextView, and a share
 * area with a RecyclerView inside a FrameLayout. bind resolves six required ids in field order and
 * returns a binding only when all are present. The first absent id ends the search and is reported
 * by resource name in a NullPointerException. inflate wraps layout inflation and optional
 * attachment around that same bind, and getRoot returns the ConstraintLayout the fields live
 * under.
 */
package com.obdeno.melchi.tv.databinding;

import com.obdeno.melchi.tv.R;

/**
 * Binding class from Resources - fragment_preview_finished_video.xml
 */

public final class FragmentPreviewFinishedVideoBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  /**
   * Video surface from the ExoPlayer UI library; this class does not attach a player to it.
   */
  @androidx.annotation.NonNull
  public final com.google.android.exoplayer2.ui.PlayerView exoPvPreviewFinishedVideo;

  @androidx.annotation.NonNull
  public final android.widget.FrameLayout flPreviewFinishedVideoBottomShare;

  @androidx.annotation.NonNull
  public final android.widget.LinearLayout llPreviewFinishedVideoBack;

  /**
   * A control view separate from the PlayerView above. This binding does not link the two, so any
   * connection is made by the code using it.
   */
  @androidx.annotation.NonNull
  public final com.google.android.exoplayer2.ui.PlayerControlView pcvEncodingPreview;

  @androidx.annotation.NonNull
  public final androidx.recyclerview.widget.RecyclerView rvPreviewFinishedVideoShare;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvPreviewFinishedVideoTitle;

  private FragmentPreviewFinishedVideoBinding(
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @androidx.annotation.NonNull com.google.android.exoplayer2.ui.PlayerView exoPvPreviewFinishedVideo,
      @androidx.annotation.NonNull android.widget.FrameLayout flPreviewFinishedVideoBottomShare,
      @androidx.annotation.NonNull android.widget.LinearLayout llPreviewFinishedVideoBack,
      @androidx.annotation.NonNull com.google.android.exoplayer2.ui.PlayerControlView pcvEncodingPreview,
      @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView rvPreviewFinishedVideoShare,
      @androidx.annotation.NonNull android.widget.TextView tvPreviewFinishedVideoTitle) {
    this.rootView = rootView;
    this.exoPvPreviewFinishedVideo = exoPvPreviewFinishedVideo;
    this.flPreviewFinishedVideoBottomShare = flPreviewFinishedVideoBottomShare;
    this.llPreviewFinishedVideoBack = llPreviewFinishedVideoBack;
    this.pcvEncodingPreview = pcvEncodingPreview;
    this.rvPreviewFinishedVideoShare = rvPreviewFinishedVideoShare;
    this.tvPreviewFinishedVideoTitle = tvPreviewFinishedVideoTitle;
  }

  @Override
  @androidx.annotation.NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static FragmentPreviewFinishedVideoBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent must be false when parent is null, because the attach step calls addView on
   * parent.
   */
  @androidx.annotation.NonNull
  public static FragmentPreviewFinishedVideoBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    android.view.View root = inflater.inflate(com.obdeno.melchi.tv.R.layout.fragment_preview_finished_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static FragmentPreviewFinishedVideoBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    int id;
    // Each lookup sets id before searching, so when a break leaves the block, id always holds the
    // lookup that returned null. For example, if the first four views exist but
    // rvPreviewFinishedVideoShare does not, its name is the one reported and the title is never
    // searched.
    missingId: {
      id = R.id.exoPvPreviewFinishedVideo;
      com.google.android.exoplayer2.ui.PlayerView exoPvPreviewFinishedVideo = rootView.findViewById(id);
      if (exoPvPreviewFinishedVideo == null) {
        break missingId;
      }

      id = R.id.flPreviewFinishedVideoBottomShare;
      android.widget.FrameLayout flPreviewFinishedVideoBottomShare = rootView.findViewById(id);
      if (flPreviewFinishedVideoBottomShare == null) {
        break missingId;
      }

      id = R.id.llPreviewFinishedVideoBack;
      android.widget.LinearLayout llPreviewFinishedVideoBack = rootView.findViewById(id);
      if (llPreviewFinishedVideoBack == null) {
        break missingId;
      }

      id = R.id.pcvEncodingPreview;
      com.google.android.exoplayer2.ui.PlayerControlView pcvEncodingPreview = rootView.findViewById(id);
      if (pcvEncodingPreview == null) {
        break missingId;
      }

      id = R.id.rvPreviewFinishedVideoShare;
      androidx.recyclerview.widget.RecyclerView rvPreviewFinishedVideoShare = rootView.findViewById(id);
      if (rvPreviewFinishedVideoShare == null) {
        break missingId;
      }

      id = R.id.tvPreviewFinishedVideoTitle;
      android.widget.TextView tvPreviewFinishedVideoTitle = rootView.findViewById(id);
      if (tvPreviewFinishedVideoTitle == null) {
        break missingId;
      }

      return new FragmentPreviewFinishedVideoBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, exoPvPreviewFinishedVideo, flPreviewFinishedVideoBottomShare, llPreviewFinishedVideoBack, pcvEncodingPreview, rvPreviewFinishedVideoShare, tvPreviewFinishedVideoTitle);
    }
    // getResourceName turns the numeric id into a package:type/entry string for the message. It
    // throws Resources.NotFoundException itself if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
