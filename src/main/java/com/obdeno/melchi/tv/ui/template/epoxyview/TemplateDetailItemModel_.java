/*
 * Holds the display data and callbacks for one TemplateDetailItem row in an Epoxy list and copies
 * them onto that view. Callers chain the fluent setters, each of which calls onMutation before
 * storing a value, and bind later pushes the stored values onto the view. A full bind pushes all
 * of them; a bind given an earlier model of this class pushes only the values that differ. Text
 * attributes are kept unresolved and become strings only when a Context is at hand, at bind time
 * or through the getX(Context) readers. The view is built in code rather than inflated, so the
 * layout methods throw, and unbind detaches click listeners and clears the view before it is
 * reused.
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

public class TemplateDetailItemModel_ extends EpoxyModel<TemplateDetailItem> implements GeneratedModel<TemplateDetailItem>, TemplateDetailItemModelBuilder {
  /**
   * Called from handlePostBind after each bind, with this model, the view and its adapter
   * position; null means no callback.
   */
  private OnModelBoundListener<TemplateDetailItemModel_, TemplateDetailItem> onModelBoundListener;

  /**
   * Called from unbind before the click listeners are removed and the view is cleared, so it still
   * sees a fully bound view.
   */
  private OnModelUnboundListener<TemplateDetailItemModel_, TemplateDetailItem> onModelUnboundListener;

  /**
   * Receives each coarse visibility state before the base class handles it.
   */
  private OnModelVisibilityStateChangedListener<TemplateDetailItemModel_, TemplateDetailItem> onModelVisibilityStateChangedListener;

  /**
   * Receives visibility percentages and pixel sizes before the view itself and the base class do.
   */
  private OnModelVisibilityChangedListener<TemplateDetailItemModel_, TemplateDetailItem> onModelVisibilityChangedListener;

  /**
   * Plain attributes are nullable and start as null; bind hands null to the view unchanged when a
   * value was never set.
   */
  private String subId_String = null;

  private VideoPreview video_VideoPreview = null;

  private Integer mediaIconRes_Integer = null;

  private Boolean bookmark_Boolean = null;

  private ImagePreview image_ImagePreview = null;

  /**
   * Each text holder starts with a null CharSequence and can later hold literal text, a string
   * resource, a formatted resource or a plural resource, resolved against a Context only when
   * read.
   */
  private StringAttributeData templateName_StringAttributeData = new StringAttributeData((CharSequence) null);

  private StringAttributeData duration_StringAttributeData = new StringAttributeData((CharSequence) null);

  private StringAttributeData bookmarkCount_StringAttributeData = new StringAttributeData((CharSequence) null);

  private StringAttributeData mediaCount_StringAttributeData = new StringAttributeData((CharSequence) null);

  private StringAttributeData shareCount_StringAttributeData = new StringAttributeData((CharSequence) null);

  private StringAttributeData textCount_StringAttributeData = new StringAttributeData((CharSequence) null);

  /**
   * Click listeners are either plain View listeners or wrapped model listeners; partial bind,
   * equals and hashCode look only at whether each one is null.
   */
  private View.OnClickListener bookmarkClick_OnClickListener = null;

  private View.OnClickListener shareClick_OnClickListener = null;

  private View.OnClickListener clickListener_OnClickListener = null;

  public TemplateDetailItemModel_() {
    super();
  }

  /**
   * Creates the row view in code from the parent's context instead of inflating a layout, and
   * gives it MATCH_PARENT width and height margin layout params before RecyclerView attaches it.
   */
  @Override
  protected TemplateDetailItem buildView(ViewGroup parent) {
    TemplateDetailItem v = new TemplateDetailItem(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    return v;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, TemplateDetailItem object, int position) {
    // Nothing to prepare before binding.
  }

  /**
   * Full bind, used for a first bind or when the previous model is of another class. It runs the
   * base bind first, then pushes every attribute, nulls included, resolving each text holder with
   * the view's own context.
   */
  @Override
  public void bind(TemplateDetailItem object) {
    super.bind(object);
    object.setDuration(duration_StringAttributeData.toString(object.getContext()));
    object.setBookmarkCount(bookmarkCount_StringAttributeData.toString(object.getContext()));
    object.setVideo(video_VideoPreview);
    object.setBookmark(bookmark_Boolean);
    object.setClickListener(clickListener_OnClickListener);
    object.setBookmarkClick(bookmarkClick_OnClickListener);
    object.setTemplateName(templateName_StringAttributeData.toString(object.getContext()));
    object.setSubId(subId_String);
    object.setShareClick(shareClick_OnClickListener);
    object.setShareCount(shareCount_StringAttributeData.toString(object.getContext()));
    object.setMediaCount(mediaCount_StringAttributeData.toString(object.getContext()));
    object.setMediaIconRes(mediaIconRes_Integer);
    object.setTextCount(textCount_StringAttributeData.toString(object.getContext()));
    object.setImage(image_ImagePreview);
  }

  /**
   * Partial bind: compares this model with the previous one field by field and calls only the
   * setters whose value changed. For example, if only templateName went from "A" to "B",
   * setTemplateName is the sole call and the view keeps its duration, counts, media and listeners.
   * Any other previous model type falls back to the full bind.
   */
  @Override
  public void bind(TemplateDetailItem object, EpoxyModel previousModel) {
    if (!(previousModel instanceof TemplateDetailItemModel_)) {
      bind(object);
      return;
    }
    TemplateDetailItemModel_ that = (TemplateDetailItemModel_) previousModel;
    // The base bind runs here only on the partial path; on the fallback path the full bind runs it
    // instead, so it runs once either way.
    super.bind(object);
    // Text holders are compared in their stored, unresolved form, so the same string resource with
    // the same arguments counts as unchanged and is not resolved again.
    if (duration_StringAttributeData != null ? !duration_StringAttributeData.equals(that.duration_StringAttributeData) : that.duration_StringAttributeData != null) {
      object.setDuration(duration_StringAttributeData.toString(object.getContext()));
    }
    if (bookmarkCount_StringAttributeData != null ? !bookmarkCount_StringAttributeData.equals(that.bookmarkCount_StringAttributeData) : that.bookmarkCount_StringAttributeData != null) {
      object.setBookmarkCount(bookmarkCount_StringAttributeData.toString(object.getContext()));
    }
    if (video_VideoPreview != null ? !video_VideoPreview.equals(that.video_VideoPreview) : that.video_VideoPreview != null) {
      object.setVideo(video_VideoPreview);
    }
    if (bookmark_Boolean != null ? !bookmark_Boolean.equals(that.bookmark_Boolean) : that.bookmark_Boolean != null) {
      object.setBookmark(bookmark_Boolean);
    }
    // Listeners are compared by presence alone. Going from set to unset, or back, re-sets the
    // listener; one non-null listener replaced by another non-null listener is not passed to the
    // view on this path, in line with equals.
    if ((clickListener_OnClickListener == null) != (that.clickListener_OnClickListener == null)) {
      object.setClickListener(clickListener_OnClickListener);
    }
    if ((bookmarkClick_OnClickListener == null) != (that.bookmarkClick_OnClickListener == null)) {
      object.setBookmarkClick(bookmarkClick_OnClickListener);
    }
    if (templateName_StringAttributeData != null ? !templateName_StringAttributeData.equals(that.templateName_StringAttributeData) : that.templateName_StringAttributeData != null) {
      object.setTemplateName(templateName_StringAttributeData.toString(object.getContext()));
    }
    if (subId_String != null ? !subId_String.equals(that.subId_String) : that.subId_String != null) {
      object.setSubId(subId_String);
    }
    if ((shareClick_OnClickListener == null) != (that.shareClick_OnClickListener == null)) {
      object.setShareClick(shareClick_OnClickListener);
    }
    if (shareCount_StringAttributeData != null ? !shareCount_StringAttributeData.equals(that.shareCount_StringAttributeData) : that.shareCount_StringAttributeData != null) {
      object.setShareCount(shareCount_StringAttributeData.toString(object.getContext()));
    }
    if (mediaCount_StringAttributeData != null ? !mediaCount_StringAttributeData.equals(that.mediaCount_StringAttributeData) : that.mediaCount_StringAttributeData != null) {
      object.setMediaCount(mediaCount_StringAttributeData.toString(object.getContext()));
    }
    if (mediaIconRes_Integer != null ? !mediaIconRes_Integer.equals(that.mediaIconRes_Integer) : that.mediaIconRes_Integer != null) {
      object.setMediaIconRes(mediaIconRes_Integer);
    }
    if (textCount_StringAttributeData != null ? !textCount_StringAttributeData.equals(that.textCount_StringAttributeData) : that.textCount_StringAttributeData != null) {
      object.setTextCount(textCount_StringAttributeData.toString(object.getContext()));
    }
    if (image_ImagePreview != null ? !image_ImagePreview.equals(that.image_ImagePreview) : that.image_ImagePreview != null) {
      object.setImage(image_ImagePreview);
    }
  }

  /**
   * Runs after binding finishes and passes this model, the view and its adapter position to the
   * bound listener if one is set.
   */
  @Override
  public void handlePostBind(TemplateDetailItem object, int position) {
    if (onModelBoundListener != null) {
      onModelBoundListener.onModelBound(this, object, position);
    }
  }

  /**
   * Registers the post-bind callback; null removes it. Like every setter here, it calls onMutation
   * first so the EpoxyModel base can check that the model may still be changed.
   */
  @Override
  public TemplateDetailItemModel_ onBind(
      OnModelBoundListener<TemplateDetailItemModel_, TemplateDetailItem> listener) {
    onMutation();
    this.onModelBoundListener = listener;
    return this;
  }

  /**
   * Prepares a view for recycling. The unbound listener runs before anything is cleared; then the
   * three click listeners are detached and the view's clear method runs, so a reused view keeps no
   * callbacks from its earlier row.
   */
  @Override
  public void unbind(TemplateDetailItem object) {
    super.unbind(object);
    if (onModelUnboundListener != null) {
      onModelUnboundListener.onModelUnbound(this, object);
    }
    object.setBookmarkClick(null);
    object.setShareClick(null);
    object.setClickListener(null);
    object.clear();
  }

  /**
   * Registers the unbind callback; null removes it.
   */
  @Override
  public TemplateDetailItemModel_ onUnbind(
      OnModelUnboundListener<TemplateDetailItemModel_, TemplateDetailItem> listener) {
    onMutation();
    this.onModelUnboundListener = listener;
    return this;
  }

  /**
   * Forwards the visibility state to the registered listener first, then to the base class.
   */
  @Override
  public void onVisibilityStateChanged(int visibilityState, TemplateDetailItem object) {
    if (onModelVisibilityStateChangedListener != null) {
      onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  /**
   * Registers the visibility-state callback; null removes it.
   */
  @Override
  public TemplateDetailItemModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<TemplateDetailItemModel_, TemplateDetailItem> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener = listener;
    return this;
  }

  /**
   * Calls, in order, the registered listener, the view's own onVisibilityChanged and the base
   * class, passing the percentages and pixel sizes through unchanged.
   */
  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, TemplateDetailItem object) {
    if (onModelVisibilityChangedListener != null) {
      onModelVisibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    object.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  /**
   * Registers the visibility callback; null removes it.
   */
  @Override
  public TemplateDetailItemModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<TemplateDetailItemModel_, TemplateDetailItem> listener) {
    onMutation();
    this.onModelVisibilityChangedListener = listener;
    return this;
  }

  /**
   * Only records the value, which reaches the view at the next bind; returns this so calls can be
   * chained.
   */
  @Override
  public TemplateDetailItemModel_ subId(String subId) {
    onMutation();
    this.subId_String = subId;
    return this;
  }

  public String subId() {
    return subId_String;
  }

  /**
   * Compared with equals in partial bind and in equals, so the preview type's own equals decides
   * whether a rebind calls setVideo again.
   */
  @Override
  public TemplateDetailItemModel_ video(VideoPreview video) {
    onMutation();
    this.video_VideoPreview = video;
    return this;
  }

  public VideoPreview video() {
    return video_VideoPreview;
  }

  /**
   * A null Integer is stored as is and handed to setMediaIconRes at bind.
   */
  @Override
  public TemplateDetailItemModel_ mediaIconRes(Integer mediaIconRes) {
    onMutation();
    this.mediaIconRes_Integer = mediaIconRes;
    return this;
  }

  public Integer mediaIconRes() {
    return mediaIconRes_Integer;
  }

  /**
   * Boxed Boolean, so it has three states: true, false and null; a never-set value reaches the
   * view as null.
   */
  @Override
  public TemplateDetailItemModel_ bookmark(Boolean bookmark) {
    onMutation();
    this.bookmark_Boolean = bookmark;
    return this;
  }

  public Boolean bookmark() {
    return bookmark_Boolean;
  }

  /**
   * Compared with equals the same way as video, so the preview type's equals decides whether
   * setImage runs on a rebind.
   */
  @Override
  public TemplateDetailItemModel_ image(ImagePreview image) {
    onMutation();
    this.image_ImagePreview = image;
    return this;
  }

  public ImagePreview image() {
    return image_ImagePreview;
  }

  /**
   * Resolves the template name now against the given context; a resource-based value therefore
   * depends on that context's resources and locale.
   */
  public CharSequence getTemplateName(Context context) {
    return templateName_StringAttributeData.toString(context);
  }

  /**
   * Literal text. All four templateName overloads write into the same holder, so the last call
   * wins and replaces any resource set earlier.
   */
  @Override
  public TemplateDetailItemModel_ templateName(CharSequence templateName) {
    onMutation();
    this.templateName_StringAttributeData.setValue(templateName);
    return this;
  }

  /**
   * Stores a string resource id, looked up at bind time with the view's context.
   */
  @Override
  public TemplateDetailItemModel_ templateName(int stringRes) {
    onMutation();
    this.templateName_StringAttributeData.setValue(stringRes);
    return this;
  }

  /**
   * Stores a resource id with format arguments; formatting happens at resolution, so the arguments
   * are used as they stand when the text is read.
   */
  @Override
  public TemplateDetailItemModel_ templateName(int stringRes, Object... formatArgs) {
    onMutation();
    this.templateName_StringAttributeData.setValue(stringRes, formatArgs);
    return this;
  }

  /**
   * Plural form: quantity selects the plural variant and formatArgs fill it. For example,
   * templateNameQuantityRes(res, 3, 3) resolves at bind to the form the context's locale picks for
   * 3, with 3 inserted.
   */
  @Override
  public TemplateDetailItemModel_ templateNameQuantityRes(int pluralRes, int quantity,
      Object... formatArgs) {
    onMutation();
    this.templateName_StringAttributeData.setValue(pluralRes, quantity, formatArgs);
    return this;
  }

  /**
   * Resolves the duration text now against the given context, under the same rules as
   * getTemplateName.
   */
  public CharSequence getDuration(Context context) {
    return duration_StringAttributeData.toString(context);
  }

  /**
   * The duration setters follow the templateName pattern: four overloads writing one holder, the
   * last call wins, and resolution waits until bind.
   */
  @Override
  public TemplateDetailItemModel_ duration(CharSequence duration) {
    onMutation();
    this.duration_StringAttributeData.setValue(duration);
    return this;
  }

  @Override
  public TemplateDetailItemModel_ duration(int stringRes) {
    onMutation();
    this.duration_StringAttributeData.setValue(stringRes);
    return this;
  }

  @Override
  public TemplateDetailItemModel_ duration(int stringRes, Object... formatArgs) {
    onMutation();
    this.duration_StringAttributeData.setValue(stringRes, formatArgs);
    return this;
  }

  @Override
  public TemplateDetailItemModel_ durationQuantityRes(int pluralRes, int quantity,
      Object... formatArgs) {
    onMutation();
    this.duration_StringAttributeData.setValue(pluralRes, quantity, formatArgs);
    return this;
  }

  /**
   * Resolves the bookmark count text now against the given context.
   */
  public CharSequence getBookmarkCount(Context context) {
    return bookmarkCount_StringAttributeData.toString(context);
  }

  /**
   * The bookmarkCount overloads share one holder, so the last call wins; the value is resolved at
   * bind.
   */
  @Override
  public TemplateDetailItemModel_ bookmarkCount(CharSequence bookmarkCount) {
    onMutation();
    this.bookmarkCount_StringAttributeData.setValue(bookmarkCount);
    return this;
  }

  @Override
  public TemplateDetailItemModel_ bookmarkCount(int stringRes) {
    onMutation();
    this.bookmarkCount_StringAttributeData.setValue(stringRes);
    return this;
  }

  @Override
  public TemplateDetailItemModel_ bookmarkCount(int stringRes, Object... formatArgs) {
    onMutation();
    this.bookmarkCount_StringAttributeData.setValue(stringRes, formatArgs);
    return this;
  }

  @Override
  public TemplateDetailItemModel_ bookmarkCountQuantityRes(int pluralRes,
      int quantity, Object... formatArgs) {
    onMutation();
    this.bookmarkCount_StringAttributeData.setValue(pluralRes, quantity, formatArgs);
    return this;
  }

  /**
   * Resolves the media count text now against the given context.
   */
  public CharSequence getMediaCount(Context context) {
    return mediaCount_StringAttributeData.toString(context);
  }

  /**
   * The mediaCount overloads share one holder, so the last call wins; the value is resolved at
   * bind.
   */
  @Override
  public TemplateDetailItemModel_ mediaCount(CharSequence mediaCount) {
    onMutation();
    this.mediaCount_StringAttributeData.setValue(mediaCount);
    return this;
  }

  @Override
  public TemplateDetailItemModel_ mediaCount(int stringRes) {
    onMutation();
    this.mediaCount_StringAttributeData.setValue(stringRes);
    return this;
  }

  @Override
  public TemplateDetailItemModel_ mediaCount(int stringRes, Object... formatArgs) {
    onMutation();
    this.mediaCount_StringAttributeData.setValue(stringRes, formatArgs);
    return this;
  }

  @Override
  public TemplateDetailItemModel_ mediaCountQuantityRes(int pluralRes, int quantity,
      Object... formatArgs) {
    onMutation();
    this.mediaCount_StringAttributeData.setValue(pluralRes, quantity, formatArgs);
    return this;
  }

  /**
   * Resolves the share count text now against the given context.
   */
  public CharSequence getShareCount(Context context) {
    return shareCount_StringAttributeData.toString(context);
  }

  /**
   * The shareCount overloads share one holder, so the last call wins; the value is resolved at
   * bind.
   */
  @Override
  public TemplateDetailItemModel_ shareCount(CharSequence shareCount) {
    onMutation();
    this.shareCount_StringAttributeData.setValue(shareCount);
    return this;
  }

  @Override
  public TemplateDetailItemModel_ shareCount(int stringRes) {
    onMutation();
    this.shareCount_StringAttributeData.setValue(stringRes);
    return this;
  }

  @Override
  public TemplateDetailItemModel_ shareCount(int stringRes, Object... formatArgs) {
    onMutation();
    this.shareCount_StringAttributeData.setValue(stringRes, formatArgs);
    return this;
  }

  @Override
  public TemplateDetailItemModel_ shareCountQuantityRes(int pluralRes, int quantity,
      Object... formatArgs) {
    onMutation();
    this.shareCount_StringAttributeData.setValue(pluralRes, quantity, formatArgs);
    return this;
  }

  /**
   * Resolves the text count now against the given context.
   */
  public CharSequence getTextCount(Context context) {
    return textCount_StringAttributeData.toString(context);
  }

  /**
   * The textCount overloads share one holder, so the last call wins; the value is resolved at
   * bind.
   */
  @Override
  public TemplateDetailItemModel_ textCount(CharSequence textCount) {
    onMutation();
    this.textCount_StringAttributeData.setValue(textCount);
    return this;
  }

  @Override
  public TemplateDetailItemModel_ textCount(int stringRes) {
    onMutation();
    this.textCount_StringAttributeData.setValue(stringRes);
    return this;
  }

  @Override
  public TemplateDetailItemModel_ textCount(int stringRes, Object... formatArgs) {
    onMutation();
    this.textCount_StringAttributeData.setValue(stringRes, formatArgs);
    return this;
  }

  @Override
  public TemplateDetailItemModel_ textCountQuantityRes(int pluralRes, int quantity,
      Object... formatArgs) {
    onMutation();
    this.textCount_StringAttributeData.setValue(pluralRes, quantity, formatArgs);
    return this;
  }

  /**
   * A model-aware listener is wrapped so a click can reach it together with this model and the
   * clicked view. Null clears the field instead of being wrapped.
   */
  @Override
  public TemplateDetailItemModel_ bookmarkClick(
      OnModelClickListener<TemplateDetailItemModel_, TemplateDetailItem> listener) {
    onMutation();
    if (listener == null) {
      this.bookmarkClick_OnClickListener = null;
    } else {
      this.bookmarkClick_OnClickListener = new WrappedEpoxyModelClickListener<>(listener);
    }
    return this;
  }

  /**
   * A plain listener is stored unwrapped and replaces any wrapped listener set through the other
   * overload.
   */
  @Override
  public TemplateDetailItemModel_ bookmarkClick(View.OnClickListener listener) {
    onMutation();
    this.bookmarkClick_OnClickListener = listener;
    return this;
  }

  public View.OnClickListener bookmarkClick() {
    return bookmarkClick_OnClickListener;
  }

  /**
   * Share click follows the same wrapping and null rule as bookmarkClick.
   */
  @Override
  public TemplateDetailItemModel_ shareClick(
      OnModelClickListener<TemplateDetailItemModel_, TemplateDetailItem> listener) {
    onMutation();
    if (listener == null) {
      this.shareClick_OnClickListener = null;
    } else {
      this.shareClick_OnClickListener = new WrappedEpoxyModelClickListener<>(listener);
    }
    return this;
  }

  @Override
  public TemplateDetailItemModel_ shareClick(View.OnClickListener listener) {
    onMutation();
    this.shareClick_OnClickListener = listener;
    return this;
  }

  public View.OnClickListener shareClick() {
    return shareClick_OnClickListener;
  }

  /**
   * Row click follows the same wrapping and null rule as bookmarkClick.
   */
  @Override
  public TemplateDetailItemModel_ clickListener(
      OnModelClickListener<TemplateDetailItemModel_, TemplateDetailItem> listener) {
    onMutation();
    if (listener == null) {
      this.clickListener_OnClickListener = null;
    } else {
      this.clickListener_OnClickListener = new WrappedEpoxyModelClickListener<>(listener);
    }
    return this;
  }

  @Override
  public TemplateDetailItemModel_ clickListener(View.OnClickListener listener) {
    onMutation();
    this.clickListener_OnClickListener = listener;
    return this;
  }

  public View.OnClickListener clickListener() {
    return clickListener_OnClickListener;
  }

  /**
   * The id overloads forward to the base class and return this typed as this model, so chains keep
   * access to the setters above. Epoxy uses the id to match a model with its earlier version when
   * diffing.
   */
  @Override
  public TemplateDetailItemModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public TemplateDetailItemModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public TemplateDetailItemModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public TemplateDetailItemModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public TemplateDetailItemModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public TemplateDetailItemModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  /**
   * Always throws, because buildView creates the view in code and no layout resource may be set.
   */
  @Override
  public TemplateDetailItemModel_ layout(int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public TemplateDetailItemModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public TemplateDetailItemModel_ show() {
    super.show();
    return this;
  }

  @Override
  public TemplateDetailItemModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public TemplateDetailItemModel_ hide() {
    super.hide();
    return this;
  }

  /**
   * Also throws for the same reason, so any caller asking for a default layout fails here.
   */
  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  /**
   * Returns the whole span count, so the row fills a full grid row; with 3 spans it takes all 3 at
   * any position.
   */
  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  /**
   * No layout id exists to serve as the view type, so a fixed zero is returned.
   */
  @Override
  protected int getViewType() {
    return 0;
  }

  /**
   * Restores every field to its starting state, including the four lifecycle listeners. The text
   * holders are replaced with fresh null-valued ones rather than edited, and the base class reset
   * runs last.
   */
  @Override
  public TemplateDetailItemModel_ reset() {
    onModelBoundListener = null;
    onModelUnboundListener = null;
    onModelVisibilityStateChangedListener = null;
    onModelVisibilityChangedListener = null;
    subId_String = null;
    video_VideoPreview = null;
    mediaIconRes_Integer = null;
    bookmark_Boolean = null;
    image_ImagePreview = null;
    templateName_StringAttributeData = new StringAttributeData((CharSequence) null);
    duration_StringAttributeData = new StringAttributeData((CharSequence) null);
    bookmarkCount_StringAttributeData = new StringAttributeData((CharSequence) null);
    mediaCount_StringAttributeData = new StringAttributeData((CharSequence) null);
    shareCount_StringAttributeData = new StringAttributeData((CharSequence) null);
    textCount_StringAttributeData = new StringAttributeData((CharSequence) null);
    bookmarkClick_OnClickListener = null;
    shareClick_OnClickListener = null;
    clickListener_OnClickListener = null;
    super.reset();
    return this;
  }

  /**
   * Epoxy's diffing uses this to decide whether a model changed. Data fields compare by value, but
   * all seven listener fields compare only by whether they are set, so two models that differ only
   * in which listener instance they carry are equal and cause no rebind.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof TemplateDetailItemModel_)) return false;
    // The base class fields must match before any field of this class is checked.
    if (!super.equals(o)) return false;
    TemplateDetailItemModel_ that = (TemplateDetailItemModel_) o;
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
    if (subId_String != null ? !subId_String.equals(that.subId_String) : that.subId_String != null) {
      return false;
    }
    if (video_VideoPreview != null ? !video_VideoPreview.equals(that.video_VideoPreview) : that.video_VideoPreview != null) {
      return false;
    }
    if (mediaIconRes_Integer != null ? !mediaIconRes_Integer.equals(that.mediaIconRes_Integer) : that.mediaIconRes_Integer != null) {
      return false;
    }
    if (bookmark_Boolean != null ? !bookmark_Boolean.equals(that.bookmark_Boolean) : that.bookmark_Boolean != null) {
      return false;
    }
    if (image_ImagePreview != null ? !image_ImagePreview.equals(that.image_ImagePreview) : that.image_ImagePreview != null) {
      return false;
    }
    if (templateName_StringAttributeData != null ? !templateName_StringAttributeData.equals(that.templateName_StringAttributeData) : that.templateName_StringAttributeData != null) {
      return false;
    }
    if (duration_StringAttributeData != null ? !duration_StringAttributeData.equals(that.duration_StringAttributeData) : that.duration_StringAttributeData != null) {
      return false;
    }
    if (bookmarkCount_StringAttributeData != null ? !bookmarkCount_StringAttributeData.equals(that.bookmarkCount_StringAttributeData) : that.bookmarkCount_StringAttributeData != null) {
      return false;
    }
    if (mediaCount_StringAttributeData != null ? !mediaCount_StringAttributeData.equals(that.mediaCount_StringAttributeData) : that.mediaCount_StringAttributeData != null) {
      return false;
    }
    if (shareCount_StringAttributeData != null ? !shareCount_StringAttributeData.equals(that.shareCount_StringAttributeData) : that.shareCount_StringAttributeData != null) {
      return false;
    }
    if (textCount_StringAttributeData != null ? !textCount_StringAttributeData.equals(that.textCount_StringAttributeData) : that.textCount_StringAttributeData != null) {
      return false;
    }
    if ((bookmarkClick_OnClickListener == null) != (that.bookmarkClick_OnClickListener == null)) {
      return false;
    }
    if ((shareClick_OnClickListener == null) != (that.shareClick_OnClickListener == null)) {
      return false;
    }
    if ((clickListener_OnClickListener == null) != (that.clickListener_OnClickListener == null)) {
      return false;
    }
    return true;
  }

  /**
   * Mirrors equals: each listener adds 1 if set and 0 if not, so only its presence counts. For
   * example, from base hash h with onModelBoundListener set, the result is 31*h+1; with no unbound
   * listener, the next step gives 31*(31*h+1)+0.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (subId_String != null ? subId_String.hashCode() : 0);
    result = 31 * result + (video_VideoPreview != null ? video_VideoPreview.hashCode() : 0);
    result = 31 * result + (mediaIconRes_Integer != null ? mediaIconRes_Integer.hashCode() : 0);
    result = 31 * result + (bookmark_Boolean != null ? bookmark_Boolean.hashCode() : 0);
    result = 31 * result + (image_ImagePreview != null ? image_ImagePreview.hashCode() : 0);
    result = 31 * result + (templateName_StringAttributeData != null ? templateName_StringAttributeData.hashCode() : 0);
    result = 31 * result + (duration_StringAttributeData != null ? duration_StringAttributeData.hashCode() : 0);
    result = 31 * result + (bookmarkCount_StringAttributeData != null ? bookmarkCount_StringAttributeData.hashCode() : 0);
    result = 31 * result + (mediaCount_StringAttributeData != null ? mediaCount_StringAttributeData.hashCode() : 0);
    result = 31 * result + (shareCount_StringAttributeData != null ? shareCount_StringAttributeData.hashCode() : 0);
    result = 31 * result + (textCount_StringAttributeData != null ? textCount_StringAttributeData.hashCode() : 0);
    result = 31 * result + (bookmarkClick_OnClickListener != null ? 1 : 0);
    result = 31 * result + (shareClick_OnClickListener != null ? 1 : 0);
    result = 31 * result + (clickListener_OnClickListener != null ? 1 : 0);
    return result;
  }

  /**
   * Lists the attribute and click-listener fields but not the four lifecycle listeners, then
   * appends the base class string.
   */
  @Override
  public String toString() {
    return "TemplateDetailItemModel_{"
        + "subId_String=" + subId_String
        + ", video_VideoPreview=" + video_VideoPreview
        + ", mediaIconRes_Integer=" + mediaIconRes_Integer
        + ", bookmark_Boolean=" + bookmark_Boolean
        + ", image_ImagePreview=" + image_ImagePreview
        + ", templateName_StringAttributeData=" + templateName_StringAttributeData
        + ", duration_StringAttributeData=" + duration_StringAttributeData
        + ", bookmarkCount_StringAttributeData=" + bookmarkCount_StringAttributeData
        + ", mediaCount_StringAttributeData=" + mediaCount_StringAttributeData
        + ", shareCount_StringAttributeData=" + shareCount_StringAttributeData
        + ", textCount_StringAttributeData=" + textCount_StringAttributeData
        + ", bookmarkClick_OnClickListener=" + bookmarkClick_OnClickListener
        + ", shareClick_OnClickListener=" + shareClick_OnClickListener
        + ", clickListener_OnClickListener=" + clickListener_OnClickListener
        + "}"
        + super.toString();
  }
}
