/*
 * Binds a LinearLayout row whose only required child is the AppCompatTextView txtTitle. inflate
 * builds R.layout.vedit_detail_color_filter_rv_footer and passes it to bind, which either returns
 * the holder or throws if txtTitle is absent.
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

public final class VeditDetailColorFilterRvFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView txtTitle;

  private VeditDetailColorFilterRvFooterBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView txtTitle) {
    this.rootView = rootView;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VeditDetailColorFilterRvFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VeditDetailColorFilterRvFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vedit_detail_color_filter_rv_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VeditDetailColorFilterRvFooterBinding bind(@NonNull View rootView) {
    // With a single lookup, R.id.txtTitle is used directly and no labelled block is needed. A view
    // of another class under this id throws ClassCastException.
    AppCompatTextView txtTitle = rootView.findViewById(R.id.txtTitle);
    if (txtTitle == null) {
      // For example, if txtTitle is absent, the message ends in id/txtTitle.
      String missingId = rootView.getResources().getResourceName(R.id.txtTitle);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException unless the layout's root element is a LinearLayout.
    return new VeditDetailColorFilterRvFooterBinding((LinearLayout) rootView, txtTitle);
  }
}
