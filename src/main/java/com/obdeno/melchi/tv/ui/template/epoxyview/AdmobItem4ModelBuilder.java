package com.obdeno.melchi.tv.ui.template.epoxyview;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.obdeno.melchi.tv.utils.mobile_ads.ManagedNativeAd;

/**
 * A builder interface to set attributes corresponding to fields on a model subclass.
 */
public interface AdmobItem4ModelBuilder {
  /**
   * Add a model listener which will be called when this model is bound to a view, together with
   * the position at which the model was bound.
   *
   * @param listener A callback that will be triggered on every call to bind.
   */
  AdmobItem4ModelBuilder onBind(
      OnModelBoundListener<AdmobItem4Model_, AdmobItem4> listener
  );

  /**
   * Add a model listener which will be called when this model is unbound from a view.
   *
   * @param listener A callback that will be triggered on every call to unbind.
   */
  AdmobItem4ModelBuilder onUnbind(
      OnModelUnboundListener<AdmobItem4Model_, AdmobItem4> listener
  );

  /**
   * Add a listener that is called when the visibility state of the model's view changes.
   *
   * @param listener A callback that will be triggered when the visibility changes.
   */
  AdmobItem4ModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<AdmobItem4Model_, AdmobItem4> listener
  );

  /**
   * Add a listener that is called when the visible part of the model's view changes.
   *
   * @param listener A callback that will be triggered when the visibility changes.
   */
  AdmobItem4ModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<AdmobItem4Model_, AdmobItem4> listener
  );

  /**
   * Set a number as the id of this model.
   */
  AdmobItem4ModelBuilder id(long id);

  /**
   * Set an id for this model built from two numbers.
   */
  AdmobItem4ModelBuilder id(long id1, long id2);

  /**
   * Set an id for this model built from a string key.
   */
  AdmobItem4ModelBuilder id(CharSequence key);

  /**
   * Set an id for this model built from a string key and a number.
   */
  AdmobItem4ModelBuilder id(CharSequence key, long id);

  /**
   * Set an id for this model built from several string keys.
   */
  AdmobItem4ModelBuilder id(CharSequence key, CharSequence... otherKeys);

  /**
   * Override the span size this model takes in a grid.
   */
  AdmobItem4ModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  /**
   * Set an id for this model built from several numbers.
   */
  AdmobItem4ModelBuilder id(Number... ids);

  /**
   * Set the native ad that is bound to the view.
   */
  AdmobItem4ModelBuilder nativeAd(ManagedNativeAd nativeAd);
}
