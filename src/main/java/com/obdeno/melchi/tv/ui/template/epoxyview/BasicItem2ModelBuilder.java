package com.obdeno.melchi.tv.ui.template.epoxyview;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * A builder interface to override setter method names in {@link BasicItem2}.
 * <p>
 * The names will match the field name of properties that are set
 */
public interface BasicItem2ModelBuilder {
  /**
   * The arrow is a boxed Integer, so null is a legal value. The model compares it by value and
   * passes it to the view exactly as set.
   */
  BasicItem2ModelBuilder arrowRes(Integer arrowRes);

  /**
   * All title setters write one shared value, so the last call wins, whether it passed text, a
   * string resource, a formatted resource or a plural.
   */
  BasicItem2ModelBuilder title(CharSequence title);

  BasicItem2ModelBuilder title(int stringRes);

  BasicItem2ModelBuilder title(int stringRes, Object... formatArgs);

  /**
   * quantity selects the plural form and formatArgs fill its placeholders. The text is resolved
   * against the view's context when the model is bound, not when this is called.
   */
  BasicItem2ModelBuilder titleQuantityRes(int pluralRes, int quantity, Object... formatArgs);

  BasicItem2ModelBuilder sub1(CharSequence sub1);

  BasicItem2ModelBuilder sub1(int stringRes);

  BasicItem2ModelBuilder sub1(int stringRes, Object... formatArgs);

  BasicItem2ModelBuilder sub1QuantityRes(int pluralRes, int quantity, Object... formatArgs);

  /**
   * This listener is wrapped into a plain View.OnClickListener. Passing null to either overload
   * clears any click listener set earlier.
   */
  BasicItem2ModelBuilder click(
      OnModelClickListener<BasicItem2Model_, BasicItem2> click);

  BasicItem2ModelBuilder click(View.OnClickListener click);

  /**
   * Add an ID to this model
   */
  BasicItem2ModelBuilder id(long id);

  /**
   * Add an ID to this model
   */
  BasicItem2ModelBuilder id(long id1, long id2);

  /**
   * Add an ID to this model
   */
  BasicItem2ModelBuilder id(CharSequence key);

  /**
   * Add an ID to this model
   */
  BasicItem2ModelBuilder id(CharSequence key, long id);

  /**
   * Add an ID to this model
   */
  BasicItem2ModelBuilder id(CharSequence key, CharSequence... otherKeys);

  /**
   * Add an ID to this model
   */
  BasicItem2ModelBuilder id(Number... ids);

  /**
   * Set a listener to be called when epoxy is binding a view to the model.
   */
  BasicItem2ModelBuilder onBind(
      OnModelBoundListener<BasicItem2Model_, BasicItem2> listener);

  /**
   * Set a listener to be called when epoxy is unbinding a view from the model.
   */
  BasicItem2ModelBuilder onUnbind(
      OnModelUnboundListener<BasicItem2Model_, BasicItem2> listener);

  /**
   * Set a listener to be called when the visibility of the model changes.
   */
  BasicItem2ModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<BasicItem2Model_, BasicItem2> listener);

  /**
   * Set a listener to be called when the visibility state of the model changes.
   */
  BasicItem2ModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<BasicItem2Model_, BasicItem2> listener);

  /**
   * Set a custom span size for this model. See {@link EpoxyModel#getSpanSize(int, int, int)}
   */
  BasicItem2ModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
