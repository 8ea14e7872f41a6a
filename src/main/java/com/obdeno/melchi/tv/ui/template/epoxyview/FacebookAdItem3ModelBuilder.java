/*
 * Declares the fluent setters that the model for FacebookAdItem3 offers: the native ad, stable
 * ids, bind, unbind and visibility listeners, and a span override. Each returns the builder so
 * calls can be chained.
 */
package com.obdeno.melchi.tv.ui.template.epoxyview;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.obdeno.melchi.tv.utils.mobile_ads.ManagedNativeAd;

/**
 * A builder interface to be implemented by the {@link com.airbnb.epoxy.EpoxyModel} that is
 * generated for {@link FacebookAdItem3}.
 */
public interface FacebookAdItem3ModelBuilder {
  /**
   * Sets the ManagedNativeAd that the model hands to its FacebookAdItem3 view.
   */
  FacebookAdItem3ModelBuilder nativeAd(ManagedNativeAd nativeAd);

  /**
   * These overloads each form the model's stable id from the given numbers or keys. Epoxy treats
   * two models with the same id as the same item when diffing.
   */
  FacebookAdItem3ModelBuilder id(long id);

  FacebookAdItem3ModelBuilder id(long id1, long id2);

  FacebookAdItem3ModelBuilder id(CharSequence key);

  FacebookAdItem3ModelBuilder id(CharSequence key1, CharSequence... otherKeys);

  FacebookAdItem3ModelBuilder id(CharSequence key, long id);

  FacebookAdItem3ModelBuilder id(Number... ids);

  /**
   * The listener receives the model and the bound view.
   */
  FacebookAdItem3ModelBuilder onBind(
      OnModelBoundListener<FacebookAdItem3Model_, FacebookAdItem3> listener);

  FacebookAdItem3ModelBuilder onUnbind(
      OnModelUnboundListener<FacebookAdItem3Model_, FacebookAdItem3> listener);

  FacebookAdItem3ModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<FacebookAdItem3Model_, FacebookAdItem3> listener);

  FacebookAdItem3ModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<FacebookAdItem3Model_, FacebookAdItem3> listener);

  /**
   * The callback lets the caller choose the span size in a grid layout.
   */
  FacebookAdItem3ModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
