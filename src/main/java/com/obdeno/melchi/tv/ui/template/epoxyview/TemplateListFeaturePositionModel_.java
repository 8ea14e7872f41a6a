/*
 * Describes one full-width list row for the template screen: it creates a
 * TemplateListFeaturePosition view in code and feeds it three text values (template name, current
 * position, length) plus an optional click listener. Each setter first calls onMutation(), as the
 * Epoxy base model requires before state changes, then stores the value and returns this so calls
 * can be chained. Text is kept as StringAttributeData and turned into a string only at bind time,
 * using the view's context. Binding against a previous model of this type pushes only the changed
 * values, and equals/hashCode use the same fields, so they decide when a rebind happens.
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

public class TemplateListFeaturePositionModel_ extends EpoxyModel<TemplateListFeaturePosition> implements GeneratedModel<TemplateListFeaturePosition>, TemplateListFeaturePositionModelBuilder {
  /**
   * Lifecycle callbacks set through onBind, onUnbind and the two onVisibility setters; each may be
   * null, and reset() clears them all.
   */
  private OnModelBoundListener<TemplateListFeaturePositionModel_, TemplateListFeaturePosition> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<TemplateListFeaturePositionModel_, TemplateListFeaturePosition> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<TemplateListFeaturePositionModel_, TemplateListFeaturePosition> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<TemplateListFeaturePositionModel_, TemplateListFeaturePosition> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Holds either plain text or a string or plural resource with format arguments, resolved in
   * bind; it starts with null text, so an unset attribute reaches the view as whatever toString
   * gives for null.
   */
  private StringAttributeData templateName_StringAttributeData = new StringAttributeData((CharSequence) null);

  private StringAttributeData currentPosition_StringAttributeData = new StringAttributeData((CharSequence) null);

  private StringAttributeData length_StringAttributeData = new StringAttributeData((CharSequence) null);

  private View.OnClickListener clickListener_OnClickListener;

  public TemplateListFeaturePositionModel_() {
  }

  @Override
  protected TemplateListFeaturePosition buildView(ViewGroup parent) {
    // The view is created in code rather than inflated. It spans the parent's width and wraps its
    // content height, and MarginLayoutParams lets margins be set on it later.
    TemplateListFeaturePosition templateListFeaturePosition = new TemplateListFeaturePosition(parent.getContext());
    templateListFeaturePosition.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return templateListFeaturePosition;
  }

  /**
   * Full bind: every value is pushed to the view whatever it showed before. It is used for a first
   * bind and whenever the previous model is of another type.
   */
  @Override
  public void bind(final TemplateListFeaturePosition object) {
    super.bind(object);
    object.setLength(length_StringAttributeData.toString(object.getContext()));
    object.setClickListener(clickListener_OnClickListener);
    object.setTemplateName(templateName_StringAttributeData.toString(object.getContext()));
    object.setCurrentPosition(currentPosition_StringAttributeData.toString(object.getContext()));
  }

  @Override
  @SuppressWarnings({
      "unchecked",
      "EqualsReplaceableByObjectsCall"
  })
  public void bind(final TemplateListFeaturePosition object, EpoxyModel previousModel) {
    // Without a previous model of this same class there is nothing to compare with, so all values
    // are pushed.
    if (!(previousModel instanceof TemplateListFeaturePositionModel_)) {
      bind(object);
      return;
    }
    TemplateListFeaturePositionModel_ that = (TemplateListFeaturePositionModel_) previousModel;
    super.bind(object);
    // Text is compared as stored data, not as resolved text: if the old and new models both hold
    // "3:00", setLength is skipped; if the new one holds "4:10", it is called.
    if (length_StringAttributeData != null ? !length_StringAttributeData.equals(that.length_StringAttributeData) : that.length_StringAttributeData != null) {
      object.setLength(length_StringAttributeData.toString(object.getContext()));
    }
    // Click listeners are compared only by whether one is set. A non-null listener replaced by
    // another non-null one is not pushed here; only a change between set and unset is.
    if ((clickListener_OnClickListener == null) != (that.clickListener_OnClickListener == null)) {
      object.setClickListener(clickListener_OnClickListener);
    }
    if (templateName_StringAttributeData != null ? !templateName_StringAttributeData.equals(that.templateName_StringAttributeData) : that.templateName_StringAttributeData != null) {
      object.setTemplateName(templateName_StringAttributeData.toString(object.getContext()));
    }
    if (currentPosition_StringAttributeData != null ? !currentPosition_StringAttributeData.equals(that.currentPosition_StringAttributeData) : that.currentPosition_StringAttributeData != null) {
      object.setCurrentPosition(currentPosition_StringAttributeData.toString(object.getContext()));
    }
  }

  /**
   * Nothing runs before binding for this model.
   */
  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final TemplateListFeaturePosition object, final int position) {
  }

  /**
   * Runs after the bind methods; the bound listener, if any, receives this model, the view and the
   * adapter position.
   */
  @Override
  public void handlePostBind(final TemplateListFeaturePosition object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
  }

  /**
   * Each callback setter keeps one listener and replaces any earlier one; passing null removes it.
   */
  @Override
  public TemplateListFeaturePositionModel_ onBind(
      OnModelBoundListener<TemplateListFeaturePositionModel_, TemplateListFeaturePosition> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(TemplateListFeaturePosition object) {
    // The base unbind runs first, then the unbind listener, and last the view's click listener is
    // cleared so a recycled view keeps no listener from this model.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    object.setClickListener((View.OnClickListener) null);
  }

  @Override
  public TemplateListFeaturePositionModel_ onUnbind(
      OnModelUnboundListener<TemplateListFeaturePositionModel_, TemplateListFeaturePosition> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      final TemplateListFeaturePosition object) {
    // The registered listener hears of the new visibility state before the base class handles it.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public TemplateListFeaturePositionModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<TemplateListFeaturePositionModel_, TemplateListFeaturePosition> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, final TemplateListFeaturePosition object) {
    // Same order as above: listener first, with the visible percentages and pixel sizes, then the
    // base class.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public TemplateListFeaturePositionModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<TemplateListFeaturePositionModel_, TemplateListFeaturePosition> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * Resolves the stored name with the caller's context, so a resource-backed value follows that
   * context's locale and resources.
   */
  public CharSequence getTemplateName(Context context) {
    return templateName_StringAttributeData.toString(context);
  }

  @Override
  public TemplateListFeaturePositionModel_ templateName(CharSequence templateName) {
    onMutation();
    this.templateName_StringAttributeData.setValue(templateName);
    return this;
  }

  @Override
  public TemplateListFeaturePositionModel_ templateName(int stringRes) {
    onMutation();
    this.templateName_StringAttributeData.setValue(stringRes);
    return this;
  }

  @Override
  public TemplateListFeaturePositionModel_ templateName(int stringRes, Object... formatArgs) {
    onMutation();
    this.templateName_StringAttributeData.setValue(stringRes, formatArgs);
    return this;
  }

  @Override
  public TemplateListFeaturePositionModel_ templateNameQuantityRes(int pluralRes,
      int quantity, Object... formatArgs) {
    onMutation();
    this.templateName_StringAttributeData.setValue(pluralRes, quantity, formatArgs);
    return this;
  }

  /**
   * Resolved the same way as getTemplateName, with the caller's context.
   */
  public CharSequence getCurrentPosition(Context context) {
    return currentPosition_StringAttributeData.toString(context);
  }

  @Override
  public TemplateListFeaturePositionModel_ currentPosition(CharSequence currentPosition) {
    onMutation();
    this.currentPosition_StringAttributeData.setValue(currentPosition);
    return this;
  }

  @Override
  public TemplateListFeaturePositionModel_ currentPosition(int stringRes) {
    onMutation();
    this.currentPosition_StringAttributeData.setValue(stringRes);
    return this;
  }

  @Override
  public TemplateListFeaturePositionModel_ currentPosition(int stringRes,
      Object... formatArgs) {
    onMutation();
    this.currentPosition_StringAttributeData.setValue(stringRes, formatArgs);
    return this;
  }

  @Override
  public TemplateListFeaturePositionModel_ currentPositionQuantityRes(int pluralRes,
      int quantity, Object... formatArgs) {
    onMutation();
    this.currentPosition_StringAttributeData.setValue(pluralRes, quantity, formatArgs);
    return this;
  }

  /**
   * Resolved the same way as getTemplateName, with the caller's context.
   */
  public CharSequence getLength(Context context) {
    return length_StringAttributeData.toString(context);
  }

  @Override
  public TemplateListFeaturePositionModel_ length(CharSequence length) {
    onMutation();
    this.length_StringAttributeData.setValue(length);
    return this;
  }

  @Override
  public TemplateListFeaturePositionModel_ length(int stringRes) {
    onMutation();
    this.length_StringAttributeData.setValue(stringRes);
    return this;
  }

  @Override
  public TemplateListFeaturePositionModel_ length(int stringRes, Object... formatArgs) {
    onMutation();
    this.length_StringAttributeData.setValue(stringRes, formatArgs);
    return this;
  }

  @Override
  public TemplateListFeaturePositionModel_ lengthQuantityRes(int pluralRes,
      int quantity, Object... formatArgs) {
    onMutation();
    this.length_StringAttributeData.setValue(pluralRes, quantity, formatArgs);
    return this;
  }

  /**
   * A model-aware listener is wrapped so it can be set on the view as a plain
   * View.OnClickListener; null clears the listener.
   */
  @Override
  public TemplateListFeaturePositionModel_ clickListener(
      OnModelClickListener<TemplateListFeaturePositionModel_, TemplateListFeaturePosition> clickListener) {
    onMutation();
    if (clickListener == null) {
      this.clickListener_OnClickListener = null;
    } else {
      this.clickListener_OnClickListener = new WrappedEpoxyModelClickListener<>(clickListener);
    }
    return this;
  }

  @Override
  public TemplateListFeaturePositionModel_ clickListener(View.OnClickListener clickListener) {
    onMutation();
    this.clickListener_OnClickListener = clickListener;
    return this;
  }

  /**
   * Returns the stored listener, which is the wrapper object when the model-aware overload was
   * used.
   */
  public View.OnClickListener clickListener() {
    return clickListener_OnClickListener;
  }

  /**
   * The id overloads all leave the id work to the base model and only narrow the return type so
   * chaining keeps this class.
   */
  @Override
  public TemplateListFeaturePositionModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public TemplateListFeaturePositionModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public TemplateListFeaturePositionModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public TemplateListFeaturePositionModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public TemplateListFeaturePositionModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public TemplateListFeaturePositionModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  /**
   * Layout resources cannot be used because the view is always built in buildView.
   */
  @Override
  public TemplateListFeaturePositionModel_ layout(int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public TemplateListFeaturePositionModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Always takes every span, so in a grid of 3 spans this returns 3 and the row fills the full
    // width.
    return totalSpanCount;
  }

  @Override
  public TemplateListFeaturePositionModel_ show() {
    super.show();
    return this;
  }

  @Override
  public TemplateListFeaturePositionModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public TemplateListFeaturePositionModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // Same reason as layout(int): no layout resource exists for this model.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  /**
   * Restores the state a new instance starts with: listeners null and fresh, empty text holders.
   * The base reset runs last.
   */
  @Override
  public TemplateListFeaturePositionModel_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    this.templateName_StringAttributeData = new StringAttributeData((CharSequence) null);
    this.currentPosition_StringAttributeData = new StringAttributeData((CharSequence) null);
    this.length_StringAttributeData = new StringAttributeData((CharSequence) null);
    this.clickListener_OnClickListener = null;
    super.reset();
    return this;
  }

  /**
   * Text values are compared by their stored data, while each listener is compared only by whether
   * it is set; two models with different non-null click listeners are therefore equal.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof TemplateListFeaturePositionModel_)) return false;
    if (!super.equals(o)) return false;
    TemplateListFeaturePositionModel_ that = (TemplateListFeaturePositionModel_) o;
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (templateName_StringAttributeData != null ? !templateName_StringAttributeData.equals(that.templateName_StringAttributeData) : that.templateName_StringAttributeData != null) {
      return false;
    }
    if (currentPosition_StringAttributeData != null ? !currentPosition_StringAttributeData.equals(that.currentPosition_StringAttributeData) : that.currentPosition_StringAttributeData != null) {
      return false;
    }
    if (length_StringAttributeData != null ? !length_StringAttributeData.equals(that.length_StringAttributeData) : that.length_StringAttributeData != null) {
      return false;
    }
    if ((clickListener_OnClickListener == null) != (that.clickListener_OnClickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals: each listener adds 1 when set and 0 when not, for example only the click
    // listener set makes its final term 1. Each text holder adds its own hash.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (templateName_StringAttributeData != null ? templateName_StringAttributeData.hashCode() : 0);
    result = 31 * result + (currentPosition_StringAttributeData != null ? currentPosition_StringAttributeData.hashCode() : 0);
    result = 31 * result + (length_StringAttributeData != null ? length_StringAttributeData.hashCode() : 0);
    result = 31 * result + (clickListener_OnClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists the three text holders and the click listener, followed by the base model's text; the
    // four lifecycle listeners are left out.
    return "TemplateListFeaturePositionModel_{"
        + "templateName_StringAttributeData=" + templateName_StringAttributeData
        + ", currentPosition_StringAttributeData=" + currentPosition_StringAttributeData
        + ", length_StringAttributeData=" + length_StringAttributeData
        + ", clickListener_OnClickListener=" + clickListener_OnClickListener
        + "}"
        + super.toString();
  }
}
