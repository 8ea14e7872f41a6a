/*
 * Inflates or wraps one row-header layout and exposes its LinearLayout root and its txtNone text
 * view as final fields. Both inflate overloads end in bind, which looks up the child and is the
 * only path to the private constructor, so every binding it returns holds non-null views.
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

public final class VeditDetailColorFilterRvHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtNone;

  private VeditDetailColorFilterRvHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtNone) {
    this.rootView = rootView;
    this.txtNone = txtNone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VeditDetailColorFilterRvHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VeditDetailColorFilterRvHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it. Attaching is done
    // by hand so that bind receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.vedit_detail_color_filter_rv_header, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VeditDetailColorFilterRvHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      TextView txtNone = rootView.findViewById(R.id.txtNone);
      if (txtNone == null) {
        id = R.id.txtNone;
        break missingId;
      }

      return new VeditDetailColorFilterRvHeaderBinding((LinearLayout) rootView, txtNone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
