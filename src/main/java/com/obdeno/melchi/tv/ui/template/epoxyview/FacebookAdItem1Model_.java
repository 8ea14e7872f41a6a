/*
 * Builds a full-width FacebookAdItem1 view in code, passes it a ManagedNativeAd on bind, and
 * relays bind, unbind and visibility events to optional listeners set through fluent setters. Each
 * setter calls onMutation before it writes a field, so Epoxy can detect a change made after the
 * model was added to a controller. Equality and hashing use the ad itself but only whether each
 * listener is present, and Epoxy's diffing relies on them to decide when to rebind. reset returns
 * every field to its empty state so the model can be reused.
 */
package com.obdeno.melchi.tv.ui.template.epoxyview;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.obdeno.melchi.tv.utils.mobile_ads.ManagedNativeAd;

import java.util.BitSet;

public class FacebookAdItem1Model_ extends EpoxyModel<FacebookAdItem1> implements GeneratedModel<FacebookAdItem1>, FacebookAdItem1ModelBuilder {
  /**
   * Bit 0 is set by nativeAd(ManagedNativeAd) and cleared by reset.
   */
  private final BitSet assignedAttributes = new BitSet(1);

  private OnModelBoundListener<FacebookAdItem1Model_, FacebookAdItem1> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<FacebookAdItem1Model_, FacebookAdItem1> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<FacebookAdItem1Model_, FacebookAdItem1> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<FacebookAdItem1Model_, FacebookAdItem1> onModelVisibilityChangedListener_epoxyGeneratedModel;

  private ManagedNativeAd nativeAd;

  @Override
  protected  FacebookAdItem1 buildView(ViewGroup parent) {
    // The view is sized to the parent's width and to its own content's height.
    FacebookAdItem1 view = new FacebookAdItem1(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public void bind(final FacebookAdItem1 object) {
    super.bind(object);
    object.setNativeAd(nativeAd);
  }

  @Override
  public void bind(final FacebookAdItem1 object, EpoxyModel previousModel) {
    // A previous model of another type has no nativeAd to compare against, so the view gets a full
    // bind instead.
    if (!(previousModel instanceof FacebookAdItem1Model_)) {
      bind(object);
      return;
    }
    FacebookAdItem1Model_ that = (FacebookAdItem1Model_) previousModel;
    super.bind(object);
    // The comparison is null-safe, and setNativeAd runs only when the ad differs. A null previous
    // ad with a non-null current ad calls it, while two null ads or two equal ads skip it.
    if ((nativeAd != null ? !nativeAd.equals(that.nativeAd) : that.nativeAd != null)) {
      object.setNativeAd(nativeAd);
    }
  }

  @Override
  public void handlePostBind(final FacebookAdItem1 object, int position) {
    // Runs after the view is bound, and passes the adapter position to the bound listener.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
  }

  @Override
  public FacebookAdItem1Model_ onBind(OnModelBoundListener<FacebookAdItem1Model_, FacebookAdItem1> listener) {
    // onMutation runs before the field changes, so a model that may no longer be changed is caught
    // before its state is altered.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(FacebookAdItem1 object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public FacebookAdItem1Model_ onUnbind(OnModelUnboundListener<FacebookAdItem1Model_, FacebookAdItem1> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, final FacebookAdItem1 object) {
    // The listener hears the new state before the base class handles it.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public FacebookAdItem1Model_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<FacebookAdItem1Model_, FacebookAdItem1> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, final FacebookAdItem1 object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    // The view also gets the visible percentages and sizes, after the listener and before the base
    // class.
    object.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public FacebookAdItem1Model_ onVisibilityChanged(OnModelVisibilityChangedListener<FacebookAdItem1Model_, FacebookAdItem1> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public FacebookAdItem1Model_ nativeAd(ManagedNativeAd nativeAd) {
    // Marks the ad as assigned. A null ad still sets the bit.
    this.assignedAttributes.set(0);
    onMutation();
    this.nativeAd = nativeAd;
    return this;
  }

  public ManagedNativeAd nativeAd() {
    return nativeAd;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final FacebookAdItem1 object,
      final int position) {
  }

  @Override
  public FacebookAdItem1Model_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public FacebookAdItem1Model_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public FacebookAdItem1Model_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public FacebookAdItem1Model_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public FacebookAdItem1Model_ id(CharSequence key1, CharSequence... keys2) {
    super.id(key1, keys2);
    return this;
  }

  @Override
  public FacebookAdItem1Model_ id(CharSequence key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public FacebookAdItem1Model_ layout(int layoutRes) {
    // The view comes from buildView, so a layout resource cannot be set.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public FacebookAdItem1Model_ spanSizeOverride(SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public FacebookAdItem1Model_ show() {
    super.show();
    return this;
  }

  @Override
  public FacebookAdItem1Model_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public FacebookAdItem1Model_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // The item spans every column of a grid, so totalSpanCount 3 returns 3, and any other count
    // returns itself the same way.
    return totalSpanCount;
  }

  @Override
  public FacebookAdItem1Model_ reset() {
    // Clears all listeners, the assigned bit and the ad before the base reset, so a reused model
    // carries none of its earlier state.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    assignedAttributes.clear();
    nativeAd = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof FacebookAdItem1Model_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    FacebookAdItem1Model_ that = (FacebookAdItem1Model_) o;
    // Listeners are compared only by whether they are set. Two models with different non-null
    // listeners are still equal, so swapping one listener for another does not by itself cause a
    // rebind.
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
    // The ad is compared with its own equals, and two null ads count as equal.
    if (nativeAd != null ? !nativeAd.equals(that.nativeAd) : that.nativeAd != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int _result = super.hashCode();
    // Mirrors equals: each listener adds 1 if set and 0 if not, folded in with the usual
    // multiplier of 31, and the ad adds its own hash or 0.
    _result = 31 * _result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (nativeAd != null ? nativeAd.hashCode() : 0);
    return _result;
  }

  @Override
  public String toString() {
    return "FacebookAdItem1Model_{" +
        "nativeAd_ManagedNativeAd=" + nativeAd +
        "}" + super.toString();
  }

  @Override
  protected int getViewType() {
    // Overrides the base view type, which would otherwise come from the layout that
    // getDefaultLayout refuses to supply.
    return 0;
  }
}
