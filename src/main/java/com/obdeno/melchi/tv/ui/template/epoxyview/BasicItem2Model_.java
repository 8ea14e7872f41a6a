/*
 * Adapts a BasicItem2 view to Epoxy's model system: it stores an optional arrow resource, title,
 * first subtitle and click listener, then copies them onto the view when Epoxy binds it. Fluent
 * setters record values and return the same model so calls can be chained, and each calls
 * onMutation before writing. The view is built in code rather than from a layout, so both layout
 * hooks throw. Binding against a previous model pushes only the values that changed, while equals
 * and hashCode compare listeners by presence alone, so Epoxy's diffing sees text or arrow changes
 * but not a swapped listener.
 */
package com.obdeno.melchi.tv.ui.template.epoxyview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.StringAttributeData;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

public class BasicItem2Model_ extends EpoxyModel<BasicItem2> implements GeneratedModel<BasicItem2>, BasicItem2ModelBuilder {
  private OnModelBoundListener<BasicItem2Model_, BasicItem2> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<BasicItem2Model_, BasicItem2> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<BasicItem2Model_, BasicItem2> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<BasicItem2Model_, BasicItem2> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * Null until set; bind still passes this null to setArrowRes, so the view receives it as is.
   */
  private Integer arrowRes_Integer = (Integer) null;
  /**
   * StringAttributeData can hold plain text or a string, format or plural resource, and is
   * resolved against the view's Context at bind time.
   */
  private StringAttributeData title_StringAttributeData = new StringAttributeData((CharSequence) null);
  private StringAttributeData sub1_StringAttributeData = new StringAttributeData((CharSequence) null);
  private View.OnClickListener click_OnClickListener = (View.OnClickListener) null;

  @Override
  protected BasicItem2 buildView(ViewGroup parent) {
    // Width fills the parent and height wraps the content, so each row spans the full list width
    // and is as tall as its text needs.
    BasicItem2 v = new BasicItem2(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void bind(final BasicItem2 object) {
    // The base bind runs first, then every stored value is pushed, whether or not it was ever set.
    super.bind(object);
    object.setSub1(sub1_StringAttributeData.toString(object.getContext()));
    object.setClick(click_OnClickListener);
    object.setTitle(title_StringAttributeData.toString(object.getContext()));
    object.setArrowRes(arrowRes_Integer);
  }

  @Override
  public void bind(final BasicItem2 object, EpoxyModel previousModel) {
    // A previous model of another class gives nothing to compare against, so a full bind is done
    // instead.
    if (!(previousModel instanceof BasicItem2Model_)) {
      bind(object);
      return;
    }
    BasicItem2Model_ that = (BasicItem2Model_) previousModel;
    super.bind(object);
    // Only values that differ from the previous model are pushed; for example, if the title goes
    // from "A" to "B" and the subtitle stays the same, only setTitle is called.
    if((sub1_StringAttributeData != null ? !sub1_StringAttributeData.equals(that.sub1_StringAttributeData) : that.sub1_StringAttributeData != null)) {
      object.setSub1(sub1_StringAttributeData.toString(object.getContext()));
    }
    // The listener is compared only by whether it is set, matching equals, so replacing one
    // listener with another does not reach this setter.
    if((click_OnClickListener == null) != (that.click_OnClickListener == null)) {
      object.setClick(click_OnClickListener);
    }
    if((title_StringAttributeData != null ? !title_StringAttributeData.equals(that.title_StringAttributeData) : that.title_StringAttributeData != null)) {
      object.setTitle(title_StringAttributeData.toString(object.getContext()));
    }
    if((arrowRes_Integer != null ? !arrowRes_Integer.equals(that.arrowRes_Integer) : that.arrowRes_Integer != null)) {
      object.setArrowRes(arrowRes_Integer);
    }
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final BasicItem2 object, final int position) {
  }

  @Override
  public void handlePostBind(final BasicItem2 object, int position) {
    // Fires after the view is bound, passing the adapter position, and only when an onBind
    // listener was given.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
  }

  @Override
  public BasicItem2Model_ onBind(
      OnModelBoundListener<BasicItem2Model_, BasicItem2> listener) {
    // Each listener setter calls onMutation before storing, like the value setters, letting
    // EpoxyModel check that the model may still be changed.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(BasicItem2 object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    // Clears the view's listener after the unbind callback, so a recycled view does not keep
    // calling this model's listener.
    object.setClick((View.OnClickListener) null);
  }

  @Override
  public BasicItem2Model_ onUnbind(
      OnModelUnboundListener<BasicItem2Model_, BasicItem2> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, final BasicItem2 object) {
    // The user's listener runs before the base class handles the state change.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public BasicItem2Model_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<BasicItem2Model_, BasicItem2> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, final BasicItem2 object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public BasicItem2Model_ onVisibilityChanged(
      OnModelVisibilityChangedListener<BasicItem2Model_, BasicItem2> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Always the full span count, so in a three-column grid the item takes all three columns and
    // sits on its own row.
    return totalSpanCount;
  }

  @Override
  public BasicItem2Model_ arrowRes(Integer arrowRes) {
    onMutation();
    this.arrowRes_Integer = arrowRes;
    return this;
  }

  public Integer arrowRes() {
    return arrowRes_Integer;
  }

  /**
   * Resolves the stored text or resource with the given Context; the caller must supply one
   * because resource text needs it.
   */
  public CharSequence getTitle(Context context) {
    return title_StringAttributeData.toString(context);
  }

  @Override
  public BasicItem2Model_ title(CharSequence title) {
    onMutation();
    // Each title setter replaces the previous content, whether it was text, a resource or a
    // plural, since all four write into the same holder.
    this.title_StringAttributeData.setValue(title);
    return this;
  }

  @Override
  public BasicItem2Model_ title(int stringRes) {
    onMutation();
    this.title_StringAttributeData.setValue(stringRes);
    return this;
  }

  @Override
  public BasicItem2Model_ title(int stringRes, Object... formatArgs) {
    onMutation();
    this.title_StringAttributeData.setValue(stringRes, formatArgs);
    return this;
  }

  @Override
  public BasicItem2Model_ titleQuantityRes(int pluralRes, int quantity, Object... formatArgs) {
    onMutation();
    // The quantity picks the plural form; for example a quantity of 1 and of 5 can select
    // different strings from the same plural resource.
    this.title_StringAttributeData.setValue(pluralRes, quantity, formatArgs);
    return this;
  }

  public CharSequence getSub1(Context context) {
    return sub1_StringAttributeData.toString(context);
  }

  @Override
  public BasicItem2Model_ sub1(CharSequence sub1) {
    onMutation();
    this.sub1_StringAttributeData.setValue(sub1);
    return this;
  }

  @Override
  public BasicItem2Model_ sub1(int stringRes) {
    onMutation();
    this.sub1_StringAttributeData.setValue(stringRes);
    return this;
  }

  @Override
  public BasicItem2Model_ sub1(int stringRes, Object... formatArgs) {
    onMutation();
    this.sub1_StringAttributeData.setValue(stringRes, formatArgs);
    return this;
  }

  @Override
  public BasicItem2Model_ sub1QuantityRes(int pluralRes, int quantity, Object... formatArgs) {
    onMutation();
    this.sub1_StringAttributeData.setValue(pluralRes, quantity, formatArgs);
    return this;
  }

  @Override
  public BasicItem2Model_ click(final OnModelClickListener<BasicItem2Model_, BasicItem2> click) {
    onMutation();
    // A null listener clears the click; otherwise the model listener is wrapped so the view can
    // take it as a plain View.OnClickListener.
    if (click == null) {
      this.click_OnClickListener = null;
    } else {
      this.click_OnClickListener = new WrappedEpoxyModelClickListener<>(click);
    }
    return this;
  }

  @Override
  public BasicItem2Model_ click(View.OnClickListener click) {
    onMutation();
    this.click_OnClickListener = click;
    return this;
  }

  public View.OnClickListener click() {
    return click_OnClickListener;
  }

  @Override
  public BasicItem2Model_ id(long id) {
    // Each id overload delegates to EpoxyModel and returns this model typed as BasicItem2Model_,
    // so chaining keeps access to the item setters.
    super.id(id);
    return this;
  }

  @Override
  public BasicItem2Model_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public BasicItem2Model_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public BasicItem2Model_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public BasicItem2Model_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public BasicItem2Model_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public BasicItem2Model_ layout(int layoutRes) {
    // The view comes from buildView, so a layout resource cannot be used and this always throws.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public BasicItem2Model_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public BasicItem2Model_ show() {
    super.show();
    return this;
  }

  @Override
  public BasicItem2Model_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public BasicItem2Model_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for"
        + " views created programmatically.");
  }

  @Override
  public BasicItem2Model_ reset() {
    // All listeners and values go back to their field defaults, with fresh text holders rather
    // than cleared ones, before the base reset runs last.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    this.arrowRes_Integer = (Integer) null;
    this.title_StringAttributeData = new StringAttributeData((CharSequence) null);
    this.sub1_StringAttributeData = new StringAttributeData((CharSequence) null);
    this.click_OnClickListener = (View.OnClickListener) null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {return true;}
    if (!(o instanceof BasicItem2Model_)) {return false;}
    // The base comparison, which includes the id and other base state, must pass before any item
    // field is checked.
    if (!super.equals(o)) {return false;}
    BasicItem2Model_ that = (BasicItem2Model_) o;
    // Listeners count as equal when both are set or both are null; two models with the same text
    // but different listener objects are equal.
    if((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if((arrowRes_Integer != null ? !arrowRes_Integer.equals(that.arrowRes_Integer) : that.arrowRes_Integer != null)) {
      return false;
    }
    if((title_StringAttributeData != null ? !title_StringAttributeData.equals(that.title_StringAttributeData) : that.title_StringAttributeData != null)) {
      return false;
    }
    if((sub1_StringAttributeData != null ? !sub1_StringAttributeData.equals(that.sub1_StringAttributeData) : that.sub1_StringAttributeData != null)) {
      return false;
    }
    if((click_OnClickListener == null) != (that.click_OnClickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // A set listener adds 1 and a missing one 0, matching the presence-only check in equals so
    // equal models hash alike.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (arrowRes_Integer != null ? arrowRes_Integer.hashCode() : 0);
    result = 31 * result + (title_StringAttributeData != null ? title_StringAttributeData.hashCode() : 0);
    result = 31 * result + (sub1_StringAttributeData != null ? sub1_StringAttributeData.hashCode() : 0);
    result = 31 * result + (click_OnClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The string lists the arrow, title, subtitle and click listener followed by the base
    // description; the bind and visibility listeners are not included.
    return "BasicItem2Model_{" +
        "arrowRes_Integer=" + arrowRes_Integer +
        ", title_StringAttributeData=" + title_StringAttributeData +
        ", sub1_StringAttributeData=" + sub1_StringAttributeData +
        ", click_OnClickListener=" + click_OnClickListener +
        "}" + super.toString();
  }
}
