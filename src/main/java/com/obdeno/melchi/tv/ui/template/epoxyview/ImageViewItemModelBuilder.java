package com.obdeno.melchi.tv.ui.template.epoxyview;

import android.view.View;
import android.widget.FrameLayout;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Chained setup for ImageViewItemModel_. Each call returns the builder so several calls can be
 * chained.
 */
public interface ImageViewItemModelBuilder {

  /**
   * @param onBind A new listener, or null to remove an existing listener.
   */
  ImageViewItemModelBuilder onBind(
      OnModelBoundListener<ImageViewItemModel_, ImageViewItem> onBind);

  /**
   * @param onUnbind A new listener, or null to remove an existing listener.
   */
  ImageViewItemModelBuilder onUnbind(
      OnModelUnboundListener<ImageViewItemModel_, ImageViewItem> onUnbind);

  /**
   * @param onVisibilityChanged A new listener, or null to remove an existing listener.
   */
  ImageViewItemModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<ImageViewItemModel_, ImageViewItem> onVisibilityChanged);

  /**
   * @param onVisibilityStateChanged A new listener, or null to remove an existing listener.
   */
  ImageViewItemModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ImageViewItemModel_, ImageViewItem> onVisibilityStateChanged);

  ImageViewItemModelBuilder layoutParams(FrameLayout.LayoutParams layoutParams);

  ImageViewItemModelBuilder imgRes(Integer imgRes);

  /**
   * This form passes the model and view to the listener. The overload below takes a plain view
   * listener.
   */
  ImageViewItemModelBuilder click(
      OnModelClickListener<ImageViewItemModel_, ImageViewItem> clickListener);

  ImageViewItemModelBuilder click(View.OnClickListener clickListener);

  ImageViewItemModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  /**
   * All id overloads set the identity used to match models across diffs. Keys and numbers can be
   * combined.
   */
  ImageViewItemModelBuilder id(long id);

  ImageViewItemModelBuilder id(CharSequence key);

  ImageViewItemModelBuilder id(long id1, long id2);

  ImageViewItemModelBuilder id(CharSequence key, long id1);

  ImageViewItemModelBuilder id(CharSequence key1,
      CharSequence... otherKeys);

  ImageViewItemModelBuilder id(Number... ids);

}
