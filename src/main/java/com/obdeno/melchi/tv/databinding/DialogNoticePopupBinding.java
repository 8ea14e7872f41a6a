/*
 * Binds the notice popup layout: a ConstraintLayout root, four Guidelines, close and no-more
 * MaterialButtons, a notice ImageView and a LinearLayout footer. inflate creates the tree from
 * R.layout.dialog_notice_popup and passes the root to bind. bind performs eight lookups in a fixed
 * order and casts the root partway through. It returns an instance only when every view is
 * present. Otherwise the first missing id is reported by resource name in a NullPointerException.
 */
package com.obdeno.melchi.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.obdeno.melchi.tv.R;

public final class DialogNoticePopupBinding implements ViewBinding {
  /**
   * Unlike a FrameLayout root, this root is a ConstraintLayout, and getRoot returns that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The resource ids for the guidelines use underscores, such as bottom_guideline, while the
   * fields are camelCase. bind maps each id to its field explicitly.
   */
  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final MaterialButton btnNoticePopupClose;

  @NonNull
  public final MaterialButton btnNoticePopupNoMore;

  /**
   * This is the root view itself, so it is the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout clNoticePopupContainer;

  @NonNull
  public final ImageView ivNotice;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final LinearLayout noticePopupFooter;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final Guideline topGuideline;

  private DialogNoticePopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline bottomGuideline, @NonNull MaterialButton btnNoticePopupClose,
      @NonNull MaterialButton btnNoticePopupNoMore,
      @NonNull ConstraintLayout clNoticePopupContainer, @NonNull ImageView ivNotice,
      @NonNull Guideline leftGuideline, @NonNull LinearLayout noticePopupFooter,
      @NonNull Guideline rightGuideline, @NonNull Guideline topGuideline) {
    this.rootView = rootView;
    this.bottomGuideline = bottomGuideline;
    this.btnNoticePopupClose = btnNoticePopupClose;
    this.btnNoticePopupNoMore = btnNoticePopupNoMore;
    this.clNoticePopupContainer = clNoticePopupContainer;
    this.ivNotice = ivNotice;
    this.leftGuideline = leftGuideline;
    this.noticePopupFooter = noticePopupFooter;
    this.rightGuideline = rightGuideline;
    this.topGuideline = topGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The return type narrows the ViewBinding contract to ConstraintLayout, so callers can use
    // constraint APIs without a cast.
    return rootView;
  }

  @NonNull
  public static DialogNoticePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoticePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, and addView follows only when attachToParent is true.
    // parent must be non-null in that case.
    View root = inflater.inflate(R.layout.dialog_notice_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoticePopupBinding bind(@NonNull View rootView) {
    // This tracks the id being checked so the throw can name it. For example, if the guideline and
    // both buttons are found but ivNotice is not, id is R.id.ivNotice at the throw.
    int id;
    missingId: {
      id = R.id.bottom_guideline;
      Guideline bottomGuideline = rootView.findViewById(id);
      if (bottomGuideline == null) {
        break missingId;
      }

      id = R.id.btnNoticePopupClose;
      MaterialButton btnNoticePopupClose = rootView.findViewById(id);
      if (btnNoticePopupClose == null) {
        break missingId;
      }

      id = R.id.btnNoticePopupNoMore;
      MaterialButton btnNoticePopupNoMore = rootView.findViewById(id);
      if (btnNoticePopupNoMore == null) {
        break missingId;
      }

      // The cast comes after three lookups. A missing bottom guideline or button is therefore
      // reported before a root of the wrong type raises ClassCastException.
      ConstraintLayout clNoticePopupContainer = (ConstraintLayout) rootView;

      id = R.id.ivNotice;
      ImageView ivNotice = rootView.findViewById(id);
      if (ivNotice == null) {
        break missingId;
      }

      id = R.id.left_guideline;
      Guideline leftGuideline = rootView.findViewById(id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.noticePopupFooter;
      // The typed local adds a cast, so a view with this id that is not a LinearLayout throws
      // ClassCastException rather than being reported as missing.
      LinearLayout noticePopupFooter = rootView.findViewById(id);
      if (noticePopupFooter == null) {
        break missingId;
      }

      id = R.id.right_guideline;
      Guideline rightGuideline = rootView.findViewById(id);
      if (rightGuideline == null) {
        break missingId;
      }

      id = R.id.top_guideline;
      Guideline topGuideline = rootView.findViewById(id);
      if (topGuideline == null) {
        break missingId;
      }

      // All nine views here are non-null, so every @NonNull field is satisfied.
      return new DialogNoticePopupBinding((ConstraintLayout) rootView, bottomGuideline,
          btnNoticePopupClose, btnNoticePopupNoMore, clNoticePopupContainer, ivNotice,
          leftGuideline, noticePopupFooter, rightGuideline, topGuideline);
    }
    // This is reached only through a break. The missing id is resolved to its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
