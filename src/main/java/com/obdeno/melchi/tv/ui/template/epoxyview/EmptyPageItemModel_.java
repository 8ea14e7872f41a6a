/*
 * Describes one EmptyPageItem row to the Epoxy RecyclerView framework. Callers set an image
 * resource, description, action text and click handler through the builder methods, and the
 * framework later creates the view in buildView and copies those values onto it in bind. Each
 * setter calls onMutation before changing a field, which lets EpoxyModel flag changes made after
 * the model was handed to a controller. equals and hashCode cover every attribute, counting
 * listeners only by whether they are set, and bind with a previous model uses the same comparisons
 * to touch just the attributes that differ. unbind and reset return the view and the model to
 * their empty state.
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

public class EmptyPageItemModel_ extends EpoxyModel<EmptyPageItem>
        implements GeneratedModel<EmptyPageItem>, EmptyPageItemModelBuilder {
    /**
     * Lifecycle and visibility callbacks set through onBind, onUnbind, onVisibilityStateChanged
     * and onVisibilityChanged; while one is null, that callback is skipped.
     */
    private OnModelBoundListener<EmptyPageItemModel_, EmptyPageItem> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<EmptyPageItemModel_, EmptyPageItem> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<EmptyPageItemModel_, EmptyPageItem> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<EmptyPageItemModel_, EmptyPageItem> onModelVisibilityChangedListener_epoxyGeneratedModel;
    /**
     * Image resource handed unchanged to EmptyPageItem.setImgRes; null is allowed and is the
     * default.
     */
    private Integer imgRes_Integer = null;
    /**
     * Keeps the description in whichever form it was given (text, string resource, formatted
     * resource or plural) and only turns it into text in bind, using the view's Context.
     */
    private StringAttributeData description_StringAttributeData = new StringAttributeData((CharSequence) null);
    private StringAttributeData actionText_StringAttributeData = new StringAttributeData((CharSequence) null);
    /**
     * Action click handler, either set directly or built as a WrappedEpoxyModelClickListener from
     * a model click listener.
     */
    private View.OnClickListener actionClick_OnClickListener = null;

    public EmptyPageItemModel_() {
    }

    @Override
    protected EmptyPageItem buildView(ViewGroup parent) {
        // The view is built in code from the parent's Context rather than inflated from a layout,
        // which is why layout and getDefaultLayout throw.
        EmptyPageItem view = new EmptyPageItem(parent.getContext());
        // MATCH_PARENT in both directions makes the empty page fill the RecyclerView's width and
        // height.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    @Override
    public void bind(final EmptyPageItem object) {
        super.bind(object);
        // A full bind pushes every attribute to the view, resolving the two text attributes
        // against the view's own Context so resource ids become text.
        object.setActionText(actionText_StringAttributeData.toString(object.getContext()));
        object.setActionClick(actionClick_OnClickListener);
        object.setImgRes(imgRes_Integer);
        object.setDescription(description_StringAttributeData.toString(object.getContext()));
    }

    @Override
    public void bind(final EmptyPageItem object, EpoxyModel previousModel) {
        // Without a previous model of this type there is nothing to compare against, so every
        // attribute is bound in full.
        if (!(previousModel instanceof EmptyPageItemModel_)) {
            bind(object);
            return;
        }
        EmptyPageItemModel_ that = (EmptyPageItemModel_) previousModel;
        // super.bind still has to run here because the full bind, which would have called it, was
        // skipped.
        super.bind(object);
        // Each attribute is re-applied only when it differs from the previous model's value, using
        // the same test as equals; for example, if only the description moved from one string
        // resource to another, only setDescription runs and the image and action text stay as they
        // are.
        if (actionText_StringAttributeData != null ? !actionText_StringAttributeData.equals(that.actionText_StringAttributeData) : that.actionText_StringAttributeData != null) {
            object.setActionText(actionText_StringAttributeData.toString(object.getContext()));
        }
        // Click listeners are compared only by whether they are set, matching equals and hashCode.
        if ((actionClick_OnClickListener == null) != (that.actionClick_OnClickListener == null)) {
            object.setActionClick(actionClick_OnClickListener);
        }
        if (imgRes_Integer != null ? !imgRes_Integer.equals(that.imgRes_Integer) : that.imgRes_Integer != null) {
            object.setImgRes(imgRes_Integer);
        }
        if (description_StringAttributeData != null ? !description_StringAttributeData.equals(that.description_StringAttributeData) : that.description_StringAttributeData != null) {
            object.setDescription(description_StringAttributeData.toString(object.getContext()));
        }
    }

    /**
     * Nothing has to happen before binding for this view.
     */
    @Override
    public void handlePreBind(final EpoxyViewHolder holder,
                              final EmptyPageItem object, final int position) {

    }

    @Override
    public void handlePostBind(final EmptyPageItem object, int position) {
        // Runs after binding, so the listener sees the view with every attribute applied, together
        // with the adapter position.
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
    }

    @Override
    public EmptyPageItemModel_ onBind(
            OnModelBoundListener<EmptyPageItemModel_, EmptyPageItem>
                    listener
    ) {
        // onMutation runs before the assignment so that a change to a model that may no longer be
        // modified can be flagged before any field changes; every setter below follows the same
        // order.
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void unbind(EmptyPageItem object) {
        super.unbind(object);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
        }
        // The click listener is cleared on unbind so a recycled view does not keep calling this
        // model's handler after it is reused for another item.
        object.setActionClick((View.OnClickListener) null);
    }

    @Override
    public EmptyPageItemModel_ onUnbind(
            OnModelUnboundListener<EmptyPageItemModel_, EmptyPageItem>
                    listener
    ) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState,
                                         final EmptyPageItem object) {
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            // The caller's listener hears of the new visibility state before the base class
            // handles it; onVisibilityChanged uses the same order.
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);

        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public EmptyPageItemModel_ onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<EmptyPageItemModel_, EmptyPageItem>
                    listener
    ) {
        onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
                                    int visibleHeight, int visibleWidth,
                                    final EmptyPageItem object) {
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public EmptyPageItemModel_ onVisibilityChanged(
            OnModelVisibilityChangedListener<EmptyPageItemModel_, EmptyPageItem>
                    listener
    ) {
        onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public EmptyPageItemModel_ imgRes(Integer imgRes) {
        onMutation();
        this.imgRes_Integer = imgRes;
        return this;
    }

    @SuppressWarnings("unused")
    public Integer imgRes() {
        return imgRes_Integer;
    }

    @SuppressWarnings("unused")
    public CharSequence getDescription(Context context) {
        // Resolves the description to text with the given Context, the same way bind does.
        return description_StringAttributeData.toString(context);
    }

    @Override
    public EmptyPageItemModel_ description(CharSequence description) {
        onMutation();
        // All four description setters write into this one StringAttributeData, and the action
        // text setters share another in the same way.
        this.description_StringAttributeData.setValue(description);
        return this;
    }

    @Override
    public EmptyPageItemModel_ description(int descriptionStringRes) {
        onMutation();
        this.description_StringAttributeData.setValue(descriptionStringRes);
        return this;
    }

    @Override
    public EmptyPageItemModel_ description(int descriptionStringRes, Object... formatArgs) {
        onMutation();
        this.description_StringAttributeData.setValue(descriptionStringRes, formatArgs);
        return this;
    }

    @Override
    public EmptyPageItemModel_ descriptionQuantityRes(int descriptionPluralRes, int quantity,
                                                      Object... formatArgs) {
        onMutation();
        // The quantity selects the plural variant, and the format arguments fill that variant's
        // placeholders.
        this.description_StringAttributeData.setValue(descriptionPluralRes, quantity, formatArgs);
        return this;
    }

    @SuppressWarnings("unused")
    public CharSequence getActionText(Context context) {
        return actionText_StringAttributeData.toString(context);
    }

    @Override
    public EmptyPageItemModel_ actionText(CharSequence actionText) {
        onMutation();
        this.actionText_StringAttributeData.setValue(actionText);
        return this;
    }

    @Override
    public EmptyPageItemModel_ actionText(int actionTextStringRes) {
        onMutation();
        this.actionText_StringAttributeData.setValue(actionTextStringRes);
        return this;
    }

    @Override
    public EmptyPageItemModel_ actionText(int actionTextStringRes, Object... formatArgs) {
        onMutation();
        this.actionText_StringAttributeData.setValue(actionTextStringRes, formatArgs);
        return this;
    }

    @Override
    public EmptyPageItemModel_ actionTextQuantityRes(int actionTextPluralRes, int quantity,
                                                     Object... formatArgs) {
        onMutation();
        this.actionText_StringAttributeData.setValue(actionTextPluralRes, quantity, formatArgs);
        return this;
    }

    @Override
    public EmptyPageItemModel_ actionClick(final OnModelClickListener<EmptyPageItemModel_, EmptyPageItem>
                                                   actionClick) {
        onMutation();
        // A null model click listener clears the handler rather than wrapping null.
        if (actionClick == null) {
            this.actionClick_OnClickListener = null;
        } else {
            // WrappedEpoxyModelClickListener adapts the model click listener to a plain
            // View.OnClickListener, so it can be stored and applied like one.
            this.actionClick_OnClickListener = new WrappedEpoxyModelClickListener<>(actionClick);
        }
        return this;
    }

    @Override
    public EmptyPageItemModel_ actionClick(
            View.OnClickListener actionClick
    ) {
        onMutation();
        // A plain listener is stored as given and replaces any wrapped one.
        this.actionClick_OnClickListener = actionClick;
        return this;
    }

    public View.OnClickListener actionClick() {
        return actionClick_OnClickListener;
    }

    @Override
    public EmptyPageItemModel_ id(long id) {
        // Each id overload delegates to EpoxyModel and returns this as EmptyPageItemModel_, so
        // chained calls keep the concrete type.
        super.id(id);
        return this;
    }

    @Override
    public EmptyPageItemModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public EmptyPageItemModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public EmptyPageItemModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public EmptyPageItemModel_ id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public EmptyPageItemModel_ id(
            CharSequence key, CharSequence... otherKeys
    ) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public EmptyPageItemModel_ layout(int layoutRes) {
        // The view is only ever built in code, so any attempt to set a layout resource fails at
        // once.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }


    @Override
    public EmptyPageItemModel_ spanSizeOverride(
            EpoxyModel.SpanSizeOverrideCallback spanSizeCallback
    ) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }


    @Override
    public EmptyPageItemModel_ show() {
        super.show();
        return this;
    }


    @Override
    public EmptyPageItemModel_ show(boolean show) {
        super.show(show);
        return this;
    }


    @Override
    public EmptyPageItemModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // The item always spans the whole row: in a grid of 3 spans it takes all 3, whatever its
        // position or the item count.
        return totalSpanCount;
    }


    @Override
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public EmptyPageItemModel_ reset() {
        // Every field returns to its initial value, listeners included, and new
        // StringAttributeData objects replace the old ones instead of changing them.
        onModelBoundListener_epoxyGeneratedModel = null;
        onModelUnboundListener_epoxyGeneratedModel = null;
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        imgRes_Integer = null;
        description_StringAttributeData = new StringAttributeData((CharSequence) null);
        actionText_StringAttributeData = new StringAttributeData((CharSequence) null);
        actionClick_OnClickListener = null;
        super.reset();
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof EmptyPageItemModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        EmptyPageItemModel_ that = (EmptyPageItemModel_) o;
        // Listeners count as equal when both are set or both are null, so a new listener instance
        // created on each rebuild does not by itself make the model differ.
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
        // Value attributes are compared with equals, and two nulls count as equal.
        if (imgRes_Integer != null ? !imgRes_Integer.equals(that.imgRes_Integer) : that.imgRes_Integer != null) {
            return false;
        }
        if (description_StringAttributeData != null ? !description_StringAttributeData.equals(that.description_StringAttributeData) : that.description_StringAttributeData != null) {
            return false;
        }
        if (actionText_StringAttributeData != null ? !actionText_StringAttributeData.equals(that.actionText_StringAttributeData) : that.actionText_StringAttributeData != null) {
            return false;
        }
        if ((actionClick_OnClickListener == null) != (that.actionClick_OnClickListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Each listener adds 1 or 0 so that hashCode agrees with equals, which only checks whether
        // each listener is set.
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (imgRes_Integer != null ? imgRes_Integer.hashCode() : 0);
        result = 31 * result + (description_StringAttributeData != null ? description_StringAttributeData.hashCode() : 0);
        result = 31 * result + (actionText_StringAttributeData != null ? actionText_StringAttributeData.hashCode() : 0);
        result = 31 * result + (actionClick_OnClickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // The lifecycle listeners are left out of the string, which ends with the base model's own
        // string.
        return "EmptyPageItemModel_{" +
                "imgRes_Integer=" + imgRes_Integer +
                ", description_StringAttributeData=" + description_StringAttributeData +
                ", actionText_StringAttributeData=" + actionText_StringAttributeData +
                ", actionClick_OnClickListener=" + actionClick_OnClickListener +
                "}" + super.toString();
    }
}
