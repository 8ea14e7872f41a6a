/*
 * Epoxy model that creates a BasicItem3 view in code and fills in its content text. The setters
 * record their change through onMutation and return this, so calls can be chained. bind pushes the
 * content into the view, and the two-argument bind re-sets it only when the previous model's
 * content differs. Stored bound, unbound and visibility listeners are called alongside the base
 * class callbacks. equals and hashCode compare content but only whether each listener is present,
 * so replacing one listener with another does not count as a change.
 */
package com.obdeno.melchi.tv.ui.template.epoxyview;

import android.content.Context;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.StringAttributeData;

public class BasicItem3Model_ extends EpoxyModel<BasicItem3> implements GeneratedModel<BasicItem3>, BasicItem3ModelBuilder {
  private OnModelBoundListener<BasicItem3Model_, BasicItem3> boundListener;

  private OnModelUnboundListener<BasicItem3Model_, BasicItem3> unboundListener;

  private OnModelVisibilityStateChangedListener<BasicItem3Model_, BasicItem3> visibilityStateChangedListener;

  private OnModelVisibilityChangedListener<BasicItem3Model_, BasicItem3> visibilityChangedListener;

  /**
   * Content is kept as StringAttributeData so it can be a literal, a string resource, a formatted
   * resource or a plural resource. It becomes text only when a Context is supplied, at bind time
   * or in getContent, and it starts with a null value.
   */
  private StringAttributeData content = new StringAttributeData(null);

  @Override
  protected BasicItem3 buildView(ViewGroup parent) {
    final BasicItem3 basicItem3 = new BasicItem3(parent.getContext());
    // Each item fills the parent's width and is as tall as its content needs.
    basicItem3.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return basicItem3;
  }

  @Override
  public void bind(final BasicItem3 object) {
    super.bind(object);
    // The content is resolved against the view's own context, so resource forms pick up that
    // context's configuration.
    object.setContent(content.toString(object.getContext()));
  }

  @Override
  public void bind(final BasicItem3 object, EpoxyModel previousModel) {
    // A previous model of another class offers nothing to compare with, so a full bind is done
    // instead.
    if (!(previousModel instanceof BasicItem3Model_)) {
      bind(object);
      return;
    }
    BasicItem3Model_ that = (BasicItem3Model_) previousModel;
    super.bind(object);
    // Text is set only when the content differs from the previous model's, which skips a redundant
    // setContent when the same item is rebound.
    if (content != null ? !content.equals(that.content) : that.content != null) {
      object.setContent(content.toString(object.getContext()));
    }
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final BasicItem3 object, final int position) {
  }

  @Override
  public void handlePostBind(final BasicItem3 object, int position) {
    // The bound listener runs after binding is complete and receives the adapter position.
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
  }

  @Override
  public BasicItem3Model_ onBind(OnModelBoundListener<BasicItem3Model_, BasicItem3> listener) {
    // onMutation comes before the field change so the base class can check that the model may
    // still be changed.
    onMutation();
    this.boundListener = listener;
    return this;
  }

  @Override
  public void unbind(BasicItem3 object) {
    super.unbind(object);
    // The unbound listener runs after the base class has unbound the view.
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, object);
    }
  }

  @Override
  public BasicItem3Model_ onUnbind(OnModelUnboundListener<BasicItem3Model_, BasicItem3> listener) {
    onMutation();
    this.unboundListener = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, final BasicItem3 object) {
    // The listener is told of the new state before the base class handles it.
    if (visibilityStateChangedListener != null) {
      visibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public BasicItem3Model_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<BasicItem3Model_, BasicItem3> listener) {
    onMutation();
    this.visibilityStateChangedListener = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, final BasicItem3 object) {
    if (visibilityChangedListener != null) {
      visibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public BasicItem3Model_ onVisibilityChanged(OnModelVisibilityChangedListener<BasicItem3Model_, BasicItem3> listener) {
    onMutation();
    this.visibilityChangedListener = listener;
    return this;
  }

  public CharSequence getContent(Context context) {
    return content.toString(context);
  }

  @Override
  public BasicItem3Model_ content(CharSequence content) {
    onMutation();
    // Each content setter replaces whatever form was stored before. For example, content(resId)
    // after content("a") leaves only the resource.
    this.content.setValue(content);
    return this;
  }

  @Override
  public BasicItem3Model_ content(int contentRes) {
    onMutation();
    content.setValue(contentRes);
    return this;
  }

  @Override
  public BasicItem3Model_ content(int contentRes, Object... formatArgs) {
    onMutation();
    content.setValue(contentRes, formatArgs);
    return this;
  }

  @Override
  public BasicItem3Model_ contentQuantityRes(int pluralRes, int quantity,
      Object... formatArgs) {
    onMutation();
    content.setValue(pluralRes, quantity, formatArgs);
    return this;
  }

  @Override
  public BasicItem3Model_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public BasicItem3Model_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public BasicItem3Model_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public BasicItem3Model_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public BasicItem3Model_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public BasicItem3Model_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public BasicItem3Model_ layout(int layoutRes) {
    // Views are built in buildView, so a layout resource cannot be used here.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public BasicItem3Model_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public BasicItem3Model_ show() {
    super.show();
    return this;
  }

  @Override
  public BasicItem3Model_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public BasicItem3Model_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public BasicItem3Model_ reset() {
    // Every listener is cleared and content is replaced with a new null-valued instance before the
    // base class resets its own state.
    boundListener = null;
    unboundListener = null;
    visibilityStateChangedListener = null;
    visibilityChangedListener = null;
    this.content = new StringAttributeData(null);
    super.reset();
    return this;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // The item always takes the whole row. With a total span count of 3 it returns 3.
    return totalSpanCount;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof BasicItem3Model_)) return false;
    if (!super.equals(o)) return false;
    BasicItem3Model_ that = (BasicItem3Model_) o;
    // Only the presence of each listener is compared. Two models with different listener instances
    // are equal, so swapping a listener does not by itself make a diff rebind the view.
    if ((boundListener == null) != (that.boundListener == null)) return false;
    if ((unboundListener == null) != (that.unboundListener == null)) return false;
    if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null))  return false;
    if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) return false;
    if (content != null ? !content.equals(that.content) : that.content != null) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener adds 1 or 0 according to presence, which matches what equals compares.
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (content != null ? content.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "BasicItem3Model_{"
        + "content_StringAttributeData=" + content
        + "}"
        + super.toString();
  }

  @Override
  protected int getViewType() {
    return 0;
  }
}
