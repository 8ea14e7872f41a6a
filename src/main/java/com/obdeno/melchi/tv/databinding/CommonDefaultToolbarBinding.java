/*
 * Wraps the common_default_toolbar layout: a FrameLayout root holding an ImageView imgBack and two
 * AppCompatTextView fields, txtRight and txtTitle. Both inflate overloads pass the new root to
 * bind, which finds the three children in that order and throws on the first one that is missing.
 */
package com.obdeno.melchi.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.obdeno.melchi.tv.R;

public final class CommonDefaultToolbarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final AppCompatTextView txtRight;

  @NonNull
  public final AppCompatTextView txtTitle;

  /**
   * Reached only from bind, after all three lookups have returned non-null views.
   */
  private CommonDefaultToolbarBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgBack,
      @NonNull AppCompatTextView txtRight, @NonNull AppCompatTextView txtTitle) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.txtRight = txtRight;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDefaultToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDefaultToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the returned view is the layout's own root rather than
    // the parent.
    View root = inflater.inflate(R.layout.common_default_toolbar, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDefaultToolbarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run as imgBack, txtRight, then txtTitle; a missing txtRight stops the sequence
    // before txtTitle is searched.
    missingId: {
      id = R.id.imgBack;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.txtRight;
      AppCompatTextView txtRight = rootView.findViewById(id);
      if (txtRight == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      AppCompatTextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout, or it throws ClassCastException.
      return new CommonDefaultToolbarBinding((FrameLayout) rootView, imgBack, txtRight, txtTitle);
    }
    // getResourceName throws Resources.NotFoundException if id does not belong to these resources,
    // in place of the message built below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
