/*
 * Epoxy model that builds a TemplateListItem view in code and feeds it a duration, a thumbnail
 * string, a name text, a usage text and a click listener. Each setter calls onMutation, stores the
 * value and returns this, so a caller can chain setters before the model is added to a controller.
 * Epoxy then calls buildView to create the view and bind to push the values into it, and later
 * unbind when the view is released. equals and hashCode use the same fields, compare listeners
 * only by whether they are set, and decide whether Epoxy rebinds a row. reset puts every field
 * back to its initial value.
 */
package com.obdeno.melchi.tv.ui.template.epoxyview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.PluralsRes;
import androidx.annotation.StringRes;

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

public class TemplateListItemModel_ extends EpoxyModel<TemplateListItem> implements GeneratedModel<TemplateListItem>, TemplateListItemModelBuilder {
  private OnModelBoundListener<TemplateListItemModel_, TemplateListItem> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<TemplateListItemModel_, TemplateListItem> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<TemplateListItemModel_, TemplateListItem> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<TemplateListItemModel_, TemplateListItem> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * Null until set. bind passes it to the view as is, so the view must accept null.
   */
  private Double duration = null;

  private String imgThumbnail = null;

  /**
   * Holds plain text, a string resource or a plurals resource. It becomes a CharSequence only at
   * bind time, using the view's context.
   */
  @Nullable
  private StringAttributeData templateName = new StringAttributeData((CharSequence) null);

  @Nullable
  private StringAttributeData templateUsage = new StringAttributeData((CharSequence) null);

  /**
   * Stored as a plain View.OnClickListener. The model-aware overload wraps its listener into this
   * same field.
   */
  @Nullable
  private View.OnClickListener clickListener = null;

  public TemplateListItemModel_() {
    super();
  }

  @Override
  protected TemplateListItem buildView(ViewGroup parent) {
    // The view is created in code with the parent's context, which is why layout and
    // getDefaultLayout both throw.
    TemplateListItem v = new TemplateListItem(parent.getContext());
    // Full parent width and content height. Margin params leave room for margins to be set on the
    // row.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void bind(TemplateListItem object) {
    // super.bind runs first, before any field is applied to the view.
    super.bind(object);
    object.setDuration(duration);
    object.setClickListener(clickListener);
    // The text is resolved with the view's own context, so resource-based values follow that
    // context's resources and locale.
    object.setTemplateUsage(templateUsage.toString(object.getContext()));
    object.setTemplateName(templateName.toString(object.getContext()));
    object.setImgThumbnail(imgThumbnail);
  }

  @Override
  public void bind(TemplateListItem object, EpoxyModel previousModel) {
    // With no earlier model of this type there is nothing to diff against, so every field is
    // applied in full.
    if (!(previousModel instanceof TemplateListItemModel_)) {
      bind(object);
      return;
    }
    TemplateListItemModel_ that = (TemplateListItemModel_) previousModel;
    super.bind(object);
    // Null-safe equality: the setter runs only when the value changed, including a change from set
    // to null or back.
    if ((duration != null ? !duration.equals(that.duration) : that.duration != null)) {
      object.setDuration(duration);
    }
    // Only a change between set and unset calls the setter. Replacing one non-null listener with
    // another skips it here, which matches how equals compares listeners.
    if (((clickListener == null) != (that.clickListener == null))) {
      object.setClickListener(clickListener);
    }
    // StringAttributeData equality decides whether the text is resolved again. An unchanged value
    // skips the resource lookup.
    if ((templateUsage != null ? !templateUsage.equals(that.templateUsage) : that.templateUsage != null)) {
      object.setTemplateUsage(templateUsage.toString(object.getContext()));
    }
    if ((templateName != null ? !templateName.equals(that.templateName) : that.templateName != null)) {
      object.setTemplateName(templateName.toString(object.getContext()));
    }
    if ((imgThumbnail != null ? !imgThumbnail.equals(that.imgThumbnail) : that.imgThumbnail != null)) {
      object.setImgThumbnail(imgThumbnail);
    }
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final TemplateListItem object,
        final int position) {
  }

  @Override
  public void handlePostBind(final TemplateListItem object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
  }

  @Override
  public TemplateListItemModel_ onBind(OnModelBoundListener<TemplateListItemModel_, TemplateListItem> listener) {
    // onMutation is called before the assignment, so Epoxy can flag a change to a model it already
    // holds before the change takes effect.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(TemplateListItem object) {
    super.unbind(object);
    // The unbound callback runs before the click listener is cleared, so the listener still sees
    // the view as it was bound.
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    // Clearing the listener means a recycled view cannot fire a click through this model after it
    // has been released.
    object.setClickListener((View.OnClickListener) null);
  }

  @Override
  public TemplateListItemModel_ onUnbind(OnModelUnboundListener<TemplateListItemModel_, TemplateListItem> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, final TemplateListItem object) {
    // The registered listener is told before the base class handles the new state.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public TemplateListItemModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<TemplateListItemModel_, TemplateListItem> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, final TemplateListItem object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public TemplateListItemModel_ onVisibilityChanged(OnModelVisibilityChangedListener<TemplateListItemModel_, TemplateListItem> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // No layout resource exists because buildView creates the view directly. Any path that asks
    // for a layout id fails at once.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public TemplateListItemModel_ duration(Double duration) {
    onMutation();
    this.duration = duration;
    return this;
  }

  public Double duration() {
    return duration;
  }

  @Override
  public TemplateListItemModel_ imgThumbnail(String imgThumbnail) {
    onMutation();
    this.imgThumbnail = imgThumbnail;
    return this;
  }

  public String imgThumbnail() {
    return imgThumbnail;
  }

  /**
   * Resolves the stored text with the given context. A resource id set earlier becomes its string
   * here.
   */
  @Nullable
  public CharSequence getTemplateName(Context context) {
    return templateName.toString(context);
  }

  @Override
  public TemplateListItemModel_ templateName(@Nullable CharSequence templateName) {
    onMutation();
    // The existing StringAttributeData is updated in place rather than replaced, so the field is
    // never null after construction or reset.
    this.templateName.setValue(templateName);
    return this;
  }

  @Override
  public TemplateListItemModel_ templateName(@StringRes int stringRes) {
    onMutation();
    this.templateName.setValue(stringRes);
    return this;
  }

  @Override
  public TemplateListItemModel_ templateName(@StringRes int stringRes, Object... formatArgs) {
    onMutation();
    // The format arguments are kept with the resource id and applied only when the text is
    // resolved.
    this.templateName.setValue(stringRes, formatArgs);
    return this;
  }

  @Override
  public TemplateListItemModel_ templateNameQuantityRes(@PluralsRes int pluralRes,
      int quantity, Object... formatArgs) {
    onMutation();
    // The quantity picks the plural form and the format arguments fill it. For example, quantity 3
    // with argument 3 might give "3 items".
    this.templateName.setValue(pluralRes, quantity, formatArgs);
    return this;
  }

  @Nullable
  public CharSequence getTemplateUsage(Context context) {
    // Resolves the usage text with the given context. It returns the same text that bind would
    // pass to the view.
    return templateUsage.toString(context);
  }

  @Override
  public TemplateListItemModel_ templateUsage(@Nullable CharSequence templateUsage) {
    onMutation();
    this.templateUsage.setValue(templateUsage);
    return this;
  }

  @Override
  public TemplateListItemModel_ templateUsage(@StringRes int stringRes) {
    onMutation();
    this.templateUsage.setValue(stringRes);
    return this;
  }

  @Override
  public TemplateListItemModel_ templateUsage(@StringRes int stringRes, Object... formatArgs) {
    onMutation();
    this.templateUsage.setValue(stringRes, formatArgs);
    return this;
  }

  @Override
  public TemplateListItemModel_ templateUsageQuantityRes(@PluralsRes int pluralRes, int quantity,
      Object... formatArgs) {
    onMutation();
    this.templateUsage.setValue(pluralRes, quantity, formatArgs);
    return this;
  }

  @Nullable
  public View.OnClickListener clickListener() {
    return clickListener;
  }

  @Override
  public TemplateListItemModel_ clickListener(
      OnModelClickListener<TemplateListItemModel_, TemplateListItem> clickListener) {
    onMutation();
    // A null listener is stored as null rather than wrapped. This lets the nullness checks in
    // bind, equals and hashCode see "no listener".
    if (clickListener == null) {
      this.clickListener = null;
    } else {
      // The wrapper turns a plain view click into a callback that also receives this model, the
      // view and the position.
      this.clickListener = new WrappedEpoxyModelClickListener<>(clickListener);
    }
    return this;
  }

  @Override
  public TemplateListItemModel_ clickListener(@Nullable View.OnClickListener clickListener) {
    onMutation();
    this.clickListener = clickListener;
    return this;
  }

  @Override
  public TemplateListItemModel_ id(long id) {
    // The id overloads all delegate to the base class and return this only to keep setter chains
    // typed as this model.
    super.id(id);
    return this;
  }

  @Override
  public TemplateListItemModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public TemplateListItemModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public TemplateListItemModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public TemplateListItemModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public TemplateListItemModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public TemplateListItemModel_ layout(@LayoutRes int layoutRes) {
    // Blocked for the same reason as getDefaultLayout: the row is built in code, not inflated.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public TemplateListItemModel_ spanSizeOverride(@Nullable
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public TemplateListItemModel_ show() {
    super.show();
    return this;
  }

  @Override
  public TemplateListItemModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public TemplateListItemModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public TemplateListItemModel_ reset() {
    // Every field returns to its initial value. The text holders are replaced with fresh empty
    // instances instead of being cleared in place.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    duration = null;
    imgThumbnail = null;
    templateName = new StringAttributeData((CharSequence) null);
    templateUsage = new StringAttributeData((CharSequence) null);
    clickListener = null;
    // The base reset runs last, after this class's fields are cleared.
    super.reset();
    return this;
  }

  @Override
  @SuppressWarnings({"unchecked"})
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof TemplateListItemModel_)) {
      return false;
    }
    // The base class comparison runs before any field is checked. A mismatch there ends the check
    // early.
    if (!super.equals(o)) {
      return false;
    }
    TemplateListItemModel_ that = (TemplateListItemModel_) o;
    // Listeners match on presence only. Two models whose listeners differ but are both set count
    // as equal, so Epoxy skips rebinding them.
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
    if (duration != null ? !duration.equals(that.duration) : that.duration != null) {
      return false;
    }
    if (imgThumbnail != null ? !imgThumbnail.equals(that.imgThumbnail) : that.imgThumbnail != null) {
      return false;
    }
    if (templateName != null ? !templateName.equals(that.templateName) : that.templateName != null) {
      return false;
    }
    if (templateUsage != null ? !templateUsage.equals(that.templateUsage) : that.templateUsage != null) {
      return false;
    }
    if ((clickListener == null) != (that.clickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Each field folds in by multiplying by 31 and adding. For example, with base hash h and only
    // the bound listener set, the first step gives 31*h+1.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (duration != null ? duration.hashCode() : 0);
    result = 31 * result + (imgThumbnail != null ? imgThumbnail.hashCode() : 0);
    result = 31 * result + (templateName != null ? templateName.hashCode() : 0);
    result = 31 * result + (templateUsage != null ? templateUsage.hashCode() : 0);
    // Counts only whether a listener is set, keeping hashCode consistent with equals.
    result = 31 * result + (clickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists only the data fields, then appends the base class text. The four callback listeners
    // are left out.
    return "TemplateListItemModel_{" +
        "duration_Double=" + duration +
        ", imgThumbnail_String=" + imgThumbnail +
        ", templateName_StringAttributeData=" + templateName +
        ", templateUsage_StringAttributeData=" + templateUsage +
        ", clickListener_OnClickListener=" + clickListener +
        "}" + super.toString();
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Always returns the full span count, so in a grid of 3 spans this row takes all 3 and fills
    // its own line.
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    // Returns a fixed value instead of one derived from a layout id, since getDefaultLayout
    // throws.
    return 0;
  }
}
