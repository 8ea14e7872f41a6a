/*
 * Declares the chainable setters for a BasicItem1 list model. They cover an id, an arrow resource,
 * five text fields, two click handlers, four lifecycle listeners and a span override. Each setter
 * returns the builder so calls can chain.
 */
package com.obdeno.melchi.tv.ui.template.epoxyview;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public interface BasicItem1ModelBuilder {
  /**
   * Six overloads set the model id: from one or two longs, a single key, a key and a long, a key
   * with more keys, or several numbers.
   */
  BasicItem1ModelBuilder id(long id);

  BasicItem1ModelBuilder id(long id1, long id2);

  BasicItem1ModelBuilder id(CharSequence key);

  BasicItem1ModelBuilder id(CharSequence key, long id);

  BasicItem1ModelBuilder id(CharSequence key, CharSequence... otherKeys);

  BasicItem1ModelBuilder id(Number... ids);

  /**
   * Takes a boxed Integer, so null can be passed as well as a resource id.
   */
  BasicItem1ModelBuilder arrowRes(Integer arrowRes);

  /**
   * Each text field (menuText, title, sub1, sub2, sub3) comes in four forms. These are a string
   * resource, a resource with format arguments, a plain CharSequence, and a plural resource picked
   * by quantity with format arguments.
   */
  BasicItem1ModelBuilder menuText(int menuTextRes);

  BasicItem1ModelBuilder menuText(int menuTextRes, Object... formatArgs);

  BasicItem1ModelBuilder menuText(CharSequence menuText);

  BasicItem1ModelBuilder menuTextQuantityRes(int menuTextRes, int quantity,
      Object... formatArgs);

  /**
   * Each click field takes either a plain View.OnClickListener or a listener that also receives
   * the BasicItem1Model_ and its BasicItem1 view.
   */
  BasicItem1ModelBuilder menuClick(View.OnClickListener menuClick);

  BasicItem1ModelBuilder menuClick(
      OnModelClickListener<BasicItem1Model_, BasicItem1> menuClick);

  BasicItem1ModelBuilder title(int titleRes);

  BasicItem1ModelBuilder title(int titleRes, Object... formatArgs);

  BasicItem1ModelBuilder title(CharSequence title);

  BasicItem1ModelBuilder titleQuantityRes(int titleRes, int quantity, Object... formatArgs);

  BasicItem1ModelBuilder sub1(int sub1uRes);

  BasicItem1ModelBuilder sub1(int sub1Res, Object... formatArgs);

  BasicItem1ModelBuilder sub1(CharSequence sub1);

  BasicItem1ModelBuilder sub1QuantityRes(int sub1Res, int quantity, Object... formatArgs);

  BasicItem1ModelBuilder sub2(int sub2Res);

  BasicItem1ModelBuilder sub2(int sub2Res, Object... formatArgs);

  BasicItem1ModelBuilder sub2(CharSequence sub2);

  BasicItem1ModelBuilder sub2QuantityRes(int sub2Res, int quantity, Object... formatArgs);

  BasicItem1ModelBuilder sub3(int sub3Res);

  BasicItem1ModelBuilder sub3(int sub3Res, Object... formatArgs);

  BasicItem1ModelBuilder sub3(CharSequence sub3);

  BasicItem1ModelBuilder sub3QuantityRes(int sub3Res, int quantity, Object... formatArgs);

  BasicItem1ModelBuilder click(View.OnClickListener click);

  BasicItem1ModelBuilder click(
      OnModelClickListener<BasicItem1Model_, BasicItem1> click);

  /**
   * The lifecycle listeners are typed to BasicItem1Model_ and BasicItem1, the same pair as the
   * click listener overloads.
   */
  BasicItem1ModelBuilder onBind(
      OnModelBoundListener<BasicItem1Model_, BasicItem1> onModelBoundListener);

  BasicItem1ModelBuilder onUnbind(
      OnModelUnboundListener<BasicItem1Model_, BasicItem1> onModelUnboundListener);

  BasicItem1ModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<BasicItem1Model_, BasicItem1> onModelVisibilityStateChangedListener);

  BasicItem1ModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<BasicItem1Model_, BasicItem1> onModelVisibilityChangedListener);

  /**
   * The span callback is stored through the builder like every other setter and returns the
   * builder for chaining.
   */
  BasicItem1ModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
