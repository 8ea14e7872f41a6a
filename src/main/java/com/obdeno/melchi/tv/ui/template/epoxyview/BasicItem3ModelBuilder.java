package com.obdeno.melchi.tv.ui.template.epoxyview;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * A builder interface to override setter method names in {@link BasicItem3}.
 * <p>
 * The names will match the field name of properties that are set
 */
public interface BasicItem3ModelBuilder {
  /**
   * Content can be set as literal text, a string resource, a formatted resource or a plural. Each
   * setter returns the builder so calls can be chained.
   */
  BasicItem3ModelBuilder content(CharSequence content);

  BasicItem3ModelBuilder content(int stringRes);

  BasicItem3ModelBuilder content(int stringRes, Object... formatArgs);

  /**
   * quantity picks the plural form, and formatArgs fill its placeholders. For example, quantity 3
   * with formatArgs 3 can select a "%d items" form and give "3 items".
   */
  BasicItem3ModelBuilder contentQuantityRes(int pluralRes, int quantity, Object... formatArgs);

  /**
   * Add an ID to this model
   */
  BasicItem3ModelBuilder id(long id);

  /**
   * Add an ID to this model
   */
  BasicItem3ModelBuilder id(long id1, long id2);

  /**
   * Add an ID to this model
   */
  BasicItem3ModelBuilder id(CharSequence key);

  /**
   * Add an ID to this model
   */
  BasicItem3ModelBuilder id(CharSequence key, long id);

  /**
   * Add an ID to this model
   */
  BasicItem3ModelBuilder id(CharSequence key, CharSequence... otherKeys);

  /**
   * Add an ID to this model
   */
  BasicItem3ModelBuilder id(Number... ids);

  /**
   * Set a listener to be called when epoxy is binding a view to the model.
   */
  BasicItem3ModelBuilder onBind(
      OnModelBoundListener<BasicItem3Model_, BasicItem3> listener);

  /**
   * Set a listener to be called when epoxy is unbinding a view from the model.
   */
  BasicItem3ModelBuilder onUnbind(
      OnModelUnboundListener<BasicItem3Model_, BasicItem3> listener);

  /**
   * Set a listener to be called when the visibility of the model changes.
   */
  BasicItem3ModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<BasicItem3Model_, BasicItem3> listener);

  /**
   * Set a listener to be called when the visibility state of the model changes.
   */
  BasicItem3ModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<BasicItem3Model_, BasicItem3> listener);

  /**
   * Set a custom span size for this model. See {@link EpoxyModel#getSpanSize(int, int, int)}
   */
  BasicItem3ModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
