/*
 * Epoxy model that builds an ImageViewItem in code, stores an optional FrameLayout.LayoutParams,
 * an image resource id and a click listener, and pushes them into the view when bound. Every
 * setter calls onMutation before writing and returns this, so values are chained while the model
 * is built. When it is rebound against an earlier model of this class, only values that differ are
 * reapplied, and the bound, unbound and visibility listeners run around the matching framework
 * callbacks. The equals and hashCode methods follow the same comparison: listeners and
 * layoutParams by presence, imgRes by value.
 */
package com.obdeno.melchi.tv.ui.template.epoxyview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

public class ImageViewItemModel_ extends EpoxyModel<ImageViewItem> implements GeneratedModel<ImageViewItem>, ImageViewItemModelBuilder {
  private OnModelBoundListener<ImageViewItemModel_, ImageViewItem> onModelBoundListener;

  private OnModelUnboundListener<ImageViewItemModel_, ImageViewItem> onModelUnboundListener;

  private OnModelVisibilityStateChangedListener<ImageViewItemModel_, ImageViewItem> onModelVisibilityStateChangedListener;

  private OnModelVisibilityChangedListener<ImageViewItemModel_, ImageViewItem> onModelVisibilityChangedListener;

  /**
   * All three view values start as null, and the full bind passes them to the view as they are, so
   * an unset value reaches the view as null.
   */
  private FrameLayout.LayoutParams layoutParams = null;

  private Integer imgRes = null;

  private View.OnClickListener clickListener = null;

  @Override
  protected ImageViewItem buildView(ViewGroup parent) {
    // The view gets match-parent MarginLayoutParams so it fills its parent until bind replaces
    // them with the model's layoutParams.
    ImageViewItem imageViewItem = new ImageViewItem(parent.getContext());
    imageViewItem.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    return imageViewItem;
  }

  @Override
  public void bind(final ImageViewItem object) {
    super.bind(object);
    // The full bind applies all three values in a fixed order without comparing against any
    // earlier state.
    object.setLayoutParams(layoutParams);
    object.setImgRes(imgRes);
    object.setClick(clickListener);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void bind(final ImageViewItem object, EpoxyModel previousModel) {
    // A null previous model, or one of another model class, gives no baseline to compare against,
    // so this falls back to the full bind.
    if (!(previousModel instanceof ImageViewItemModel_)) {
      bind(object);
      return;
    }
    ImageViewItemModel_ that = (ImageViewItemModel_) previousModel;
    super.bind(object);
    // layoutParams and clickListener are compared only by whether they are null, so replacing one
    // non-null value with another skips the setter.
    if ((layoutParams == null) != (that.layoutParams == null)) {
      object.setLayoutParams(layoutParams);
    }
    // imgRes is compared by value and null-safely: 5 after 5 skips the call, while null after 5
    // calls setImgRes(null).
    if (imgRes != null ? !imgRes.equals(that.imgRes) : that.imgRes != null) {
      object.setImgRes(imgRes);
    }
    if ((clickListener == null) != (that.clickListener == null)) {
      object.setClick(clickListener);
    }
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final ImageViewItem object,
      final int position) {
  }

  @Override
  public void handlePostBind(final ImageViewItem object, int position) {
    // The bound listener runs after the values are pushed, so it sees the view already filled,
    // along with its adapter position.
    if (onModelBoundListener != null) {
      onModelBoundListener.onModelBound(this, object, position);
    }
  }

  @Override
  public ImageViewItemModel_ onBind(
      OnModelBoundListener<ImageViewItemModel_, ImageViewItem> listener) {
    onMutation();
    this.onModelBoundListener = listener;
    return this;
  }

  @Override
  public void unbind(ImageViewItem object) {
    super.unbind(object);
    if (onModelUnboundListener != null) {
      onModelUnboundListener.onModelUnbound(this, object);
    }
    // The click listener is cleared on unbind so a recycled view stops calling this model's
    // listener once it shows another item. The unbound listener runs first, while the view still
    // holds it.
    object.setClick(null);
  }

  @Override
  public ImageViewItemModel_ onUnbind(
      OnModelUnboundListener<ImageViewItemModel_, ImageViewItem> listener) {
    onMutation();
    this.onModelUnboundListener = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, final ImageViewItem object) {
    // The model's own listener is told of the state change before the base class handles it.
    if (onModelVisibilityStateChangedListener != null) {
      onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public ImageViewItemModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ImageViewItemModel_, ImageViewItem> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, final ImageViewItem object) {
    if (onModelVisibilityChangedListener != null) {
      onModelVisibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public ImageViewItemModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<ImageViewItemModel_, ImageViewItem> listener) {
    onMutation();
    this.onModelVisibilityChangedListener = listener;
    return this;
  }

  @Override
  public ImageViewItemModel_ layoutParams(FrameLayout.LayoutParams layoutParams) {
    onMutation();
    this.layoutParams = layoutParams;
    return this;
  }

  public FrameLayout.LayoutParams layoutParams() {
    return layoutParams;
  }

  @Override
  public ImageViewItemModel_ imgRes(Integer imgRes) {
    onMutation();
    this.imgRes = imgRes;
    return this;
  }

  public Integer imgRes() {
    return imgRes;
  }

  @Override
  public ImageViewItemModel_ click(final OnModelClickListener<ImageViewItemModel_, ImageViewItem> clickListener) {
    onMutation();
    // A null model-aware listener clears the click. Otherwise it is wrapped as a
    // View.OnClickListener, so both click overloads share one field and the same bind logic.
    if (clickListener == null) {
      this.clickListener = null;
    } else {
      this.clickListener = new WrappedEpoxyModelClickListener<>(clickListener);
    }
    return this;
  }

  @Override
  public ImageViewItemModel_ click(View.OnClickListener clickListener) {
    onMutation();
    this.clickListener = clickListener;
    return this;
  }

  public View.OnClickListener click() {
    return clickListener;
  }

  @Override
  public ImageViewItemModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ImageViewItemModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ImageViewItemModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ImageViewItemModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ImageViewItemModel_ id(CharSequence key1, CharSequence... key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public ImageViewItemModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public ImageViewItemModel_ layout(int layoutRes) {
    // Layout resources are rejected because the view comes from buildView, not from a layout.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public ImageViewItemModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public ImageViewItemModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ImageViewItemModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ImageViewItemModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // This throws for the same reason, so nothing may ask this model for a layout id.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public ImageViewItemModel_ reset() {
    // Every listener and value of this class is cleared before the base reset, so a reused model
    // starts unset.
    onModelBoundListener = null;
    onModelUnboundListener = null;
    onModelVisibilityStateChangedListener = null;
    onModelVisibilityChangedListener = null;
    layoutParams = null;
    imgRes = null;
    clickListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ImageViewItemModel_)) return false;
    // The base class must agree first. Two models that differ only in which non-null listener or
    // layoutParams object they hold then count as equal.
    if (!super.equals(o)) return false;
    ImageViewItemModel_ that = (ImageViewItemModel_) o;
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
    if ((layoutParams == null) != (that.layoutParams == null)) {
      return false;
    }
    if (imgRes != null ? !imgRes.equals(that.imgRes) : that.imgRes != null) {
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
    // Presence-only fields add 1 or 0, which keeps hashCode consistent with equals. For example,
    // two models with the same base values, imgRes 7 and different non-null click listeners hash
    // the same.
    result = 31 * result + (onModelBoundListener != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (layoutParams != null ? 1 : 0);
    result = 31 * result + (imgRes != null ? imgRes.hashCode() : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Only the three view values are listed, with no listener fields, and the base description is
    // appended after the closing brace.
    return "ImageViewItemModel_{"
        + "layoutParams_LayoutParams=" + layoutParams
        + ", imgRes_Integer=" + imgRes
        + ", click_OnClickListener=" + clickListener
        + "}"
        + super.toString();
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // The item always takes the full span count, so in a 3-column grid it gets all 3 columns and
    // sits on its own row.
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    // A fixed view type of 0 is returned instead of one taken from a layout, which this model does
    // not have.
    return 0;
  }
}
