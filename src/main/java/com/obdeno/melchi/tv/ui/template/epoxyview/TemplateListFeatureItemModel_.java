/*
 * Epoxy model that creates a TemplateListFeatureItem in code and carries its thumbnail, name, id
 * and click listener to that view. The fluent setters store values after calling onMutation();
 * bind copies them onto the view, and the two-argument bind compares against the previous model
 * and pushes only the values that differ. equals and hashCode use the stored strings plus the null
 * or non-null state of each listener, and Epoxy's diffing relies on these to decide whether a
 * rebind is needed. unbind clears the view's click listener so a recycled view keeps no old
 * handler.
 */
package com.obdeno.melchi.tv.ui.template.epoxyview;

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
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

import java.util.BitSet;

public class TemplateListFeatureItemModel_ extends EpoxyModel<TemplateListFeatureItem>
    implements GeneratedModel<TemplateListFeatureItem>,
        TemplateListFeatureItemModelBuilder {
  private OnModelBoundListener<TemplateListFeatureItemModel_, TemplateListFeatureItem> onModelBoundListener;
  private OnModelUnboundListener<TemplateListFeatureItemModel_, TemplateListFeatureItem> onModelUnboundListener;
  private OnModelVisibilityStateChangedListener<TemplateListFeatureItemModel_, TemplateListFeatureItem> onModelVisibilityStateChangedListener;
  private OnModelVisibilityChangedListener<TemplateListFeatureItemModel_, TemplateListFeatureItem> onModelVisibilityChangedListener;

  /**
   * Tracks which attributes were assigned: only templateId(...) sets a bit (index 2), and reset()
   * clears them all.
   */
  private final BitSet assignedAttributes = new BitSet(4);

  private String imgThumbnail;
  private CharSequence templateName;
  private String templateId;
  private View.OnClickListener clickListener;

  @Override
  protected TemplateListFeatureItem buildView(ViewGroup parent) {
    TemplateListFeatureItem v = new TemplateListFeatureItem(parent.getContext());
    // There is no layout resource, so layout params are set here: full parent width, with height
    // wrapping the content.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void bind(TemplateListFeatureItem object) {
    super.bind(object);
    // Full bind pushes every field, including nulls, so a recycled view never shows values from an
    // earlier model.
    object.setClickListener(clickListener);
    object.setTemplateId(templateId);
    object.setTemplateName(templateName);
    object.setImgThumbnail(imgThumbnail);
  }

  @Override
  public void bind(TemplateListFeatureItem object, EpoxyModel previousModel) {
    // A previous model of another type gives nothing to compare, so it falls back to the full
    // bind.
    if (!(previousModel instanceof TemplateListFeatureItemModel_)) {
      bind(object);
      return;
    }
    TemplateListFeatureItemModel_ that = (TemplateListFeatureItemModel_) previousModel;
    super.bind(object);
    // Listeners are compared only by whether they are null, matching equals; replacing one
    // non-null listener with another is not pushed here.
    if ((clickListener == null) != (that.clickListener == null)) {
      object.setClickListener(clickListener);
    }
    // Null-safe comparison: previous "a" and current null differ, so setTemplateId(null) runs; two
    // nulls skip the call.
    if (templateId != null ? !templateId.equals(that.templateId) : that.templateId != null) {
      object.setTemplateId(templateId);
    }
    if (templateName != null ? !templateName.equals(that.templateName) : that.templateName != null) {
      object.setTemplateName(templateName);
    }
    if (imgThumbnail != null ? !imgThumbnail.equals(that.imgThumbnail) : that.imgThumbnail != null) {
      object.setImgThumbnail(imgThumbnail);
    }
  }

  @Override
  public void handlePostBind(final TemplateListFeatureItem object, int position) {
    // Runs after binding finishes and passes the adapter position to the optional bound callback.
    if (onModelBoundListener != null) {
      onModelBoundListener.onModelBound(this, object, position);
    }
  }

  @Override
  public TemplateListFeatureItemModel_ onBind(
      OnModelBoundListener<TemplateListFeatureItemModel_, TemplateListFeatureItem> listener) {
    // onMutation() runs before the field changes so the base class can check that the model may
    // still be modified.
    onMutation();
    this.onModelBoundListener = listener;
    return this;
  }

  @Override
  public void unbind(TemplateListFeatureItem object) {
    // The unbound callback sees the view before its click listener is cleared just below.
    super.unbind(object);
    if (onModelUnboundListener != null) {
      onModelUnboundListener.onModelUnbound(this, object);
    }
    // Drops the view's reference to this model's listener so a recycled view cannot fire it.
    object.setClickListener(null);
  }

  @Override
  public TemplateListFeatureItemModel_ onUnbind(
      OnModelUnboundListener<TemplateListFeatureItemModel_, TemplateListFeatureItem> listener) {
    onMutation();
    this.onModelUnboundListener = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, final TemplateListFeatureItem object) {
    if (onModelVisibilityStateChangedListener != null) {
      // The model-level callback gets the state before the base class handles it.
      onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public TemplateListFeatureItemModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<TemplateListFeatureItemModel_, TemplateListFeatureItem> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, final TemplateListFeatureItem object) {
    if (onModelVisibilityChangedListener != null) {
      onModelVisibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);

  }

  @Override
  public TemplateListFeatureItemModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<TemplateListFeatureItemModel_, TemplateListFeatureItem> listener) {
    onMutation();
    this.onModelVisibilityChangedListener = listener;
    return this;
  }

  @Override
  public TemplateListFeatureItemModel_ imgThumbnail(String imgThumbnail) {
    onMutation();
    this.imgThumbnail = imgThumbnail;
    return this;
  }

  public String imgThumbnail() {
    return imgThumbnail;
  }

  @Override
  public TemplateListFeatureItemModel_ templateName(CharSequence templateName) {
    onMutation();
    this.templateName = templateName;
    return this;
  }

  public CharSequence templateName() {
    return templateName;
  }

  @Override
  public TemplateListFeatureItemModel_ templateId(String templateId) {
    // Marks index 2 in assignedAttributes; no other setter here touches that set.
    assignedAttributes.set(2);
    onMutation();
    this.templateId = templateId;
    return this;
  }

  public String templateId() {
    return templateId;
  }

  @Override
  public TemplateListFeatureItemModel_ clickListener(
      OnModelClickListener<TemplateListFeatureItemModel_, TemplateListFeatureItem> clickListener) {
    onMutation();
    // A null argument clears the listener instead of wrapping null.
    if (clickListener == null) {
      this.clickListener = null;
    } else {
      // The wrapper adapts a model-aware click listener into a plain View.OnClickListener that the
      // view can hold.
      this.clickListener = new WrappedEpoxyModelClickListener<>(clickListener);}
    return this;
  }

  @Override
  public TemplateListFeatureItemModel_ clickListener(View.OnClickListener clickListener) {
    onMutation();
    this.clickListener = clickListener;
    return this;
  }

  public View.OnClickListener clickListener() {
    return clickListener;
  }

  @Override
  public TemplateListFeatureItemModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public TemplateListFeatureItemModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public TemplateListFeatureItemModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public TemplateListFeatureItemModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public TemplateListFeatureItemModel_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public TemplateListFeatureItemModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public TemplateListFeatureItemModel_ layout(int layoutRes) {
    // Views come from buildView, so choosing a layout resource is rejected with an exception.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public TemplateListFeatureItemModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public TemplateListFeatureItemModel_ show() {
    super.show();
    return this;
  }

  @Override
  public TemplateListFeatureItemModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public TemplateListFeatureItemModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @SuppressWarnings("deprecation")
  @Override
  public TemplateListFeatureItemModel_ reset() {
    // Returns every field to its unset state, including the assigned-attribute bits, before the
    // base class resets its own state.
    onModelBoundListener = null;
    onModelUnboundListener = null;
    onModelVisibilityStateChangedListener = null;
    onModelVisibilityChangedListener = null;
    assignedAttributes.clear();
    imgThumbnail = null;
    templateName = null;
    templateId = null;
    clickListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof TemplateListFeatureItemModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    TemplateListFeatureItemModel_ that = (TemplateListFeatureItemModel_) o;
    // Listeners count only by presence, so two models that differ only in listener instances are
    // equal and cause no rebind.
    if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
      return false;
    }
    if ((onModelUnboundListener == null) != (that.onModelUnboundListener == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener == null) != (that.onModelVisibilityStateChangedListener == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener == null) != (that.onModelVisibilityChangedListener == null)) {
      return false;
    }
    if (imgThumbnail != null ? !imgThumbnail.equals(that.imgThumbnail) : that.imgThumbnail != null) {
      return false;
    }
    if (templateName != null ? !templateName.equals(that.templateName) : that.templateName != null) {
      return false;
    }
    if (templateId != null ? !templateId.equals(that.templateId) : that.templateId != null) {
      return false;
    }
    if ((clickListener == null) != (that.clickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Mirrors equals: each listener adds 1 or 0, and each string adds its hash, folded with
    // multiplier 31 so that equal models hash alike.
    result = 31 * result + (onModelBoundListener != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (imgThumbnail != null ? imgThumbnail.hashCode() : 0);
    result = 31 * result + (templateName != null ? templateName.hashCode() : 0);
    result = 31 * result + (templateId != null ? templateId.hashCode() : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "TemplateListFeatureItemModel_{"
        + "imgThumbnail_String=" + imgThumbnail
        + ", templateName_CharSequence=" + templateName
        + ", templateId_String=" + templateId
        + ", clickListener_OnClickListener=" + clickListener
        + "}"
        + super.toString();
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Always spans the whole row: with a grid of 3 spans, it returns 3.
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    // Zero is the same view type for every instance of this model.
    return 0;
  }

  /**
   * No pre-bind work is needed.
   */
  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final TemplateListFeatureItem object,
      final int position) {
  }
}
