/*
 * Binds a ManagedNativeAd into an AdmobItem4 view and serves as the Epoxy list model for that
 * view. The ad is the only data field. It drives binding, equality and hashing. The four optional
 * listeners count there only by whether they are set. Epoxy calls buildView to make a view, then
 * bind or the diffing bind, then handlePostBind, and later unbind, which clears the view. Every
 * setter calls onMutation before storing its value and returns this, so calls chain.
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

public class AdmobItem4Model_ extends EpoxyModel<AdmobItem4> implements GeneratedModel<AdmobItem4>, AdmobItem4ModelBuilder {
  private OnModelBoundListener<AdmobItem4Model_, AdmobItem4> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<AdmobItem4Model_, AdmobItem4> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<AdmobItem4Model_, AdmobItem4> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<AdmobItem4Model_, AdmobItem4> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * Holds one bit per attribute. Bit 0 is set once nativeAd(ManagedNativeAd) runs, even when it is
   * given null, and reset clears it.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(1);
  private ManagedNativeAd nativeAd_ManagedNativeAd;

  @Override
  protected AdmobItem4 buildView(ViewGroup parent) {
    AdmobItem4 v = new AdmobItem4(parent.getContext());
    // The view spans the parent's full width and takes the height of its content.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void bind(final AdmobItem4 object) {
    super.bind(object);
    // The ad is passed to the view as it is, null included.
    object.setNativeAd(nativeAd_ManagedNativeAd);
  }

  @Override
  public void bind(final AdmobItem4 object, EpoxyModel previousModel) {
    // A previous model of another type tells nothing about the view's current state, so the full
    // bind runs instead of a diff.
    if (!(previousModel instanceof AdmobItem4Model_)) {
      bind(object);
      return;
    }
    AdmobItem4Model_ that = (AdmobItem4Model_) previousModel;
    super.bind(object);
    // This is a null-safe comparison. The view is updated only when the ad changed, for example
    // from null to an ad, or between two ads that are not equal. Two equal ads skip the setter.
    if ((nativeAd_ManagedNativeAd != null ? !nativeAd_ManagedNativeAd.equals(that.nativeAd_ManagedNativeAd) : that.nativeAd_ManagedNativeAd != null)) {
      object.setNativeAd(nativeAd_ManagedNativeAd);
    }
  }

  /**
   * Nothing has to happen before binding for this model.
   */
  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final AdmobItem4 object,
      final int position) {
  }

  @Override
  public void handlePostBind(final AdmobItem4 object, int position) {
    // This runs after binding, so the listener gets the view with its ad already set, along with
    // the adapter position.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
  }

  @Override
  public AdmobItem4Model_ onBind(
      OnModelBoundListener<AdmobItem4Model_, AdmobItem4> listener) {
    // onMutation runs before the field changes, so the base model can check whether a change is
    // allowed at this point.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(AdmobItem4 object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    // The view is cleared last, after the unbound listener has seen it still holding its ad.
    object.clear();
  }

  @Override
  public AdmobItem4Model_ onUnbind(
      OnModelUnboundListener<AdmobItem4Model_, AdmobItem4> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, final AdmobItem4 object) {
    // The listener is told first, and then the base class handles the new state.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public AdmobItem4Model_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<AdmobItem4Model_, AdmobItem4> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, final AdmobItem4 object) {
    // The listener gets the visible percentages and pixel sizes before the base class sees them.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public AdmobItem4Model_ onVisibilityChanged(
      OnModelVisibilityChangedListener<AdmobItem4Model_, AdmobItem4> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public AdmobItem4Model_ nativeAd(ManagedNativeAd nativeAd) {
    // The attribute is marked as assigned before it is stored, and null counts as assigned.
    assignedAttributes_epoxyGeneratedModel.set(0);
    onMutation();
    this.nativeAd_ManagedNativeAd = nativeAd;
    return this;
  }

  public ManagedNativeAd nativeAd() {
    return nativeAd_ManagedNativeAd;
  }

  @Override
  public AdmobItem4Model_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public AdmobItem4Model_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public AdmobItem4Model_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public AdmobItem4Model_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public AdmobItem4Model_ id(CharSequence key, CharSequence... keys) {
    super.id(key, keys);
    return this;
  }

  @Override
  public AdmobItem4Model_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  /**
   * Views come only from buildView, so a layout resource cannot be used here. This method and
   * getDefaultLayout both throw.
   */
  @Override
  public AdmobItem4Model_ layout(int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public AdmobItem4Model_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public AdmobItem4Model_ show() {
    super.show();
    return this;
  }

  @Override
  public AdmobItem4Model_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public AdmobItem4Model_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public AdmobItem4Model_ reset() {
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
    if (!(o instanceof AdmobItem4Model_)) return false;
    if (!super.equals(o)) return false;
    AdmobItem4Model_ that = (AdmobItem4Model_) o;
    // Listeners are compared only by whether they are present, not by identity. Replacing one
    // listener with another therefore keeps two models equal.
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
    if ((nativeAd_ManagedNativeAd != null ? !nativeAd_ManagedNativeAd.equals(that.nativeAd_ManagedNativeAd) : that.nativeAd_ManagedNativeAd != null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Mirrors equals, so each listener adds 1 or 0. With a super hash of h, only the bound
    // listener set and no ad, the result is h·31^5 + 31^4 = 28629151·h + 923521, wrapping on int
    // overflow.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    // The ad's own hashCode feeds in, so equal ads give equal hashes, as equals requires.
    result = 31 * result + (nativeAd_ManagedNativeAd != null ? nativeAd_ManagedNativeAd.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "AdmobItem4Model_{" +
        "nativeAd_ManagedNativeAd=" + nativeAd_ManagedNativeAd +
        "}" + super.toString();
  }

  @Override
  public int getSpanSize(int spanCount, int position, int itemCount) {
    // The item takes every span of its row: with a spanCount of 3 it returns 3, whatever the
    // position.
    return spanCount;
  }

  @Override
  protected int getViewType() {
    // Every instance of this model reports the same view type, 0.
    return 0;
  }
}
