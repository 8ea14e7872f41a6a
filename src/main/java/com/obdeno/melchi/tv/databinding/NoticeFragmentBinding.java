/*
 * Wraps the notice_fragment layout, a LinearLayout root holding the btnBack AppCompatImageView and
 * the rvNotice EpoxyRecyclerView. Both inflate overloads end in bind, which finds the two views by
 * id under the root and returns the holder. If a view is absent, it throws a NullPointerException
 * with the resource name of the first one it could not find.
 */
package com.obdeno.melchi.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.obdeno.melchi.tv.R;

public final class NoticeFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final EpoxyRecyclerView rvNotice;

  private NoticeFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView btnBack, @NonNull EpoxyRecyclerView rvNotice) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.rvNotice = rvNotice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoticeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, so the parent only supplies layout params; attachToParent
    // with a null parent throws from addView.
    View root = inflater.inflate(R.layout.notice_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticeFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    // btnBack is checked before rvNotice, so if both are absent only btnBack is reported.
    missingId: {
      id = R.id.btnBack;
      AppCompatImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.rvNotice;
      EpoxyRecyclerView rvNotice = rootView.findViewById(id);
      if (rvNotice == null) {
        break missingId;
      }

      // Casting throws ClassCastException if the root is not a LinearLayout.
      return new NoticeFragmentBinding((LinearLayout) rootView, btnBack, rvNotice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
