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
public interface AdmobItem3ModelBuilder {
  /**
   * Add a model listener which will be called when this model is bound to a view, together with
   * the position at which the model was bound.
   *
   * @param listener A callback that will be triggered on every call to bind.
   */
  AdmobItem3ModelBuilder onBind(
      OnModelBoundListener<AdmobItem3Model_, AdmobItem3> listener
  );

  /**
   * Add a model listener which will be called when this model is unbound from a view.
   *
   * @param listener A callback that will be triggered on every call to unbind.
   */
  AdmobItem3ModelBuilder onUnbind(
      OnModelUnboundListener<AdmobItem3Model_, AdmobItem3> listener
  );

  /**
   * Add a listener that is called when the visibility state of the model's view changes.
   *
   * @param listener A callback that will be triggered when the visibility changes.
   */
  AdmobItem3ModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<AdmobItem3Model_, AdmobItem3> listener
  );

  /**
   * Add a listener that is called when the visible part of the model's view changes.
   *
   * @param listener A callback that will be triggered when the visibility changes.
   */
  AdmobItem3ModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<AdmobItem3Model_, AdmobItem3> listener
  );

  /**
   * Set a number as the id of this model.
   */
  AdmobItem3ModelBuilder id(long id);

  /**
   * Set an id for this model built from two numbers.
   */
  AdmobItem3ModelBuilder id(long id1, long id2);

  /**
   * Set an id for this model built from a string key.
   */
  AdmobItem3ModelBuilder id(CharSequence key);

  /**
   * Set an id for this model built from a string key and a number.
   */
  AdmobItem3ModelBuilder id(CharSequence key, long id);

  /**
   * Set an id for this model built from several string keys.
   */
  AdmobItem3ModelBuilder id(CharSequence key, CharSequence... otherKeys);

  /**
   * Override the span size this model takes in a grid.
   */
  AdmobItem3ModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  /**
   * Set an id for this model built from several numbers.
   */
  AdmobItem3ModelBuilder id(Number... ids);

  /**
   * Set the native ad that is bound to the view.
   */
  AdmobItem3ModelBuilder nativeAd(ManagedNativeAd nativeAd);
}
