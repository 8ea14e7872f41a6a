/*
 * Declares the chainable setters through which callers configure an EmptyPageItemModel_ for the
 * EmptyPageItem view: lifecycle and visibility listeners, an id, a span-size override, an image
 * resource, a description, action text and an action click handler. Each method returns the
 * builder so calls can be strung together. EmptyPageItemModel_ stores each value and applies it to
 * the view when the view is bound.
 */
package com.obdeno.melchi.tv.ui.template.epoxyview;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public interface EmptyPageItemModelBuilder {

    EmptyPageItemModelBuilder onBind(
            OnModelBoundListener<EmptyPageItemModel_, EmptyPageItem>
                    listener
    );


    EmptyPageItemModelBuilder onUnbind(
            OnModelUnboundListener<EmptyPageItemModel_, EmptyPageItem>
                    listener
    );


    EmptyPageItemModelBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<EmptyPageItemModel_, EmptyPageItem>
                    listener
    );


    EmptyPageItemModelBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<EmptyPageItemModel_, EmptyPageItem>
                    listener
    );

    EmptyPageItemModelBuilder id(
            long id
    );

    EmptyPageItemModelBuilder id(
            long id1, long id2
    );

    EmptyPageItemModelBuilder id(
            CharSequence key
    );

    EmptyPageItemModelBuilder id(
            CharSequence key, long id
    );

    /**
     * The id overloads give the model its identity from numbers, a string key, or a key combined
     * with further keys or a number.
     */
    EmptyPageItemModelBuilder id(
            CharSequence key, CharSequence... otherKeys
    );

    EmptyPageItemModelBuilder id(
            Number... ids
    );


    EmptyPageItemModelBuilder spanSizeOverride(
            EpoxyModel.SpanSizeOverrideCallback spanSizeCallback
    );

    EmptyPageItemModelBuilder imgRes(Integer imgRes);

    /**
     * Description and action text can each be given as literal text, a string resource, a string
     * resource with format arguments, or a plural resource with a quantity, and each form is
     * turned into text with the view's Context at bind time.
     */
    EmptyPageItemModelBuilder description(int descriptionStringRes);

    EmptyPageItemModelBuilder description(int descriptionStringRes, Object... formatArgs);

    EmptyPageItemModelBuilder description(CharSequence description);

    EmptyPageItemModelBuilder descriptionQuantityRes(int descriptionPluralRes, int quantity,
                                                     Object... formatArgs);

    EmptyPageItemModelBuilder actionText(int actionTextStringRes);

    EmptyPageItemModelBuilder actionText(int actionTextStringRes, Object... formatArgs);

    EmptyPageItemModelBuilder actionText(CharSequence actionText);

    EmptyPageItemModelBuilder actionTextQuantityRes(int actionTextPluralRes, int quantity,
                                                    Object... formatArgs);

    /**
     * A plain View.OnClickListener is stored as given, while the model click listener form is
     * wrapped so it also receives the model.
     */
    EmptyPageItemModelBuilder actionClick(
            View.OnClickListener actionClick
    );

    EmptyPageItemModelBuilder actionClick(
            OnModelClickListener<EmptyPageItemModel_, EmptyPageItem>
                    actionClick
    );
}
