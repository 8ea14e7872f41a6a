/*
 * Binds the gallery_seek_media_section layout, a ConstraintLayout root with sixteen required child
 * views. These are an ExoPlayer PlayerView, two SurfaceViews, ImageViews, a check box, an
 * IndicatorSeekBar, a thumbnail RecyclerView, a Toolbar, a TextView and several container layouts.
 * inflate loads the layout detached and passes its root to bind. bind finds each child by ID in a
 * fixed order and builds the binding only if all sixteen are present. Callers reach the views
 * through public final fields that the constructor sets once.
 */
package com.obdeno.melchi.tv.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.obdeno.melchi.tv.R;
import com.warkiz.widget.IndicatorSeekBar;

/**
 * Keeping the root private and returning it from getRoot as ConstraintLayout, a narrower type than
 * ViewBinding declares, spares callers a cast.
 */
public final class GallerySeekMediaSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnPlay;

  @NonNull
  public final AppCompatCheckBox chkClip;

  @NonNull
  public final LinearLayout containerBlur;

  @NonNull
  public final ConstraintLayout containerPlayer;

  @NonNull
  public final LinearLayout containerSelectTime;

  @NonNull
  public final LinearLayout containerThumnail;

  @NonNull
  public final FrameLayout containerTimeLine;

  @NonNull
  public final LinearLayout containerTop;

  @NonNull
  public final ImageView imgTest;

  /**
   * The binding only holds this PlayerView; nothing here attaches a player to it.
   */
  @NonNull
  public final PlayerView previewPlayer;

  @NonNull
  public final RecyclerView rvThumnail;

  @NonNull
  public final IndicatorSeekBar seekBar;

  @NonNull
  public final SurfaceView tempSurface;

  @NonNull
  public final SurfaceView tempSurface2;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtApplySameSettingClip;

  /**
   * Private, so instances come only from bind. The argument order matches the lookups in bind, so
   * swapping two arguments of the same type would still compile but wire the wrong views. Examples
   * are tempSurface and tempSurface2, or the LinearLayout containers.
   */
  private GallerySeekMediaSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnPlay, @NonNull AppCompatCheckBox chkClip,
      @NonNull LinearLayout containerBlur, @NonNull ConstraintLayout containerPlayer,
      @NonNull LinearLayout containerSelectTime, @NonNull LinearLayout containerThumnail,
      @NonNull FrameLayout containerTimeLine, @NonNull LinearLayout containerTop,
      @NonNull ImageView imgTest, @NonNull PlayerView previewPlayer,
      @NonNull RecyclerView rvThumnail, @NonNull IndicatorSeekBar seekBar,
      @NonNull SurfaceView tempSurface, @NonNull SurfaceView tempSurface2, @NonNull Toolbar toolbar,
      @NonNull TextView txtApplySameSettingClip) {
    this.rootView = rootView;
    this.btnPlay = btnPlay;
    this.chkClip = chkClip;
    this.containerBlur = containerBlur;
    this.containerPlayer = containerPlayer;
    this.containerSelectTime = containerSelectTime;
    this.containerThumnail = containerThumnail;
    this.containerTimeLine = containerTimeLine;
    this.containerTop = containerTop;
    this.imgTest = imgTest;
    this.previewPlayer = previewPlayer;
    this.rvThumnail = rvThumnail;
    this.seekBar = seekBar;
    this.tempSurface = tempSurface;
    this.tempSurface2 = tempSurface2;
    this.toolbar = toolbar;
    this.txtApplySameSettingClip = txtApplySameSettingClip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GallerySeekMediaSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater cannot build layout params for the root, so its layout_
    // attributes from the XML are not applied, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GallerySeekMediaSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes LayoutInflater use parent only for layout params, and the branch below
    // attaches explicitly. Calling with attachToParent true and a null parent throws
    // NullPointerException from addView.
    View root = inflater.inflate(R.layout.gallery_seek_media_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GallerySeekMediaSectionBinding bind(@NonNull View rootView) {
    int id;
    // Sixteen lookups run in field order, and each writes its ID to id first. The first null
    // breaks out of the labeled block and skips the rest. For example, if seekBar is missing,
    // btnPlay through rvThumnail are found, id is left as R.id.seekBar, and tempSurface onward are
    // never searched. findViewById searches the whole subtree, so a view nested inside one of the
    // containers still counts as found.
    missingId: {
      id = R.id.btnPlay;
      ImageView btnPlay = rootView.findViewById(id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.chkClip;
      AppCompatCheckBox chkClip = rootView.findViewById(id);
      if (chkClip == null) {
        break missingId;
      }

      id = R.id.containerBlur;
      LinearLayout containerBlur = rootView.findViewById(id);
      if (containerBlur == null) {
        break missingId;
      }

      id = R.id.containerPlayer;
      ConstraintLayout containerPlayer = rootView.findViewById(id);
      if (containerPlayer == null) {
        break missingId;
      }

      id = R.id.containerSelectTime;
      LinearLayout containerSelectTime = rootView.findViewById(id);
      if (containerSelectTime == null) {
        break missingId;
      }

      id = R.id.containerThumnail;
      LinearLayout containerThumnail = rootView.findViewById(id);
      if (containerThumnail == null) {
        break missingId;
      }

      id = R.id.containerTimeLine;
      FrameLayout containerTimeLine = rootView.findViewById(id);
      if (containerTimeLine == null) {
        break missingId;
      }

      id = R.id.containerTop;
      LinearLayout containerTop = rootView.findViewById(id);
      if (containerTop == null) {
        break missingId;
      }

      id = R.id.imgTest;
      ImageView imgTest = rootView.findViewById(id);
      if (imgTest == null) {
        break missingId;
      }

      id = R.id.previewPlayer;
      PlayerView previewPlayer = rootView.findViewById(id);
      if (previewPlayer == null) {
        break missingId;
      }

      id = R.id.rvThumnail;
      RecyclerView rvThumnail = rootView.findViewById(id);
      if (rvThumnail == null) {
        break missingId;
      }

      id = R.id.seekBar;
      IndicatorSeekBar seekBar = rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tempSurface;
      SurfaceView tempSurface = rootView.findViewById(id);
      if (tempSurface == null) {
        break missingId;
      }

      id = R.id.tempSurface2;
      SurfaceView tempSurface2 = rootView.findViewById(id);
      if (tempSurface2 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtApplySameSettingClip;
      TextView txtApplySameSettingClip = rootView.findViewById(id);
      if (txtApplySameSettingClip == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; the cast still requires the root to be a
      // ConstraintLayout.
      return new GallerySeekMediaSectionBinding((ConstraintLayout) rootView, btnPlay, chkClip,
          containerBlur, containerPlayer, containerSelectTime, containerThumnail, containerTimeLine,
          containerTop, imgTest, previewPlayer, rvThumnail, seekBar, tempSurface, tempSurface2,
          toolbar, txtApplySameSettingClip);
    }
    // Converts the leftover id into its resource name so the NullPointerException names the
    // missing view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
