/*
 * Chainable setter contract for BasicItem4Model_, in which every method returns the builder.
 * Callers can set an id, lifecycle and visibility listeners, a saved id, title and txtThumbnail
 * text (as a literal, a resource, a formatted resource or a plural resource), a subTitle pair, an
 * image thumbnail string and three click handlers.
 */
package com.obdeno.melchi.tv.ui.template.epoxyview;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Pair;

public interface BasicItem4ModelBuilder {

  /**
   * Each id overload gives a different way to form the model's identity, from numbers, keys or a
   * mix of both.
   */
  BasicItem4ModelBuilder id(long id);

  BasicItem4ModelBuilder id(long id1, long id2);

  BasicItem4ModelBuilder id(CharSequence key);

  BasicItem4ModelBuilder id(CharSequence key, long id);

  BasicItem4ModelBuilder id(CharSequence key, CharSequence... otherKeys);

  BasicItem4ModelBuilder id(Number... ids);

  BasicItem4ModelBuilder onBind(OnModelBoundListener<BasicItem4Model_, BasicItem4> listener);

  BasicItem4ModelBuilder onUnbind(OnModelUnboundListener<BasicItem4Model_, BasicItem4> listener);

  BasicItem4ModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<BasicItem4Model_, BasicItem4> listener);

  BasicItem4ModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<BasicItem4Model_, BasicItem4> listener);

  BasicItem4ModelBuilder savedId(String savedId);

  BasicItem4ModelBuilder title(CharSequence title);

  BasicItem4ModelBuilder title(int titleRes);

  BasicItem4ModelBuilder title(int titleRes, Object... formatArgs);

  BasicItem4ModelBuilder titleQuantityRes(int titleRes, int quantity, Object... formatArgs);

  /**
   * subTitle takes two texts together as a single kotlin Pair instead of two separate setters.
   */
  BasicItem4ModelBuilder subTitle(Pair<? extends CharSequence, ? extends CharSequence> subTitle);

  BasicItem4ModelBuilder txtThumbnail(CharSequence txtThumbnail);

  BasicItem4ModelBuilder txtThumbnail(int txtThumbnailRes);

  BasicItem4ModelBuilder txtThumbnail(int txtThumbnailRes, Object... formatArgs);

  BasicItem4ModelBuilder txtThumbnailQuantityRes(int txtThumbnailRes, int quantity,
      Object... formatArgs);

  /**
   * Unlike the text setters, imgThumbnail takes only a String, with no resource overloads.
   */
  BasicItem4ModelBuilder imgThumbnail(String imgThumbnail);

  /**
   * click, thumbnailClick and menuClick each accept either a listener that also receives the model
   * and view, or a plain View.OnClickListener.
   */
  BasicItem4ModelBuilder click(OnModelClickListener<BasicItem4Model_, BasicItem4> listener);

  BasicItem4ModelBuilder click(View.OnClickListener clickListener);

  BasicItem4ModelBuilder thumbnailClick(
      OnModelClickListener<BasicItem4Model_, BasicItem4> listener);

  BasicItem4ModelBuilder thumbnailClick(View.OnClickListener thumbnailClick);

  BasicItem4ModelBuilder menuClick(
      OnModelClickListener<BasicItem4Model_, BasicItem4> listener);

  BasicItem4ModelBuilder menuClick(View.OnClickListener menuClick);

  BasicItem4ModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
