/*
 * Binds the item_simple_edit_audio_play layout, whose root is a LinearLayout, to three ImageViews,
 * a ProgressBar and a TextView found by ID. The field llSimpleEditAudio is not looked up: bind
 * assigns it the root itself, so the field and getRoot return the same object. inflate builds the
 * tree and passes it to bind, which throws on the first required child it cannot find.
 */
package com.obdeno.melchi.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obdeno.melchi.tv.R;

public final class ItemSimpleEditAudioPlayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgDownload;

  @NonNull
  public final ImageView ivSimpleEditAudioPlayPauseBtn;

  @NonNull
  public final ImageView ivSimpleEditAudioPlayPlayBtn;

  /**
   * Same object as rootView; bind casts the root rather than searching for it.
   */
  @NonNull
  public final LinearLayout llSimpleEditAudio;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvSimpleEditAudio;

  private ItemSimpleEditAudioPlayBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgDownload, @NonNull ImageView ivSimpleEditAudioPlayPauseBtn,
      @NonNull ImageView ivSimpleEditAudioPlayPlayBtn, @NonNull LinearLayout llSimpleEditAudio,
      @NonNull ProgressBar progressBar, @NonNull TextView tvSimpleEditAudio) {
    this.rootView = rootView;
    this.imgDownload = imgDownload;
    this.ivSimpleEditAudioPlayPauseBtn = ivSimpleEditAudioPlayPauseBtn;
    this.ivSimpleEditAudioPlayPlayBtn = ivSimpleEditAudioPlayPlayBtn;
    this.llSimpleEditAudio = llSimpleEditAudio;
    this.progressBar = progressBar;
    this.tvSimpleEditAudio = tvSimpleEditAudio;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSimpleEditAudioPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSimpleEditAudioPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; adding the root to it is left to the next step.
    View root = inflater.inflate(R.layout.item_simple_edit_audio_play, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSimpleEditAudioPlayBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Order matters for the error: imgDownload is checked first, so a layout lacking both it and
      // progressBar reports imgDownload.
      id = R.id.imgDownload;
      ImageView imgDownload = rootView.findViewById(id);
      if (imgDownload == null) {
        break missingId;
      }

      id = R.id.ivSimpleEditAudioPlayPauseBtn;
      ImageView ivSimpleEditAudioPlayPauseBtn = rootView.findViewById(id);
      if (ivSimpleEditAudioPlayPauseBtn == null) {
        break missingId;
      }

      id = R.id.ivSimpleEditAudioPlayPlayBtn;
      ImageView ivSimpleEditAudioPlayPlayBtn = rootView.findViewById(id);
      if (ivSimpleEditAudioPlayPlayBtn == null) {
        break missingId;
      }

      // The root needs no lookup or null check and its ID is not consulted; a root that is not a
      // LinearLayout throws ClassCastException here, before the remaining lookups run.
      LinearLayout llSimpleEditAudio = (LinearLayout) rootView;

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvSimpleEditAudio;
      TextView tvSimpleEditAudio = rootView.findViewById(id);
      if (tvSimpleEditAudio == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as llSimpleEditAudio.
      return new ItemSimpleEditAudioPlayBinding((LinearLayout) rootView, imgDownload,
          ivSimpleEditAudioPlayPauseBtn, ivSimpleEditAudioPlayPlayBtn, llSimpleEditAudio,
          progressBar, tvSimpleEditAudio);
    }
    // id still holds the last ID assigned, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
