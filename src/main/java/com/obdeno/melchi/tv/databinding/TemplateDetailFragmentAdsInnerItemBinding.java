/*
 * Wraps the template_detail_fragment_ads_inner_item layout, a FrameLayout root holding the same
 * ten child ids and types as the ad item binding: two MediaViews, a share icon, a texture
 * container and six count or title text views. Unlike that binding, this one inflates its layout
 * as a standalone root. It is inflated detached, added to a parent only when asked, and then
 * passed to bind. bind resolves each child in a fixed order and throws NullPointerException naming
 * the first missing id. It casts the root to FrameLayout only after every lookup has succeeded.
 */
package com.obdeno.melchi.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.facebook.ads.MediaView;
import com.obdeno.melchi.tv.R;

public final class TemplateDetailFragmentAdsInnerItemBinding implements ViewBinding {
  /**
   * Holds the layout's own FrameLayout root, not the caller's parent, because inflation below is
   * always detached.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Both ad slots use the com.facebook.ads MediaView type, so swapping their ids in the layout
   * would still pass binding without any error.
   */
  @NonNull
  public final MediaView adIconView;

  @NonNull
  public final MediaView adMediaView;

  @NonNull
  public final AppCompatImageView btnShare;

  /**
   * containerTexture is a FrameLayout distinct from the root, so views placed into it do not
   * disturb the other children.
   */
  @NonNull
  public final FrameLayout containerTexture;

  @NonNull
  public final AppCompatTextView txtAdTitle;

  @NonNull
  public final AppCompatTextView txtBookmarkCount;

  @NonNull
  public final AppCompatTextView txtCommentCount;

  @NonNull
  public final AppCompatTextView txtDuration;

  @NonNull
  public final AppCompatTextView txtEncodingCount;

  @NonNull
  public final AppCompatTextView txtShareCount;

  private TemplateDetailFragmentAdsInnerItemBinding(@NonNull FrameLayout rootView,
      @NonNull MediaView adIconView, @NonNull MediaView adMediaView,
      @NonNull AppCompatImageView btnShare, @NonNull FrameLayout containerTexture,
      @NonNull AppCompatTextView txtAdTitle, @NonNull AppCompatTextView txtBookmarkCount,
      @NonNull AppCompatTextView txtCommentCount, @NonNull AppCompatTextView txtDuration,
      @NonNull AppCompatTextView txtEncodingCount, @NonNull AppCompatTextView txtShareCount) {
    this.rootView = rootView;
    this.adIconView = adIconView;
    this.adMediaView = adMediaView;
    this.btnShare = btnShare;
    this.containerTexture = containerTexture;
    this.txtAdTitle = txtAdTitle;
    this.txtBookmarkCount = txtBookmarkCount;
    this.txtCommentCount = txtCommentCount;
    this.txtDuration = txtDuration;
    this.txtEncodingCount = txtEncodingCount;
    this.txtShareCount = txtShareCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateDetailFragmentAdsInnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateDetailFragmentAdsInnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated FrameLayout root for bind; when
    // attachToParent is true, the addView below performs the attachment.
    View root = inflater.inflate(R.layout.template_detail_fragment_ads_inner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateDetailFragmentAdsInnerItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      // Lookups go in field order, and each one sets id first, so an error always names the
      // earliest missing child.
      id = R.id.adIconView;
      MediaView adIconView = rootView.findViewById(id);
      if (adIconView == null) {
        break missingId;
      }

      id = R.id.adMediaView;
      MediaView adMediaView = rootView.findViewById(id);
      if (adMediaView == null) {
        break missingId;
      }

      id = R.id.btnShare;
      AppCompatImageView btnShare = rootView.findViewById(id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.containerTexture;
      FrameLayout containerTexture = rootView.findViewById(id);
      if (containerTexture == null) {
        break missingId;
      }

      id = R.id.txtAdTitle;
      AppCompatTextView txtAdTitle = rootView.findViewById(id);
      if (txtAdTitle == null) {
        break missingId;
      }

      id = R.id.txtBookmarkCount;
      AppCompatTextView txtBookmarkCount = rootView.findViewById(id);
      if (txtBookmarkCount == null) {
        break missingId;
      }

      id = R.id.txtCommentCount;
      AppCompatTextView txtCommentCount = rootView.findViewById(id);
      if (txtCommentCount == null) {
        break missingId;
      }

      id = R.id.txtDuration;
      AppCompatTextView txtDuration = rootView.findViewById(id);
      if (txtDuration == null) {
        break missingId;
      }

      id = R.id.txtEncodingCount;
      AppCompatTextView txtEncodingCount = rootView.findViewById(id);
      if (txtEncodingCount == null) {
        break missingId;
      }

      id = R.id.txtShareCount;
      AppCompatTextView txtShareCount = rootView.findViewById(id);
      if (txtShareCount == null) {
        break missingId;
      }

      // The FrameLayout cast comes after all ten checks, so a wrong root type fails with
      // ClassCastException only when every child was found.
      return new TemplateDetailFragmentAdsInnerItemBinding((FrameLayout) rootView, adIconView,
          adMediaView, btnShare, containerTexture, txtAdTitle, txtBookmarkCount, txtCommentCount,
          txtDuration, txtEncodingCount, txtShareCount);
    }
    // Resolves the failing id to its package:type/entry name so the message points at the layout
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
