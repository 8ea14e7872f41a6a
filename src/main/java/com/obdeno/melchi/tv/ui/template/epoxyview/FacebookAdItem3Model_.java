/*
 * An Epoxy model that builds a FacebookAdItem3 view in code and hands it one ManagedNativeAd when
 * bound. Setters call onMutation before writing a field and return the model so calls can be
 * chained. On binding, the ad is pushed into the view: fully on a first bind, or only when it
 * differs from the previous model's ad on a rebind. Optional bound, unbound and visibility
 * listeners are called around the view's lifecycle. equals and hashCode cover the ad and whether
 * each listener is set, which is what Epoxy compares when it diffs models. reset returns every
 * field to its empty state.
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

public class FacebookAdItem3Model_ extends EpoxyModel<FacebookAdItem3> implements GeneratedModel<FacebookAdItem3>, FacebookAdItem3ModelBuilder {
  private OnModelBoundListener<FacebookAdItem3Model_, FacebookAdItem3> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<FacebookAdItem3Model_, FacebookAdItem3> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<FacebookAdItem3Model_, FacebookAdItem3> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<FacebookAdItem3Model_, FacebookAdItem3> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Bit 0 marks that nativeAd has been assigned. reset clears it.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(1);

  private ManagedNativeAd nativeAd_ManagedNativeAd;


  @Override
  @SuppressWarnings({
      "unchecked",
      "rawtypes"
  })
  public FacebookAdItem3Model_ nativeAd(ManagedNativeAd nativeAd) {
    assignedAttributes_epoxyGeneratedModel.set(0);
    // onMutation runs before the write so that the superclass can check the model may still be
    // changed while the old value is still in place.
    onMutation();
    nativeAd_ManagedNativeAd = nativeAd;
    return this;
  }

  public ManagedNativeAd nativeAd() {
    return nativeAd_ManagedNativeAd;
  }

  @Override
  public FacebookAdItem3Model_ show() {
    super.show();
    return this;
  }

  @Override
  public FacebookAdItem3Model_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public FacebookAdItem3Model_ hide() {
    super.hide();
    return this;
  }

  /**
   * Nothing needs preparing before bind, so this hook is left empty.
   */
  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final FacebookAdItem3 object,
      final int position) {
  }

  @Override
  public void bind(final FacebookAdItem3 object) {
    super.bind(object);
    // A full bind always passes the ad, even null, so a recycled view cannot keep an earlier
    // model's ad.
    object.setNativeAd(nativeAd_ManagedNativeAd);
  }

  @Override
  public void bind(final FacebookAdItem3 object, EpoxyModel previousModel) {
    // A previous model of another type has no ad field to compare, so the full bind is used
    // instead.
    if (!(previousModel instanceof FacebookAdItem3Model_)) {
      bind(object);
      return;
    }
    FacebookAdItem3Model_ that = (FacebookAdItem3Model_) previousModel;
    super.bind(object);
    // This is a null-safe inequality test. If both ads are null, or the ads are equal, setNativeAd
    // is skipped. For example, a previous ad of null and a new ad of A gives true, so A is set. A
    // previous ad of A and a new ad of A gives false, so the view is left alone.
    if ((nativeAd_ManagedNativeAd != null ? !nativeAd_ManagedNativeAd.equals(that.nativeAd_ManagedNativeAd) : that.nativeAd_ManagedNativeAd != null)) {
      object.setNativeAd(nativeAd_ManagedNativeAd);
    }
  }

  @Override
  public void handlePostBind(final FacebookAdItem3 object, int position) {
    // Runs after binding, so the listener sees the view with the ad already set, along with its
    // adapter position.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
  }

  @Override
  public FacebookAdItem3Model_ onBind(
      OnModelBoundListener<FacebookAdItem3Model_, FacebookAdItem3> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(FacebookAdItem3 object) {
    super.unbind(object);
    // The superclass unbind runs first, then the listener is told the view was released.
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public FacebookAdItem3Model_ onUnbind(
      OnModelUnboundListener<FacebookAdItem3Model_, FacebookAdItem3> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, final FacebookAdItem3 object) {
    // The listener is notified before the superclass handles the new visibility state.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public FacebookAdItem3Model_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<FacebookAdItem3Model_, FacebookAdItem3> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, final FacebookAdItem3 object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    // After the listener, the view itself gets the visible fractions and pixel sizes, and only
    // then does the superclass run.
    object.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public FacebookAdItem3Model_ onVisibilityChanged(
      OnModelVisibilityChangedListener<FacebookAdItem3Model_, FacebookAdItem3> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Returning the whole span count makes the ad fill the row. For example, in a 3-span grid it
    // takes all 3 spans.
    return totalSpanCount;
  }

  @Override
  protected FacebookAdItem3 buildView(ViewGroup parent) {
    FacebookAdItem3 v = new FacebookAdItem3(parent.getContext());
    // Both dimensions use MATCH_PARENT, so the view fills its parent's width and height.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    return v;
  }

  @Override
  protected int getDefaultLayout() {
    // No layout resource exists because buildView constructs the view. Any path that asks for the
    // default layout fails.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  public FacebookAdItem3Model_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public FacebookAdItem3Model_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public FacebookAdItem3Model_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public FacebookAdItem3Model_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public FacebookAdItem3Model_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public FacebookAdItem3Model_ id(Number... otherIds) {
    super.id(otherIds);
    return this;
  }

  @Override
  public FacebookAdItem3Model_ layout(int layoutRes) {
    // Setting a layout resource is rejected for the same reason: the view is only ever created by
    // buildView.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public FacebookAdItem3Model_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public FacebookAdItem3Model_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    // Clearing the bitset along with the field means the ad is also no longer marked as assigned.
    assignedAttributes_epoxyGeneratedModel.clear();
    nativeAd_ManagedNativeAd = null;
    super.reset();
    return this;
  }

  @SuppressWarnings({
      "unchecked",
      "rawtypes",
      "EqualsWhichDoesntCheckParameterClass"
  })
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof FacebookAdItem3Model_)) return false;
    if (!super.equals(o)) return false;
    FacebookAdItem3Model_ that = (FacebookAdItem3Model_) o;
    // Only whether each listener is present is compared, not which listener it is. Two models with
    // different bound listeners are still equal, so replacing a listener alone does not count as a
    // change.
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
    // This uses the same null-safe comparison as the rebind path, so equal ads or two null ads
    // keep the models equal.
    if ((nativeAd_ManagedNativeAd != null ? !nativeAd_ManagedNativeAd.equals(that.nativeAd_ManagedNativeAd) : that.nativeAd_ManagedNativeAd != null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener adds 1 if set and 0 if not, matching equals. For example, with a superclass
    // hash of h, no listeners and a null ad, the result is h·31⁵.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (nativeAd_ManagedNativeAd != null ? nativeAd_ManagedNativeAd.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Only the ad is printed here, followed by the superclass's own description. The listeners are
    // not printed.
    return "FacebookAdItem3Model_{"
        + "nativeAd_ManagedNativeAd=" + nativeAd_ManagedNativeAd
        + "}"
        + super.toString();
  }
}
