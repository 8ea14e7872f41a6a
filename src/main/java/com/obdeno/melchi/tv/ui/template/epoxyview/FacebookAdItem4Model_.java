/*
 * Describes one list row that shows a native ad in an Epoxy list. buildView creates the row view
 * in code and bind hands it the stored ManagedNativeAd, while the two-argument bind compares
 * against the previous model and hands the ad over only when it changed. Each setter calls
 * onMutation before storing its value, so the library can check that a model is not changed after
 * it has been added. equals and hashCode cover the ad but only whether each listener is present,
 * and those are what the library's diffing compares.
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

public class FacebookAdItem4Model_ extends EpoxyModel<FacebookAdItem4> implements GeneratedModel<FacebookAdItem4>, FacebookAdItem4ModelBuilder {
  private OnModelBoundListener<FacebookAdItem4Model_, FacebookAdItem4> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<FacebookAdItem4Model_, FacebookAdItem4> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<FacebookAdItem4Model_, FacebookAdItem4> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<FacebookAdItem4Model_, FacebookAdItem4> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Holds a single bit: bit 0 is set when nativeAd(...) is called and cleared by reset(). No other
   * method in this class reads it.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(1);

  /**
   * The ad handed to the view. It may be null, and both bind paths pass it on unchanged.
   */
  private ManagedNativeAd nativeAd_ManagedNativeAd;

  public FacebookAdItem4Model_() {
  }

  @Override
  protected FacebookAdItem4 buildView(ViewGroup parent) {
    FacebookAdItem4 v = new FacebookAdItem4(parent.getContext());
    // Width MATCH_PARENT and height WRAP_CONTENT make the row fill the list's width while its
    // height follows the view's content.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  /**
   * Left empty: the row needs no preparation before binding, and no click listeners are wired
   * here.
   */
  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final FacebookAdItem4 object,
      final int position) {
  }

  @Override
  public void bind(final FacebookAdItem4 object) {
    super.bind(object);
    object.setNativeAd(nativeAd_ManagedNativeAd);
  }

  @Override
  public void bind(final FacebookAdItem4 object, EpoxyModel previousModel) {
    // When the previous model is of another class there is no field to compare, so a full bind is
    // done instead.
    if (!(previousModel instanceof FacebookAdItem4Model_)) {
      bind(object);
      return;
    }
    FacebookAdItem4Model_ that = (FacebookAdItem4Model_) previousModel;
    super.bind(object);
    // Null-safe change check that skips setNativeAd when nothing changed. For example, a previous
    // ad A and a current ad equal to A skips the call. A previous null and a current B calls it.
    // Both null skips it.
    if (this.nativeAd_ManagedNativeAd != null ? !this.nativeAd_ManagedNativeAd.equals(that.nativeAd_ManagedNativeAd) : that.nativeAd_ManagedNativeAd != null) {
      object.setNativeAd(nativeAd_ManagedNativeAd);
    }
  }

  @Override
  public void handlePostBind(final FacebookAdItem4 object, int position) {
    // Runs after either bind path, so the listener always sees a view that already holds the ad.
    // It is given the adapter position of the row.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
  }

  @Override
  public FacebookAdItem4Model_ onBind(
      OnModelBoundListener<FacebookAdItem4Model_, FacebookAdItem4> listener) {
    // onMutation runs before the field changes, so a change that the library rejects never reaches
    // the stored listener.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(FacebookAdItem4 object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public FacebookAdItem4Model_ onUnbind(
      OnModelUnboundListener<FacebookAdItem4Model_, FacebookAdItem4> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, final FacebookAdItem4 object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    // The registered listener is told first, then the base class handles the state change.
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public FacebookAdItem4Model_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<FacebookAdItem4Model_, FacebookAdItem4> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, final FacebookAdItem4 object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    // Visibility percentages and pixel sizes also go to the view itself, not only to the optional
    // listener. The base class is called last.
    object.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    super.onVisibilityChanged( percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public FacebookAdItem4Model_ onVisibilityChanged(
      OnModelVisibilityChangedListener<FacebookAdItem4Model_, FacebookAdItem4> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public FacebookAdItem4Model_ nativeAd(ManagedNativeAd nativeAd) {
    // Bit 0 marks the ad as assigned even when null is passed, so an explicit null is told apart
    // from never setting it.
    assignedAttributes_epoxyGeneratedModel.set(0);
    onMutation();
    this.nativeAd_ManagedNativeAd = nativeAd;
    return this;
  }

  public ManagedNativeAd nativeAd() {
    return nativeAd_ManagedNativeAd;
  }

  @Override
  public FacebookAdItem4Model_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public FacebookAdItem4Model_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public FacebookAdItem4Model_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public FacebookAdItem4Model_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public FacebookAdItem4Model_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public FacebookAdItem4Model_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public FacebookAdItem4Model_ layout(int layoutRes) {
    // The view comes from buildView rather than a layout resource, so asking for a layout always
    // throws. getDefaultLayout does the same.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public FacebookAdItem4Model_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public FacebookAdItem4Model_ show() {
    super.show();
    return this;
  }

  @Override
  public FacebookAdItem4Model_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public FacebookAdItem4Model_ hide() {
    super.hide();
    return this;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Always takes the full span count. For example, in a three-column grid the ad occupies all
    // three columns. Any spanSizeOverride callback is not consulted here.
    return totalSpanCount;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public FacebookAdItem4Model_ reset() {
    // Clears every listener, the assigned bit and the ad before the base reset, so the reused
    // model starts with nothing set.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    assignedAttributes_epoxyGeneratedModel.clear();
    nativeAd_ManagedNativeAd = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof FacebookAdItem4Model_)) return false;
    if (!super.equals(o)) return false;
    FacebookAdItem4Model_ that = (FacebookAdItem4Model_) o;
    // Listeners are compared only by presence, not identity. Two models with different non-null
    // bound listeners still count as equal, so replacing a listener alone does not make the models
    // differ.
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
    // Same null-safe comparison as the diffing bind: the ads must both be null or be equal by
    // ManagedNativeAd.equals.
    if (this.nativeAd_ManagedNativeAd != null ? !this.nativeAd_ManagedNativeAd.equals(that.nativeAd_ManagedNativeAd) : that.nativeAd_ManagedNativeAd != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Mirrors equals: each listener adds 1 when present and 0 when absent, scaled by 31 at each
    // step. Equal models therefore share a hash whatever listener objects they hold.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    // A null ad contributes 0, matching equals treating two null ads as equal.
    result = 31 * result + (nativeAd_ManagedNativeAd != null ? nativeAd_ManagedNativeAd.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Only the ad is printed here, followed by the base model's own description.
    return "FacebookAdItem4Model_{" +
        "nativeAd_ManagedNativeAd=" + nativeAd_ManagedNativeAd +
        "}" + super.toString();
  }

  @Override
  protected int getViewType() {
    return 0;
  }
}
