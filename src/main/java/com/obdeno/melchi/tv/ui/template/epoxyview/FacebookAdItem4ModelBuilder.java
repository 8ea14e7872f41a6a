/*
 * A chainable setter contract for FacebookAdItem4Model_. Every method sets one property (the
 * native ad, an id, a lifecycle or visibility listener, or a span-size override) and returns the
 * builder, so several calls can be written as one expression.
 */
package com.obdeno.melchi.tv.ui.template.epoxyview;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.obdeno.melchi.tv.utils.mobile_ads.ManagedNativeAd;

/**
 * A builder interface for generating {@link FacebookAdItem4Model_}.
 */
public interface FacebookAdItem4ModelBuilder {
  FacebookAdItem4ModelBuilder nativeAd(ManagedNativeAd nativeAd);

  /**
   * The id overloads take a long, a pair of longs, strings, a string with a long, or numbers. Each
   * one returns the builder.
   */
  FacebookAdItem4ModelBuilder id(long id);

  FacebookAdItem4ModelBuilder id(long id1, long id2);

  FacebookAdItem4ModelBuilder id(CharSequence key);

  FacebookAdItem4ModelBuilder id(CharSequence key, CharSequence... otherKeys);

  FacebookAdItem4ModelBuilder id(CharSequence key, long id);

  FacebookAdItem4ModelBuilder id(Number... otherIds);

  /**
   * Each listener setter is typed to FacebookAdItem4Model_ and FacebookAdItem4, so callbacks
   * receive the concrete model and view.
   */
  FacebookAdItem4ModelBuilder onBind(OnModelBoundListener<FacebookAdItem4Model_, FacebookAdItem4> listener);

  FacebookAdItem4ModelBuilder onUnbind(OnModelUnboundListener<FacebookAdItem4Model_, FacebookAdItem4> listener);

  FacebookAdItem4ModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<FacebookAdItem4Model_, FacebookAdItem4> listener);

  FacebookAdItem4ModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<FacebookAdItem4Model_, FacebookAdItem4> listener);

  FacebookAdItem4ModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
