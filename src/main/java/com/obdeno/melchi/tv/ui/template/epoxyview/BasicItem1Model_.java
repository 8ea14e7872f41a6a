/*
 * Describes one full-width row in an Epoxy RecyclerView list, backed by a BasicItem1 view built in
 * code. The row has five text attributes (title, three sub lines, menu text), an optional arrow
 * resource, two click listeners and four optional lifecycle listeners. Callers fill it through
 * chained setters, each of which calls onMutation before storing its value and then returns the
 * model. Epoxy then asks it to build the view and bind either every attribute or only those that
 * differ from a previous model. It also reports post-bind and visibility events and finally
 * unbinds, which clears the view's click listeners. equals and hashCode cover every attribute so
 * list diffing can tell when a row needs rebinding.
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

public class BasicItem1Model_ extends EpoxyModel<BasicItem1>
    implements GeneratedModel<BasicItem1>, BasicItem1ModelBuilder {
  /**
   * The four lifecycle listeners are only null-checked in equals and hashCode, so replacing one
   * set listener with another does not make two models differ.
   */
  private OnModelBoundListener<BasicItem1Model_, BasicItem1> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<BasicItem1Model_, BasicItem1> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<BasicItem1Model_, BasicItem1> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<BasicItem1Model_, BasicItem1> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Null until arrowRes is called; bind passes it to setArrowRes as it is, null included.
   */
  private Integer arrowRes_Integer = null;

  /**
   * Each text attribute starts as StringAttributeData with a null default and can later hold a
   * plain char sequence, a string resource, a formatted resource or a plural; it is resolved
   * against a context only at bind time or in the getters.
   */
  private StringAttributeData title_StringAttributeData = new StringAttributeData( null);

  private StringAttributeData sub1_StringAttributeData = new StringAttributeData( null);

  private StringAttributeData sub2_StringAttributeData = new StringAttributeData( null);

  private StringAttributeData sub3_StringAttributeData = new StringAttributeData( null);

  private StringAttributeData menuText_StringAttributeData = new StringAttributeData( null);

  /**
   * Both view listeners are handed to the view on bind and cleared from it on unbind; equals only
   * checks whether each one is set.
   */
  private View.OnClickListener click_OnClickListener = null;

  private View.OnClickListener menuClick_OnClickListener = null;

  public BasicItem1Model_() {
  }

  @Override
  protected BasicItem1 buildView(ViewGroup parent) {
    // The view is created in code from the parent's context, never from a layout resource;
    // match-parent width and wrap-content height make each row fill the list's width and size
    // itself to its content.
    BasicItem1 basicItem1 = new BasicItem1(parent.getContext());
    basicItem1.setLayoutParams(new ViewGroup.MarginLayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
    return basicItem1;
  }

  /**
   * Nothing to prepare before binding; this model needs no per-holder setup.
   */
  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final BasicItem1 object, final int position) {
  }

  @Override
  public void bind(final BasicItem1 object) {
    // super.bind runs first so base-class binding happens before any attribute reaches the view.
    super.bind(object);
    // Every attribute is pushed unconditionally here, so this path suits a fresh or recycled view
    // whose earlier state is unknown.
    object.setSub1(sub1_StringAttributeData.toString(object.getContext()));
    object.setSub2(sub2_StringAttributeData.toString(object.getContext()));
    object.setSub3(sub3_StringAttributeData.toString(object.getContext()));
    object.setMenuClick(menuClick_OnClickListener);
    object.setClick(click_OnClickListener);
    object.setTitle(title_StringAttributeData.toString(object.getContext()));
    object.setMenuText(menuText_StringAttributeData.toString(object.getContext()));
    object.setArrowRes(arrowRes_Integer);
  }

  @Override
  @SuppressWarnings({ "unchecked", "EqualsReplaceableByObjectsCall" })
  public void bind(final BasicItem1 object, EpoxyModel previousModel) {
    // Without a previous model of the same class there is nothing to compare against, so every
    // attribute is bound in full.
    if (!(previousModel instanceof BasicItem1Model_)) {
      bind(object);
      return;
    }
    BasicItem1Model_ that = (BasicItem1Model_) previousModel;
    super.bind(object);
    // Each text attribute is re-resolved and set only when it differs from the previous model's;
    // if only the title changed, only setTitle runs and the three sub lines keep what the view
    // already shows.
    if (this.sub1_StringAttributeData != null ? !this.sub1_StringAttributeData.equals(that.sub1_StringAttributeData) : that.sub1_StringAttributeData != null) {
      object.setSub1(sub1_StringAttributeData.toString(object.getContext()));
    }
    if (this.sub2_StringAttributeData != null ? !this.sub2_StringAttributeData.equals(that.sub2_StringAttributeData) : that.sub2_StringAttributeData != null) {
      object.setSub2(sub2_StringAttributeData.toString(object.getContext()));
    }
    if (this.sub3_StringAttributeData != null ? !this.sub3_StringAttributeData.equals(that.sub3_StringAttributeData) : that.sub3_StringAttributeData != null) {
      object.setSub3(sub3_StringAttributeData.toString(object.getContext()));
    }
    // Listeners count as changed only when one side is set and the other is not; two different
    // non-null listeners do not trigger setMenuClick here, matching equals.
    if ((this.menuClick_OnClickListener == null) != (that.menuClick_OnClickListener == null)) {
      object.setMenuClick(menuClick_OnClickListener);
    }
    if ((this.click_OnClickListener == null) != (that.click_OnClickListener == null)) {
      object.setClick(click_OnClickListener);
    }
    if (this.title_StringAttributeData != null ? !this.title_StringAttributeData.equals(that.title_StringAttributeData) : that.title_StringAttributeData != null) {
      object.setTitle(title_StringAttributeData.toString(object.getContext()));
    }
    if (this.menuText_StringAttributeData != null ? !this.menuText_StringAttributeData.equals(that.menuText_StringAttributeData) : that.menuText_StringAttributeData != null) {
      object.setMenuText(menuText_StringAttributeData.toString(object.getContext()));
    }
    // Compared with Integer.equals, so the same resource id in two boxed instances is no change;
    // going from a value to null is a change, and setArrowRes then receives null.
    if (this.arrowRes_Integer != null ? !this.arrowRes_Integer.equals(that.arrowRes_Integer) : that.arrowRes_Integer != null) {
      object.setArrowRes(arrowRes_Integer);
    }
  }

  @Override
  public void handlePostBind(final BasicItem1 object, int position) {
    // Called after binding with the adapter position; the bound listener, if set, receives the
    // model, the view and that position.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
  }

  @Override
  public BasicItem1Model_ onBind(
      OnModelBoundListener<BasicItem1Model_, BasicItem1> listener) {
    // onMutation runs before every field change so the base model can react to changes made after
    // it was added to a controller.
    this.onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(BasicItem1 object) {
    // The unbound listener runs while the view still holds this model's click listeners; they are
    // cleared only afterwards, so a recycled view does not keep callbacks belonging to this model.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    object.setClick(null);
    object.setMenuClick(null);
  }

  @Override
  public BasicItem1Model_ onUnbind(
      OnModelUnboundListener<BasicItem1Model_, BasicItem1> listener) {
    this.onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, final BasicItem1 object) {
    // The registered listener is told before the base class handles the new visibility state.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public BasicItem1Model_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<BasicItem1Model_, BasicItem1> listener) {
    this.onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, final BasicItem1 object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      // Forwards both percentage and pixel visibility for height and width, then lets the base
      // class handle the same event.
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public BasicItem1Model_ onVisibilityChanged(
      OnModelVisibilityChangedListener<BasicItem1Model_, BasicItem1> listener) {
    this.onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public BasicItem1Model_ arrowRes(Integer arrowRes) {
    this.onMutation();
    this.arrowRes_Integer = arrowRes;
    return this;
  }

  public Integer arrowRes() {
    return arrowRes_Integer;
  }

  /**
   * Resolves the title with the given context, so a resource-backed title reads in that context's
   * locale and configuration.
   */
  public CharSequence getTitle(Context context) {
    return title_StringAttributeData.toString(context);
  }

  @Override
  public BasicItem1Model_ title(CharSequence title) {
    this.onMutation();
    this.title_StringAttributeData.setValue(title);
    return this;
  }

  @Override
  public BasicItem1Model_ title(int stringRes) {
    this.onMutation();
    this.title_StringAttributeData.setValue(stringRes);
    return this;
  }

  @Override
  public BasicItem1Model_ title(int stringRes, Object... formatArgs) {
    this.onMutation();
    this.title_StringAttributeData.setValue(stringRes, formatArgs);
    return this;
  }

  /**
   * Stores a plural resource with its quantity and format arguments; the matching plural form is
   * chosen only when resolved, so quantity 1 and quantity 5 can yield different strings.
   */
  @Override
  public BasicItem1Model_ titleQuantityRes(int pluralRes, int quantity, Object... formatArgs) {
    this.onMutation();
    this.title_StringAttributeData.setValue(pluralRes, quantity, formatArgs);
    return this;
  }

  public CharSequence getSub1(Context context) {
    return sub1_StringAttributeData.toString(context);
  }

  @Override
  public BasicItem1Model_ sub1(CharSequence sub1) {
    this.onMutation();
    this.sub1_StringAttributeData.setValue(sub1);
    return this;
  }

  @Override
  public BasicItem1Model_ sub1(int stringRes) {
    this.onMutation();
    this.sub1_StringAttributeData.setValue(stringRes);
    return this;
  }

  @Override
  public BasicItem1Model_ sub1(int stringRes, Object... formatArgs) {
    this.onMutation();
    this.sub1_StringAttributeData.setValue(stringRes, formatArgs);
    return this;
  }

  @Override
  public BasicItem1Model_ sub1QuantityRes(int pluralRes, int quantity, Object... formatArgs) {
    this.onMutation();
    this.sub1_StringAttributeData.setValue(pluralRes, quantity, formatArgs);
    return this;
  }

  public CharSequence getSub2(Context context) {
    return sub2_StringAttributeData.toString(context);
  }

  @Override
  public BasicItem1Model_ sub2(CharSequence sub2) {
    this.onMutation();
    this.sub2_StringAttributeData.setValue(sub2);
    return this;
  }

  @Override
  public BasicItem1Model_ sub2(int stringRes) {
    this.onMutation();
    this.sub2_StringAttributeData.setValue(stringRes);
    return this;
  }

  @Override
  public BasicItem1Model_ sub2(int stringRes, Object... formatArgs) {
    this.onMutation();
    this.sub2_StringAttributeData.setValue(stringRes, formatArgs);
    return this;
  }

  @Override
  public BasicItem1Model_ sub2QuantityRes(int pluralRes, int quantity, Object... formatArgs) {
    this.onMutation();
    this.sub2_StringAttributeData.setValue(pluralRes, quantity, formatArgs);
    return this;
  }

  public CharSequence getSub3(Context context) {
    return sub3_StringAttributeData.toString(context);
  }

  @Override
  public BasicItem1Model_ sub3(CharSequence sub3) {
    this.onMutation();
    this.sub3_StringAttributeData.setValue(sub3);
    return this;
  }

  @Override
  public BasicItem1Model_ sub3(int stringRes) {
    this.onMutation();
    this.sub3_StringAttributeData.setValue(stringRes);
    return this;
  }

  @Override
  public BasicItem1Model_ sub3(int stringRes, Object... formatArgs) {
    this.onMutation();
    this.sub3_StringAttributeData.setValue(stringRes, formatArgs);
    return this;
  }

  @Override
  public BasicItem1Model_ sub3QuantityRes(int pluralRes, int quantity, Object... formatArgs) {
    this.onMutation();
    this.sub3_StringAttributeData.setValue(pluralRes, quantity, formatArgs);
    return this;
  }

  public CharSequence getMenuText(Context context) {
    return menuText_StringAttributeData.toString(context);
  }

  @Override
  public BasicItem1Model_ menuText(CharSequence menuText) {
    this.onMutation();
    this.menuText_StringAttributeData.setValue(menuText);
    return this;
  }

  @Override
  public BasicItem1Model_ menuText(int stringRes) {
    this.onMutation();
    this.menuText_StringAttributeData.setValue(stringRes);
    return this;
  }

  @Override
  public BasicItem1Model_ menuText(int stringRes, Object... formatArgs) {
    this.onMutation();
    this.menuText_StringAttributeData.setValue(stringRes, formatArgs);
    return this;
  }

  @Override
  public BasicItem1Model_ menuTextQuantityRes(int pluralRes, int quantity, Object... formatArgs) {
    this.onMutation();
    this.menuText_StringAttributeData.setValue(pluralRes, quantity, formatArgs);
    return this;
  }

  /**
   * A model-aware listener is wrapped in WrappedEpoxyModelClickListener so the plain
   * View.OnClickListener that the view needs still passes the model and view on to it; null clears
   * the field instead of wrapping.
   */
  @Override
  public BasicItem1Model_ click(
      OnModelClickListener<BasicItem1Model_, BasicItem1> listener) {
    this.onMutation();
    if (listener == null) {
      this.click_OnClickListener = null;
    } else {
      this.click_OnClickListener = new WrappedEpoxyModelClickListener<BasicItem1Model_, BasicItem1>(listener);
    }
    return this;
  }

  @Override
  public BasicItem1Model_ click(View.OnClickListener click) {
    this.onMutation();
    this.click_OnClickListener = click;
    return this;
  }

  /**
   * Returns the stored listener, which for a model-aware listener is its wrapper, not the listener
   * passed in.
   */
  public View.OnClickListener click() {
    return click_OnClickListener;
  }

  /**
   * Same wrapping rule as click, applied to the menu listener.
   */
  @Override
  public BasicItem1Model_ menuClick(
      OnModelClickListener<BasicItem1Model_, BasicItem1> listener) {
    this.onMutation();
    if (listener == null) {
      this.menuClick_OnClickListener = null;
    } else {
      this.menuClick_OnClickListener = new WrappedEpoxyModelClickListener<BasicItem1Model_, BasicItem1>(listener);
    }
    return this;
  }

  @Override
  public BasicItem1Model_ menuClick(View.OnClickListener menuClick) {
    this.onMutation();
    this.menuClick_OnClickListener = menuClick;
    return this;
  }

  public View.OnClickListener menuClick() {
    return menuClick_OnClickListener;
  }

  @Override
  public BasicItem1Model_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public BasicItem1Model_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public BasicItem1Model_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public BasicItem1Model_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public BasicItem1Model_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public BasicItem1Model_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public BasicItem1Model_ layout(int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public BasicItem1Model_ spanSizeOverride(SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public BasicItem1Model_ show() {
    super.show();
    return this;
  }

  @Override
  public BasicItem1Model_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public BasicItem1Model_ hide() {
    super.hide();
    return this;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  /**
   * Also throws, for the same reason as layout: the base model must never fall back to a default
   * layout here.
   */
  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  public BasicItem1Model_ reset() {
    this.onModelBoundListener_epoxyGeneratedModel = null;
    this.onModelUnboundListener_epoxyGeneratedModel = null;
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    this.arrowRes_Integer = null;
    this.title_StringAttributeData = new StringAttributeData( null);
    this.sub1_StringAttributeData = new StringAttributeData( null);
    this.sub2_StringAttributeData = new StringAttributeData( null);
    this.sub3_StringAttributeData = new StringAttributeData( null);
    this.menuText_StringAttributeData = new StringAttributeData( null);
    this.click_OnClickListener = null;
    this.menuClick_OnClickListener = null;
    super.reset();
    return this;
  }

  @Override
  @SuppressWarnings({ "unchecked", "EqualsReplaceableByObjectsCall" })
  public boolean equals(Object o) {
    // Identity and type checks come first, then the base model's fields, then each attribute; the
    // first difference returns false.
    if (o == this) return true;
    if (!(o instanceof BasicItem1Model_)) return false;
    if (!super.equals(o)) return false;
    BasicItem1Model_ that = (BasicItem1Model_) o;
    // Listeners compare by presence only, so two models with different but non-null listeners are
    // equal here.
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
    if (arrowRes_Integer != null ? !arrowRes_Integer.equals(that.arrowRes_Integer) : that.arrowRes_Integer != null) {
      return false;
    }
    if (title_StringAttributeData != null ? !title_StringAttributeData.equals(that.title_StringAttributeData) : that.title_StringAttributeData != null) {
      return false;
    }
    if (sub1_StringAttributeData != null ? !sub1_StringAttributeData.equals(that.sub1_StringAttributeData) : that.sub1_StringAttributeData != null) {
      return false;
    }
    if (sub2_StringAttributeData != null ? !sub2_StringAttributeData.equals(that.sub2_StringAttributeData) : that.sub2_StringAttributeData != null) {
      return false;
    }
    if (sub3_StringAttributeData != null ? !sub3_StringAttributeData.equals(that.sub3_StringAttributeData) : that.sub3_StringAttributeData != null) {
      return false;
    }
    if (menuText_StringAttributeData != null ? !menuText_StringAttributeData.equals(that.menuText_StringAttributeData) : that.menuText_StringAttributeData != null) {
      return false;
    }
    if ((click_OnClickListener == null) != (that.click_OnClickListener == null)) {
      return false;
    }
    if ((menuClick_OnClickListener == null) != (that.menuClick_OnClickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Folds each field in with the usual 31 multiplier, with listeners counted as 1 when set and 0
    // when null; a running result of 5 followed by a set listener gives 31 * 5 + 1 = 156. Int
    // overflow simply wraps, which a hash tolerates.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (arrowRes_Integer != null ? arrowRes_Integer.hashCode() : 0);
    result = 31 * result + (title_StringAttributeData != null ? title_StringAttributeData.hashCode() : 0);
    result = 31 * result + (sub1_StringAttributeData != null ? sub1_StringAttributeData.hashCode() : 0);
    result = 31 * result + (sub2_StringAttributeData != null ? sub2_StringAttributeData.hashCode() : 0);
    result = 31 * result + (sub3_StringAttributeData != null ? sub3_StringAttributeData.hashCode() : 0);
    result = 31 * result + (menuText_StringAttributeData != null ? menuText_StringAttributeData.hashCode() : 0);
    result = 31 * result + (click_OnClickListener != null ? 1 : 0);
    result = 31 * result + (menuClick_OnClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists the attributes and both click listeners but not the four lifecycle listeners, then
    // appends the base model's own description.
    return "BasicItem1Model_{" +
        "arrowRes_Integer=" + arrowRes_Integer +
        ", title_StringAttributeData=" + title_StringAttributeData +
        ", sub1_StringAttributeData=" + sub1_StringAttributeData +
        ", sub2_StringAttributeData=" + sub2_StringAttributeData +
        ", sub3_StringAttributeData=" + sub3_StringAttributeData +
        ", menuText_StringAttributeData=" + menuText_StringAttributeData +
        ", click_OnClickListener=" + click_OnClickListener +
        ", menuClick_OnClickListener=" + menuClick_OnClickListener +
        "}" + super.toString();
  }
}
