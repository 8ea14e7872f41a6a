/*
 * Binds the gallery_seek_media_section_rv_header layout. Its LinearLayout root must contain a
 * TextView with ID leftDump, which bind finds either after inflate or on an existing view.
 */
package com.obdeno.melchi.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obdeno.melchi.tv.R;

public final class GallerySeekMediaSectionRvHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView leftDump;

  private GallerySeekMediaSectionRvHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView leftDump) {
    this.rootView = rootView;
    this.leftDump = leftDump;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GallerySeekMediaSectionRvHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so nothing is attached and no container layout params are built for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GallerySeekMediaSectionRvHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is then called on it.
    View root = inflater.inflate(R.layout.gallery_seek_media_section_rv_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GallerySeekMediaSectionRvHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only one view is required: if leftDump is absent, id keeps R.id.leftDump and the code
      // after the block reports it by name.
      id = R.id.leftDump;
      TextView leftDump = rootView.findViewById(id);
      if (leftDump == null) {
        break missingId;
      }

      // ClassCastException if the root is not a LinearLayout.
      return new GallerySeekMediaSectionRvHeaderBinding((LinearLayout) rootView, leftDump);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
