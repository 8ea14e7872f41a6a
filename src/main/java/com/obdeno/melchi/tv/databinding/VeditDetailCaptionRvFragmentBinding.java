/*
 * Wraps a layout whose root is a RecyclerView, exposed both as the root and as rvCaption. inflate
 * builds the tree and calls bind, which rejects null and then casts the root for each field
 * without any id lookup.
 */
package com.obdeno.melchi.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obdeno.melchi.tv.R;

public final class VeditDetailCaptionRvFragmentBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvCaption;

  private VeditDetailCaptionRvFragmentBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvCaption) {
    this.rootView = rootView;
    this.rvCaption = rvCaption;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static VeditDetailCaptionRvFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VeditDetailCaptionRvFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, using parent only for layout params; the addView below needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.vedit_detail_caption_rv_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VeditDetailCaptionRvFragmentBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // rvCaption is the root itself, so both fields point at one RecyclerView.
    RecyclerView rvCaption = (RecyclerView) rootView;

    return new VeditDetailCaptionRvFragmentBinding((RecyclerView) rootView, rvCaption);
  }
}
