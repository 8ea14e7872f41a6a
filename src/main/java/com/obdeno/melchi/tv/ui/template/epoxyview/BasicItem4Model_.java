/*
 * Epoxy model that creates a BasicItem4 row view in code and copies its stored text, image and
 * click data into that view. The builder setters record values, and each one calls onMutation()
 * before changing state. bind pushes every attribute. The two-argument bind compares with the
 * previously bound model and pushes only the values that differ. unbind notifies its listener,
 * then drops the click listeners and calls clear() on the view. equals and hashCode check
 * listeners only for presence, so two models that differ only in which listener they hold count as
 * equal.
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

import kotlin.Pair;

public class BasicItem4Model_ extends EpoxyModel<BasicItem4> implements GeneratedModel<BasicItem4>, BasicItem4ModelBuilder {
  /**
   * Called from handlePostBind with the adapter position. Like the other three lifecycle listeners
   * below, only its presence takes part in equals and hashCode.
   */
  private OnModelBoundListener<BasicItem4Model_, BasicItem4> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<BasicItem4Model_, BasicItem4> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<BasicItem4Model_, BasicItem4> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<BasicItem4Model_, BasicItem4> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Passed as is to setSavedId in both bind paths; null is allowed and is pushed to the view.
   */
  private String savedId;

  /**
   * Compared with kotlin.Pair.equals, which checks both components, so changing either
   * CharSequence makes the diffing bind call setSubTitle again.
   */
  private Pair<? extends CharSequence, ? extends CharSequence> subTitle;

  private String imgThumbnail;

  /**
   * Holds a literal, a string resource, a formatted resource or a plural resource. It is turned
   * into text only at bind time, against the view's context, so resource lookups follow that
   * context's configuration.
   */
  private StringAttributeData titleData = new StringAttributeData(null);

  private StringAttributeData txtThumbnailData = new StringAttributeData(null);

  private View.OnClickListener clickListener;

  private View.OnClickListener menuClickListener;

  private View.OnClickListener thumbnailClickListener;

  @Override
  protected BasicItem4 buildView(ViewGroup parent) {
    // The width is MATCH_PARENT and the height is WRAP_CONTENT, so each row fills the list's width
    // and sizes its height to its content.
    BasicItem4 b = new BasicItem4(parent.getContext());
    b.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT));
    return b;
  }

  /**
   * Sets every attribute, nulls included, so a recycled view keeps nothing from the model it
   * showed before.
   */
  @Override
  public void bind(final BasicItem4 object) {
    super.bind(object);
    object.setThumbnailClick(thumbnailClickListener);
    object.setSubTitle(subTitle);
    object.setMenuClick(menuClickListener);
    object.setClick(clickListener);
    object.setTitle(titleData.toString(object.getContext()));
    object.setTxtThumbnail(txtThumbnailData.toString(object.getContext()));
    object.setImgThumbnail(imgThumbnail);
    object.setSavedId(savedId);
  }

  /**
   * Used when Epoxy rebinds a view. If the previous model is another class, its fields can't be
   * compared, so the full bind runs instead. Otherwise each field is compared and only changed
   * ones are set; for example, if only imgThumbnail differs, setImgThumbnail is the only setter
   * called.
   */
  @Override
  public void bind(final BasicItem4 object, EpoxyModel previousModel) {
    if (!(previousModel instanceof BasicItem4Model_)) {
      bind(object);
      return;
    }
    BasicItem4Model_ that = (BasicItem4Model_) previousModel;
    super.bind(object);

    // Listeners are only compared by presence, not identity
    if ((thumbnailClickListener == null) != (that.thumbnailClickListener == null)) {
      object.setThumbnailClick(thumbnailClickListener);
    }
    if (subTitle != null ? !subTitle.equals(that.subTitle) : that.subTitle != null) {
      object.setSubTitle(subTitle);
    }
    if ((menuClickListener == null) != (that.menuClickListener == null)) {
      object.setMenuClick(menuClickListener);
    }
    if ((clickListener == null) != (that.clickListener == null)) {
      object.setClick(clickListener);
    }
    // The title and txtThumbnail data objects are compared as stored data. Two models built from
    // the same string resource id therefore match without resolving text.
    if (titleData != null ? !titleData.equals(that.titleData) : that.titleData != null) {
      object.setTitle(titleData.toString(object.getContext()));
    }
    if (txtThumbnailData != null ? !txtThumbnailData.equals(that.txtThumbnailData) : that.txtThumbnailData != null) {
      object.setTxtThumbnail(txtThumbnailData.toString(object.getContext()));
    }
    if (imgThumbnail != null ? !imgThumbnail.equals(that.imgThumbnail) : that.imgThumbnail != null) {
      object.setImgThumbnail(imgThumbnail);
    }
    if (savedId != null ? !savedId.equals(that.savedId) : that.savedId != null) {
      object.setSavedId(savedId);
    }
  }

  /**
   * Left empty: nothing needs to run before the values are bound.
   */
  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final BasicItem4 object, final int position) {
  }

  /**
   * Runs after the view has its values, so the bound listener sees a fully populated view.
   */
  @Override
  public void handlePostBind(final BasicItem4 object, final int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
  }

  /**
   * Replaces any earlier bound listener; passing null removes it.
   */
  @Override
  public BasicItem4Model_ onBind(
      OnModelBoundListener<BasicItem4Model_, BasicItem4> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(BasicItem4 object) {
    // The base unbind runs first. The unbound listener then still sees the view with its data,
    // before the click listeners are set to null and clear() resets it for reuse.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    object.setClick(null);
    object.setMenuClick(null);
    object.setThumbnailClick(null);
    object.clear();
  }

  @Override
  public BasicItem4Model_ onUnbind(
      OnModelUnboundListener<BasicItem4Model_, BasicItem4> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, final BasicItem4 object) {
    // The model's own listener is told first, then the base implementation runs.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public BasicItem4Model_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<BasicItem4Model_, BasicItem4> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
                                  int visibleHeight, int visibleWidth, final BasicItem4 object) {
    // All four measurements are forwarded unchanged, first to the listener and then to the base
    // class.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public BasicItem4Model_ onVisibilityChanged(
      OnModelVisibilityChangedListener<BasicItem4Model_, BasicItem4> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * Like every setter here, it returns this so calls can be chained, and calls onMutation() before
   * writing the field.
   */
  @Override
  public BasicItem4Model_ savedId(String savedId) {
    onMutation();
    this.savedId = savedId;
    return this;
  }

  public String savedId() {
    return savedId;
  }

  @Override
  public BasicItem4Model_ subTitle(Pair<? extends CharSequence, ? extends CharSequence> subTitle) {
    onMutation();
    this.subTitle = subTitle;
    return this;
  }

  public Pair<? extends CharSequence, ? extends CharSequence> subTitle() {
    return subTitle;
  }

  @Override
  public BasicItem4Model_ imgThumbnail(String imgThumbnail) {
    onMutation();
    this.imgThumbnail = imgThumbnail;
    return this;
  }

  public String imgThumbnail() {
    return imgThumbnail;
  }

  /**
   * Resolves the title with the given context, the same way bind does with the view's context.
   */
  public CharSequence getTitle(Context context) {
    return titleData.toString(context);
  }

  @Override
  public BasicItem4Model_ title(CharSequence title) {
    onMutation();
    this.titleData.setValue(title);
    return this;
  }

  @Override
  public BasicItem4Model_ title(int stringRes) {
    onMutation();
    this.titleData.setValue(stringRes);
    return this;
  }

  @Override
  public BasicItem4Model_ title(int stringRes, Object... formatArgs) {
    onMutation();
    this.titleData.setValue(stringRes, formatArgs);
    return this;
  }

  @Override
  public BasicItem4Model_ titleQuantityRes(int pluralRes, int quantity,
                                           Object... formatArgs) {
    onMutation();
    this.titleData.setValue(pluralRes, quantity, formatArgs);
    return this;
  }

  /**
   * Same resolution as getTitle, for the thumbnail text.
   */
  public CharSequence getTxtThumbnail(Context context) {
    return txtThumbnailData.toString(context);
  }

  @Override
  public BasicItem4Model_ txtThumbnail(CharSequence txtThumbnail) {
    onMutation();
    this.txtThumbnailData.setValue(txtThumbnail);
    return this;
  }

  @Override
  public BasicItem4Model_ txtThumbnail(int stringRes) {
    onMutation();
    this.txtThumbnailData.setValue(stringRes);
    return this;
  }

  @Override
  public BasicItem4Model_ txtThumbnail(int stringRes, Object... formatArgs) {
    onMutation();
    this.txtThumbnailData.setValue(stringRes, formatArgs);
    return this;
  }

  @Override
  public BasicItem4Model_ txtThumbnailQuantityRes(int pluralRes, int quantity,
                                                  Object... formatArgs) {
    onMutation();
    this.txtThumbnailData.setValue(pluralRes, quantity, formatArgs);
    return this;
  }

  /**
   * WrappedEpoxyModelClickListener adapts a model-aware listener to a plain View.OnClickListener.
   * A null argument clears the field instead of wrapping null.
   */
  @Override
  public BasicItem4Model_ click(
      OnModelClickListener<BasicItem4Model_, BasicItem4> click) {
    onMutation();
    if (click == null) {
      this.clickListener = null;
    } else {
      this.clickListener = new WrappedEpoxyModelClickListener<>(click);
    }
    return this;
  }

  @Override
  public BasicItem4Model_ click(View.OnClickListener click) {
    onMutation();
    this.clickListener = click;
    return this;
  }

  public View.OnClickListener click() {
    return clickListener;
  }

  /**
   * Same wrapping rule as click, for the menu action.
   */
  @Override
  public BasicItem4Model_ menuClick(
      OnModelClickListener<BasicItem4Model_, BasicItem4> menuClick) {
    onMutation();
    if (menuClick == null) {
      this.menuClickListener = null;
    } else {
      this.menuClickListener = new WrappedEpoxyModelClickListener<>(menuClick);
    }
    return this;
  }

  @Override
  public BasicItem4Model_ menuClick(View.OnClickListener menuClick) {
    onMutation();
    this.menuClickListener = menuClick;
    return this;
  }

  public View.OnClickListener menuClick() {
    return menuClickListener;
  }

  /**
   * Same wrapping rule as click, for taps on the thumbnail.
   */
  @Override
  public BasicItem4Model_ thumbnailClick(
      OnModelClickListener<BasicItem4Model_, BasicItem4> thumbnailClick) {
    onMutation();
    if (thumbnailClick == null) {
      this.thumbnailClickListener = null;
    } else {
      this.thumbnailClickListener = new WrappedEpoxyModelClickListener<>(thumbnailClick);
    }
    return this;
  }

  @Override
  public BasicItem4Model_ thumbnailClick(View.OnClickListener thumbnailClick) {
    onMutation();
    this.thumbnailClickListener = thumbnailClick;
    return this;
  }

  public View.OnClickListener thumbnailClick() {
    return thumbnailClickListener;
  }

  /**
   * The id overloads only forward to the base class and narrow the return type so chaining keeps
   * the generated type.
   */
  @Override
  public BasicItem4Model_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public BasicItem4Model_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public BasicItem4Model_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public BasicItem4Model_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public BasicItem4Model_ id(CharSequence key1, CharSequence... keys2) {
    super.id(key1, keys2);
    return this;
  }

  @Override
  public BasicItem4Model_ id(CharSequence key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  /**
   * The view is built in buildView, so a layout resource can't be used; any call fails right away.
   */
  @Override
  public BasicItem4Model_ layout(int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public BasicItem4Model_ spanSizeOverride(
      com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  /**
   * show and hide forward to the base class and return this, so visibility can be set mid-chain.
   */
  @Override
  public BasicItem4Model_ show() {
    super.show();
    return this;
  }

  @Override
  public BasicItem4Model_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public BasicItem4Model_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  public BasicItem4Model_ reset() {
    this.onModelBoundListener_epoxyGeneratedModel = null;
    this.onModelUnboundListener_epoxyGeneratedModel = null;
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    this.savedId = null;
    this.subTitle = null;
    this.imgThumbnail = null;
    this.titleData = new StringAttributeData(null);
    this.txtThumbnailData = new StringAttributeData(null);
    this.clickListener = null;
    this.menuClickListener = null;
    this.thumbnailClickListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof BasicItem4Model_)) return false;
    if (!super.equals(o)) return false;

    BasicItem4Model_ that = (BasicItem4Model_) o;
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
    if (savedId != null ? !savedId.equals(that.savedId) : that.savedId != null) {
      return false;
    }
    if (subTitle != null ? !subTitle.equals(that.subTitle) : that.subTitle != null) {
      return false;
    }
    if (imgThumbnail != null ? !imgThumbnail.equals(that.imgThumbnail) : that.imgThumbnail != null) {
      return false;
    }
    if (titleData != null ? !titleData.equals(that.titleData) : that.titleData != null) {
      return false;
    }
    if (txtThumbnailData != null ? !txtThumbnailData.equals(that.txtThumbnailData) : that.txtThumbnailData != null) {
      return false;
    }
    if ((clickListener == null) != (that.clickListener == null)) {
      return false;
    }
    if ((menuClickListener == null) != (that.menuClickListener == null)) {
      return false;
    }
    return (thumbnailClickListener == null) == (that.thumbnailClickListener == null);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (savedId != null ? savedId.hashCode() : 0);
    result = 31 * result + (subTitle != null ? subTitle.hashCode() : 0);
    result = 31 * result + (imgThumbnail != null ? imgThumbnail.hashCode() : 0);
    result = 31 * result + (titleData != null ? titleData.hashCode() : 0);
    result = 31 * result + (txtThumbnailData != null ? txtThumbnailData.hashCode() : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    result = 31 * result + (menuClickListener != null ? 1 : 0);
    result = 31 * result + (thumbnailClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "BasicItem4Model_{"
        + "savedId_String=" + savedId
        + ", subTitle_Pair=" + subTitle
        + ", imgThumbnail_String=" + imgThumbnail
        + ", title_StringAttributeData=" + titleData
        + ", txtThumbnail_StringAttributeData=" + txtThumbnailData
        + ", click_OnClickListener=" + clickListener
        + ", menuClick_OnClickListener=" + menuClickListener
        + ", thumbnailClick_OnClickListener=" + thumbnailClickListener
        + "}"
        + super.toString();
  }
}
