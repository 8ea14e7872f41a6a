/*
 * Binds the gallery_img_rv_item_header layout, a LinearLayout root with a single header text view.
 * inflate builds the view and passes it to bind. bind finds the text view by id or throws a
 * NullPointerException naming that id.
 */
package com.obdeno.melchi.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.obdeno.melchi.tv.R;

public final class GalleryImgRvItemHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView txtHeader;

  private GalleryImgRvItemHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView txtHeader) {
    this.rootView = rootView;
    this.txtHeader = txtHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryImgRvItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryImgRvItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout parameters come from parent while attachment is done by hand; attachToParent true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.gallery_img_rv_item_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryImgRvItemHeaderBinding bind(@NonNull View rootView) {
    int id;
    // With one child, a break from this labeled block can only leave txtHeader's id in id.
    missingId: {
      id = R.id.txtHeader;
      AppCompatTextView txtHeader = rootView.findViewById(id);
      if (txtHeader == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new GalleryImgRvItemHeaderBinding((LinearLayout) rootView, txtHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
