/*
 * Declares the chainable setters for an Epoxy model that shows a ManagedNativeAd. Every method
 * returns the builder, so calls can be strung together.
 */
package com.obdeno.melchi.tv.ui.template.epoxyview;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.obdeno.melchi.tv.utils.mobile_ads.ManagedNativeAd;

public interface AdmobItem1ModelBuilder {
  /**
   * Epoxy uses the model id to match models between list updates, and these overloads build that
   * id from longs, strings or a mix of the two.
   */
  AdmobItem1ModelBuilder id(long id);

  AdmobItem1ModelBuilder id(long id1, long id2);

  AdmobItem1ModelBuilder id(CharSequence key);

  AdmobItem1ModelBuilder id(CharSequence key, long id);

  AdmobItem1ModelBuilder id(CharSequence key1, CharSequence... key2);

  AdmobItem1ModelBuilder id(Number... ids);

  AdmobItem1ModelBuilder nativeAd(ManagedNativeAd nativeAd);

  /**
   * Accepts null, and the callback lets the model choose its own span size in a grid layout.
   */
  AdmobItem1ModelBuilder spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  AdmobItem1ModelBuilder onBind(
      OnModelBoundListener<AdmobItem1Model_, AdmobItem1> listener);

  AdmobItem1ModelBuilder onUnbind(
      OnModelUnboundListener<AdmobItem1Model_, AdmobItem1> listener);

  AdmobItem1ModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<AdmobItem1Model_, AdmobItem1> listener);

  AdmobItem1ModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<AdmobItem1Model_, AdmobItem1> listener);
}
