/*
 * Wraps the my_archive_vedit_item_fragment layout, a LinearLayout root with a thumbnail ImageView
 * and two AppCompatTextViews for the date-time and the title. The inflate overloads inflate the
 * layout and hand the root to bind. bind resolves the three views by id in field order and builds
 * the holder, or throws naming the first id it could not find.
 */
package com.obdeno.melchi.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.obdeno.melchi.tv.R;

public final class MyArchiveVeditItemFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgThumbnail;

  @NonNull
  public final AppCompatTextView txtDateTime;

  @NonNull
  public final AppCompatTextView txtTitle;

  private MyArchiveVeditItemFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgThumbnail, @NonNull AppCompatTextView txtDateTime,
      @NonNull AppCompatTextView txtTitle) {
    this.rootView = rootView;
    this.imgThumbnail = imgThumbnail;
    this.txtDateTime = txtDateTime;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyArchiveVeditItemFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching, so the root gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyArchiveVeditItemFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding with addView keeps one attach path; a null parent with
    // attachToParent true throws from addView.
    View root = inflater.inflate(R.layout.my_archive_vedit_item_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyArchiveVeditItemFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    // For example, if txtDateTime is absent, imgThumbnail is found, id is then set to txtDateTime
    // and the check breaks out. The message names txtDateTime even if txtTitle is absent too.
    missingId: {
      id = R.id.imgThumbnail;
      ImageView imgThumbnail = rootView.findViewById(id);
      if (imgThumbnail == null) {
        break missingId;
      }

      id = R.id.txtDateTime;
      AppCompatTextView txtDateTime = rootView.findViewById(id);
      if (txtDateTime == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      AppCompatTextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      return new MyArchiveVeditItemFragmentBinding((LinearLayout) rootView, imgThumbnail,
          txtDateTime, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
