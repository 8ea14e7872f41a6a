/*
 * Binds the template_detail_ad_item layout to ten child references: two MediaView slots for ad
 * icon and media, a share icon, a texture container and six text views. Unlike the other bindings
 * here, inflate requires a parent, always inflates straight into it, and then binds the parent
 * itself. As a result getRoot returns that parent, and the root field is typed as a plain View.
 * bind searches the given view for each child in a fixed order. It throws NullPointerException
 * naming the first id it does not find.
 */
package com.obdeno.melchi.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.facebook.ads.MediaView;
import com.obdeno.melchi.tv.R;

import java.util.Objects;

public final class TemplateDetailAdItemBinding implements ViewBinding {
  /**
   * Typed as View rather than a concrete layout class because whatever parent the caller passes to
   * inflate becomes this root.
   */
  @NonNull
  private final View rootView;

  /**
   * adIconView and adMediaView share the MediaView type from com.facebook.ads; only their ids tell
   * them apart.
   */
  @NonNull
  public final MediaView adIconView;

  @NonNull
  public final MediaView adMediaView;

  @NonNull
  public final AppCompatImageView btnShare;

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

  private TemplateDetailAdItemBinding(@NonNull View rootView, @NonNull MediaView adIconView,
      @NonNull MediaView adMediaView, @NonNull AppCompatImageView btnShare,
      @NonNull FrameLayout containerTexture, @NonNull AppCompatTextView txtAdTitle,
      @NonNull AppCompatTextView txtBookmarkCount, @NonNull AppCompatTextView txtCommentCount,
      @NonNull AppCompatTextView txtDuration, @NonNull AppCompatTextView txtEncodingCount,
      @NonNull AppCompatTextView txtShareCount) {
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
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateDetailAdItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent before inflating, with a NullPointerException whose message is
    // "parent".
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate adds the layout's children directly to parent, so no addView is
    // needed and no separate root view is returned or kept.
    inflater.inflate(R.layout.template_detail_ad_item, parent);
    // The parent itself is bound, so each lookup searches the whole parent, including any children
    // it held before this call.
    return bind(parent);
  }

  @NonNull
  public static TemplateDetailAdItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      // The ten lookups run in field order, from adIconView through txtShareCount, and each one
      // records its id before it searches.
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

      // rootView is passed without a cast, so bind accepts any View containing all ten ids, not
      // only one whose root matches the layout.
      return new TemplateDetailAdItemBinding(rootView, adIconView, adMediaView, btnShare,
          containerTexture, txtAdTitle, txtBookmarkCount, txtCommentCount, txtDuration,
          txtEncodingCount, txtShareCount);
    }
    // The id of the lookup that failed is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
