/*
 * Binds the views of the template_detail_fragment_item layout to typed fields so callers do not
 * repeat id lookups. inflate adds the layout's views straight into a caller-supplied parent and
 * then passes that parent to bind. bind finds the twelve child views by id in a fixed order. If
 * all are found, bind hands them to the private constructor, so an instance only exists with every
 * field set. Otherwise it throws a NullPointerException naming the first id that was not found.
 */
package com.obdeno.melchi.tv.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.github.jimcoven.view.JCropImageView;
import com.obdeno.melchi.tv.R;

import java.util.Objects;

public final class TemplateDetailFragmentItemBinding implements ViewBinding {
  /**
   * The view that bind searched, returned by getRoot. When inflate built the binding, this is the
   * caller's parent, because the layout has no detached root of its own here.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView btnBookmark;

  @NonNull
  public final AppCompatImageView btnShare;

  @NonNull
  public final FrameLayout containerTexture;

  @NonNull
  public final AppCompatImageView imgMediaCount;

  @NonNull
  public final JCropImageView imgThumbnail;

  /**
   * The lookup in bind assigns straight to this SurfaceView type, so the view carrying this id
   * must be a SurfaceView or bind throws ClassCastException.
   */
  @NonNull
  public final SurfaceView textureVideo;

  @NonNull
  public final AppCompatTextView txtBookmarkCount;

  @NonNull
  public final AppCompatTextView txtDuration;

  @NonNull
  public final AppCompatTextView txtMediaCount;

  @NonNull
  public final AppCompatTextView txtShareCount;

  @NonNull
  public final AppCompatTextView txtTemplateName;

  @NonNull
  public final AppCompatTextView txtTextCount;

  /**
   * Private, so bind is the only way to build a binding, and every argument has already passed its
   * null check there.
   */
  private TemplateDetailFragmentItemBinding(@NonNull View rootView,
      @NonNull AppCompatImageView btnBookmark, @NonNull AppCompatImageView btnShare,
      @NonNull FrameLayout containerTexture, @NonNull AppCompatImageView imgMediaCount,
      @NonNull JCropImageView imgThumbnail, @NonNull SurfaceView textureVideo,
      @NonNull AppCompatTextView txtBookmarkCount, @NonNull AppCompatTextView txtDuration,
      @NonNull AppCompatTextView txtMediaCount, @NonNull AppCompatTextView txtShareCount,
      @NonNull AppCompatTextView txtTemplateName, @NonNull AppCompatTextView txtTextCount) {
    this.rootView = rootView;
    this.btnBookmark = btnBookmark;
    this.btnShare = btnShare;
    this.containerTexture = containerTexture;
    this.imgMediaCount = imgMediaCount;
    this.imgThumbnail = imgThumbnail;
    this.textureVideo = textureVideo;
    this.txtBookmarkCount = txtBookmarkCount;
    this.txtDuration = txtDuration;
    this.txtMediaCount = txtMediaCount;
    this.txtShareCount = txtShareCount;
    this.txtTemplateName = txtTemplateName;
    this.txtTextCount = txtTextCount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Takes no attach flag and no nullable parent: the inflated views always become children of
   * parent.
   */
  @NonNull
  public static TemplateDetailFragmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails at once with a NullPointerException whose message is "parent", rather than later
    // inside the inflater.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the views to parent. Its return value is ignored because
    // bind searches parent directly.
    inflater.inflate(R.layout.template_detail_fragment_item, parent);
    // findViewById walks the whole subtree of parent, so views that were in parent before this
    // call can also match these ids.
    return bind(parent);
  }

  @NonNull
  public static TemplateDetailFragmentItemBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    // Any failed lookup breaks out of this block with id still holding the missing view's id.
    // Reaching the return means all twelve lookups succeeded.
    missingId: {
      id = R.id.btnBookmark;
      AppCompatImageView btnBookmark = rootView.findViewById(id);
      if (btnBookmark == null) {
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

      id = R.id.imgMediaCount;
      AppCompatImageView imgMediaCount = rootView.findViewById(id);
      if (imgMediaCount == null) {
        break missingId;
      }

      id = R.id.imgThumbnail;
      JCropImageView imgThumbnail = rootView.findViewById(id);
      if (imgThumbnail == null) {
        break missingId;
      }

      id = R.id.textureVideo;
      SurfaceView textureVideo = rootView.findViewById(id);
      if (textureVideo == null) {
        break missingId;
      }

      id = R.id.txtBookmarkCount;
      AppCompatTextView txtBookmarkCount = rootView.findViewById(id);
      if (txtBookmarkCount == null) {
        break missingId;
      }

      id = R.id.txtDuration;
      AppCompatTextView txtDuration = rootView.findViewById(id);
      if (txtDuration == null) {
        break missingId;
      }

      id = R.id.txtMediaCount;
      AppCompatTextView txtMediaCount = rootView.findViewById(id);
      if (txtMediaCount == null) {
        break missingId;
      }

      id = R.id.txtShareCount;
      AppCompatTextView txtShareCount = rootView.findViewById(id);
      if (txtShareCount == null) {
        break missingId;
      }

      id = R.id.txtTemplateName;
      AppCompatTextView txtTemplateName = rootView.findViewById(id);
      if (txtTemplateName == null) {
        break missingId;
      }

      id = R.id.txtTextCount;
      AppCompatTextView txtTextCount = rootView.findViewById(id);
      if (txtTextCount == null) {
        break missingId;
      }

      return new TemplateDetailFragmentItemBinding(rootView, btnBookmark, btnShare, containerTexture,
          imgMediaCount, imgThumbnail, textureVideo, txtBookmarkCount, txtDuration, txtMediaCount,
          txtShareCount, txtTemplateName, txtTextCount);
    }
    // Converts the numeric id to its resource name in package:type/entry form. For example, if
    // only txtDuration is absent, id is R.id.txtDuration here and the message ends with that entry
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
