/*
 * Wraps the template_detail_fragment layout, a FrameLayout root with nine children. They are a
 * back icon, a making button, a LinearLayout used as a share control, two FrameLayout containers,
 * a circular progress indicator, two EpoxyRecyclerViews and a category title. Both inflate
 * overloads inflate the layout detached, add it to a parent only on request and then call bind.
 * bind resolves the children in a fixed order and throws NullPointerException naming the first id
 * it cannot find. The root is cast only after all nine are present.
 */
package com.obdeno.melchi.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.obdeno.melchi.tv.R;

public final class TemplateDetailFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView btnBack;

  /**
   * btnMaking is a text view rather than a Button widget, so its label is set through text
   * methods.
   */
  @NonNull
  public final AppCompatTextView btnMaking;

  /**
   * Unlike the share icons in the ad item bindings, btnShare here is a LinearLayout, so code
   * treating it as an image view would fail to compile.
   */
  @NonNull
  public final LinearLayout btnShare;

  @NonNull
  public final FrameLayout containerMaking;

  @NonNull
  public final FrameLayout containerShare;

  /**
   * A Material CircularProgressIndicator, kept beside the containers so download progress can be
   * shown over the screen.
   */
  @NonNull
  public final CircularProgressIndicator downloadProgress;

  /**
   * rvShare and rvTemplateDetail are both EpoxyRecyclerViews and can only be told apart by their
   * ids.
   */
  @NonNull
  public final EpoxyRecyclerView rvShare;

  @NonNull
  public final EpoxyRecyclerView rvTemplateDetail;

  @NonNull
  public final TextView txtCategoryName;

  private TemplateDetailFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView btnBack, @NonNull AppCompatTextView btnMaking,
      @NonNull LinearLayout btnShare, @NonNull FrameLayout containerMaking,
      @NonNull FrameLayout containerShare,
      @NonNull CircularProgressIndicator downloadProgress, @NonNull EpoxyRecyclerView rvShare,
      @NonNull EpoxyRecyclerView rvTemplateDetail, @NonNull TextView txtCategoryName) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnMaking = btnMaking;
    this.btnShare = btnShare;
    this.containerMaking = containerMaking;
    this.containerShare = containerShare;
    this.downloadProgress = downloadProgress;
    this.rvShare = rvShare;
    this.rvTemplateDetail = rvTemplateDetail;
    this.txtCategoryName = txtCategoryName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the FrameLayout root that bind casts; attachment, when wanted,
    // happens through the addView below.
    View root = inflater.inflate(R.layout.template_detail_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateDetailFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      // Each lookup stores its id before searching, so the first failing lookup in this order,
      // starting with btnBack, is the one reported.
      id = R.id.btnBack;
      AppCompatImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnMaking;
      AppCompatTextView btnMaking = rootView.findViewById(id);
      if (btnMaking == null) {
        break missingId;
      }

      id = R.id.btnShare;
      LinearLayout btnShare = rootView.findViewById(id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.containerMaking;
      FrameLayout containerMaking = rootView.findViewById(id);
      if (containerMaking == null) {
        break missingId;
      }

      id = R.id.containerShare;
      FrameLayout containerShare = rootView.findViewById(id);
      if (containerShare == null) {
        break missingId;
      }

      id = R.id.downloadProgress;
      CircularProgressIndicator downloadProgress = rootView.findViewById(id);
      if (downloadProgress == null) {
        break missingId;
      }

      id = R.id.rvShare;
      EpoxyRecyclerView rvShare = rootView.findViewById(id);
      if (rvShare == null) {
        break missingId;
      }

      id = R.id.rvTemplateDetail;
      EpoxyRecyclerView rvTemplateDetail = rootView.findViewById(id);
      if (rvTemplateDetail == null) {
        break missingId;
      }

      id = R.id.txtCategoryName;
      TextView txtCategoryName = rootView.findViewById(id);
      if (txtCategoryName == null) {
        break missingId;
      }

      // If every child is found but the root is not a FrameLayout, this cast throws
      // ClassCastException instead of the missing-view error.
      return new TemplateDetailFragmentBinding((FrameLayout) rootView, btnBack, btnMaking, btnShare,
          containerMaking, containerShare, downloadProgress, rvShare, rvTemplateDetail,
          txtCategoryName);
    }
    // getResourceName turns the id left by the failed lookup into a readable name for the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
