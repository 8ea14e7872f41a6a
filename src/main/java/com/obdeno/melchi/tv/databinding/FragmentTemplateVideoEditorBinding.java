/*
 * Collects typed references to the ten required views of the fragment_template_video_editor
 * layout. These are an ExoPlayer PlayerView and PlayerControlView, an OverlayCropView and a
 * TimeLineTrimmer from the utils.view package, a timeline RecyclerView, a plain progress View, a
 * header LinearLayout, and text views for description, total time and saving. Construction always
 * goes through bind, either directly on an existing tree or via inflate. bind searches the ids one
 * at a time in field order and throws a NullPointerException naming the first one absent. Because
 * the constructor is private, no binding exists with any of these fields unset.
 */
package com.obdeno.melchi.tv.databinding;

import android.view.View;

import com.obdeno.melchi.tv.R;

/**
 * Binding class from Resources - fragment_template_video_editor.xml
 */

public final class FragmentTemplateVideoEditorBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  /**
   * A view type from the app's utils.view package; this binding only holds the reference, and its
   * behavior lives in that class.
   */
  @androidx.annotation.NonNull
  public final com.obdeno.melchi.tv.utils.view.OverlayCropView ocvVideoCTDetail;

  /**
   * The field name follows the layout id R.id.pcvVideoCTDetaol, which bind looks up below. The
   * field and the id are tied only through that lookup.
   */
  @androidx.annotation.NonNull
  public final com.google.android.exoplayer2.ui.PlayerControlView pcvVideoCTDetaol;

  @androidx.annotation.NonNull
  public final com.google.android.exoplayer2.ui.PlayerView pvVideoCTDetail;

  @androidx.annotation.NonNull
  public final androidx.recyclerview.widget.RecyclerView rvVideoCropAndTrimDetailTimeLine;

  @androidx.annotation.NonNull
  public final android.widget.LinearLayout templateMediaSelectHeader;

  @androidx.annotation.NonNull
  public final com.obdeno.melchi.tv.utils.view.TimeLineTrimmer tltVideoCTD;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvTemplateVideoEditorDescription;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvVideoTotalTime;

  /**
   * Declared as a plain View, so the layout may use any View type for this id without failing the
   * lookup or the assignment.
   */
  @androidx.annotation.NonNull
  public final android.view.View vProgressBarVideoTimeLine;

  @androidx.annotation.NonNull
  public final android.widget.TextView videoCTDetailSaveBtn;

  private FragmentTemplateVideoEditorBinding(
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @androidx.annotation.NonNull com.obdeno.melchi.tv.utils.view.OverlayCropView ocvVideoCTDetail,
      @androidx.annotation.NonNull com.google.android.exoplayer2.ui.PlayerControlView pcvVideoCTDetaol,
      @androidx.annotation.NonNull com.google.android.exoplayer2.ui.PlayerView pvVideoCTDetail,
      @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView rvVideoCropAndTrimDetailTimeLine,
      @androidx.annotation.NonNull android.widget.LinearLayout templateMediaSelectHeader,
      @androidx.annotation.NonNull com.obdeno.melchi.tv.utils.view.TimeLineTrimmer tltVideoCTD,
      @androidx.annotation.NonNull android.widget.TextView tvTemplateVideoEditorDescription,
      @androidx.annotation.NonNull android.widget.TextView tvVideoTotalTime,
      @androidx.annotation.NonNull android.view.View vProgressBarVideoTimeLine,
      @androidx.annotation.NonNull android.widget.TextView videoCTDetailSaveBtn) {
    this.rootView = rootView;
    this.ocvVideoCTDetail = ocvVideoCTDetail;
    this.pcvVideoCTDetaol = pcvVideoCTDetaol;
    this.pvVideoCTDetail = pvVideoCTDetail;
    this.rvVideoCropAndTrimDetailTimeLine = rvVideoCropAndTrimDetailTimeLine;
    this.templateMediaSelectHeader = templateMediaSelectHeader;
    this.tltVideoCTD = tltVideoCTD;
    this.tvTemplateVideoEditorDescription = tvTemplateVideoEditorDescription;
    this.tvVideoTotalTime = tvVideoTotalTime;
    this.vProgressBarVideoTimeLine = vProgressBarVideoTimeLine;
    this.videoCTDetailSaveBtn = videoCTDetailSaveBtn;
  }

  @Override
  @androidx.annotation.NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: the root gets no parent-derived layout params and is returned
   * unattached.
   */
  @androidx.annotation.NonNull
  public static FragmentTemplateVideoEditorBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static FragmentTemplateVideoEditorBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater apply the root's layout_ attributes
    // as params for parent. Adding the view is left to the step below.
    android.view.View root = inflater.inflate(com.obdeno.melchi.tv.R.layout.fragment_template_video_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static FragmentTemplateVideoEditorBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    int id;
    // With ten sequential lookups, the error names only the first absent id. If both tltVideoCTD
    // and tvVideoTotalTime were missing, only tltVideoCTD appears, and later views are never
    // searched.
    missingId: {
      id = R.id.ocvVideoCTDetail;
      com.obdeno.melchi.tv.utils.view.OverlayCropView ocvVideoCTDetail = rootView.findViewById(id);
      if (ocvVideoCTDetail == null) {
        break missingId;
      }

      id = R.id.pcvVideoCTDetaol;
      com.google.android.exoplayer2.ui.PlayerControlView pcvVideoCTDetaol = rootView.findViewById(id);
      if (pcvVideoCTDetaol == null) {
        break missingId;
      }

      id = R.id.pvVideoCTDetail;
      com.google.android.exoplayer2.ui.PlayerView pvVideoCTDetail = rootView.findViewById(id);
      if (pvVideoCTDetail == null) {
        break missingId;
      }

      id = R.id.rvVideoCropAndTrimDetailTimeLine;
      androidx.recyclerview.widget.RecyclerView rvVideoCropAndTrimDetailTimeLine = rootView.findViewById(id);
      if (rvVideoCropAndTrimDetailTimeLine == null) {
        break missingId;
      }

      id = R.id.templateMediaSelectHeader;
      android.widget.LinearLayout templateMediaSelectHeader = rootView.findViewById(id);
      if (templateMediaSelectHeader == null) {
        break missingId;
      }

      id = R.id.tltVideoCTD;
      com.obdeno.melchi.tv.utils.view.TimeLineTrimmer tltVideoCTD = rootView.findViewById(id);
      if (tltVideoCTD == null) {
        break missingId;
      }

      id = R.id.tvTemplateVideoEditorDescription;
      android.widget.TextView tvTemplateVideoEditorDescription = rootView.findViewById(id);
      if (tvTemplateVideoEditorDescription == null) {
        break missingId;
      }

      id = R.id.tvVideoTotalTime;
      android.widget.TextView tvVideoTotalTime = rootView.findViewById(id);
      if (tvVideoTotalTime == null) {
        break missingId;
      }

      id = R.id.vProgressBarVideoTimeLine;
      View vProgressBarVideoTimeLine = rootView.findViewById(id);
      if (vProgressBarVideoTimeLine == null) {
        break missingId;
      }

      id = R.id.videoCTDetailSaveBtn;
      android.widget.TextView videoCTDetailSaveBtn = rootView.findViewById(id);
      if (videoCTDetailSaveBtn == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout happens only after all ten lookups succeed, so a wrong
      // root type is reported as ClassCastException, never as a missing view.
      return new FragmentTemplateVideoEditorBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, ocvVideoCTDetail, pcvVideoCTDetaol, pvVideoCTDetail, rvVideoCropAndTrimDetailTimeLine, templateMediaSelectHeader, tltVideoCTD, tvTemplateVideoEditorDescription, tvVideoTotalTime, vProgressBarVideoTimeLine, videoCTDetailSaveBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is signalled with NullPointerException. A null rootView would also fail with
    // that type, at the first findViewById call, but without this message prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
