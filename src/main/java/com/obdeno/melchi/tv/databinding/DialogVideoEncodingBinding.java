/*
 * Binds the video encoding dialog layout to typed fields: an IndicatorSeekBar, a
 * LottieAnimationView, two LinearLayouts and four TextViews. Either inflate overload inflates
 * R.layout.dialog_video_encoding and passes the view to bind, which resolves each child in a fixed
 * order. An instance exists only when every lookup succeeds; otherwise bind throws a
 * NullPointerException naming the first id it could not find.
 */
package com.obdeno.melchi.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.obdeno.melchi.tv.R;
import com.warkiz.widget.IndicatorSeekBar;

public final class DialogVideoEncodingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView: bind assigns the root itself here rather than finding a child.
   */
  @NonNull
  public final FrameLayout flButtonDialogRemoveContainer;

  /**
   * A third-party seek bar type; if the view under this id is of another class, the cast in bind
   * throws ClassCastException.
   */
  @NonNull
  public final IndicatorSeekBar idsVideoEncodingPercent;

  @NonNull
  public final LottieAnimationView lavEncodingComplete;

  @NonNull
  public final LinearLayout llVideoEncodingComplete;

  @NonNull
  public final LinearLayout llVideoEncodingWorking;

  @NonNull
  public final TextView tvVideoEncodingCancelBtn;

  @NonNull
  public final TextView tvVideoEncodingCompleteBtn;

  @NonNull
  public final TextView tvVideoEncodingPercent;

  @NonNull
  public final TextView tvVideoEncodingRemainTime;

  private DialogVideoEncodingBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flButtonDialogRemoveContainer,
      @NonNull IndicatorSeekBar idsVideoEncodingPercent,
      @NonNull LottieAnimationView lavEncodingComplete,
      @NonNull LinearLayout llVideoEncodingComplete, @NonNull LinearLayout llVideoEncodingWorking,
      @NonNull TextView tvVideoEncodingCancelBtn, @NonNull TextView tvVideoEncodingCompleteBtn,
      @NonNull TextView tvVideoEncodingPercent, @NonNull TextView tvVideoEncodingRemainTime) {
    this.rootView = rootView;
    this.flButtonDialogRemoveContainer = flButtonDialogRemoveContainer;
    this.idsVideoEncodingPercent = idsVideoEncodingPercent;
    this.lavEncodingComplete = lavEncodingComplete;
    this.llVideoEncodingComplete = llVideoEncodingComplete;
    this.llVideoEncodingWorking = llVideoEncodingWorking;
    this.tvVideoEncodingCancelBtn = tvVideoEncodingCancelBtn;
    this.tvVideoEncodingCompleteBtn = tvVideoEncodingCompleteBtn;
    this.tvVideoEncodingPercent = tvVideoEncodingPercent;
    this.tvVideoEncodingRemainTime = tvVideoEncodingRemainTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoEncodingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoEncodingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the view to parent only when attachToParent is true,
    // which then requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_video_encoding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoEncodingBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one ends in the exception below.
    int id;
    missingId: {
      // A root that is not a FrameLayout fails here with ClassCastException before any lookup.
      FrameLayout flButtonDialogRemoveContainer = (FrameLayout) rootView;

      id = R.id.idsVideoEncodingPercent;
      // findViewById searches the root and its descendants; the assignment casts the result, so
      // only a wholly absent view reaches the null check.
      IndicatorSeekBar idsVideoEncodingPercent = rootView.findViewById(id);
      if (idsVideoEncodingPercent == null) {
        break missingId;
      }

      id = R.id.lavEncodingComplete;
      LottieAnimationView lavEncodingComplete = rootView.findViewById(id);
      if (lavEncodingComplete == null) {
        break missingId;
      }

      id = R.id.llVideoEncodingComplete;
      LinearLayout llVideoEncodingComplete = rootView.findViewById(id);
      if (llVideoEncodingComplete == null) {
        break missingId;
      }

      id = R.id.llVideoEncodingWorking;
      LinearLayout llVideoEncodingWorking = rootView.findViewById(id);
      if (llVideoEncodingWorking == null) {
        break missingId;
      }

      id = R.id.tvVideoEncodingCancelBtn;
      TextView tvVideoEncodingCancelBtn = rootView.findViewById(id);
      if (tvVideoEncodingCancelBtn == null) {
        break missingId;
      }

      id = R.id.tvVideoEncodingCompleteBtn;
      TextView tvVideoEncodingCompleteBtn = rootView.findViewById(id);
      if (tvVideoEncodingCompleteBtn == null) {
        break missingId;
      }

      id = R.id.tvVideoEncodingPercent;
      TextView tvVideoEncodingPercent = rootView.findViewById(id);
      if (tvVideoEncodingPercent == null) {
        break missingId;
      }

      id = R.id.tvVideoEncodingRemainTime;
      TextView tvVideoEncodingRemainTime = rootView.findViewById(id);
      if (tvVideoEncodingRemainTime == null) {
        break missingId;
      }

      return new DialogVideoEncodingBinding((FrameLayout) rootView, flButtonDialogRemoveContainer,
          idsVideoEncodingPercent, lavEncodingComplete, llVideoEncodingComplete,
          llVideoEncodingWorking, tvVideoEncodingCancelBtn, tvVideoEncodingCompleteBtn,
          tvVideoEncodingPercent, tvVideoEncodingRemainTime);
    }
    // For example, if tvVideoEncodingRemainTime is absent, id holds that resource, and the message
    // ends with package:id/tvVideoEncodingRemainTime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
