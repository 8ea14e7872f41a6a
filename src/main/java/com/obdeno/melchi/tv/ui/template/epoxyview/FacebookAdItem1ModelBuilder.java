/*
 * Declares the chainable setters for configuring a FacebookAdItem1Model_: bound, unbound and
 * visibility listeners, an Epoxy id, a span-size override, and the ManagedNativeAd the item shows.
 * Each method returns the builder so calls can be chained one after another.
 */
package com.obdeno.melchi.tv.ui.template.epoxyview;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.obdeno.melchi.tv.utils.mobile_ads.ManagedNativeAd;

public interface FacebookAdItem1ModelBuilder {

    FacebookAdItem1ModelBuilder onBind(
            OnModelBoundListener<FacebookAdItem1Model_, FacebookAdItem1>
                    listener
    );


    FacebookAdItem1ModelBuilder onUnbind(
            OnModelUnboundListener<FacebookAdItem1Model_, FacebookAdItem1>
                    listener
    );


    FacebookAdItem1ModelBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<FacebookAdItem1Model_, FacebookAdItem1>
                    listener
    );


    FacebookAdItem1ModelBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<FacebookAdItem1Model_, FacebookAdItem1>
                    listener
    );

    /**
     * The six id overloads build the model's identity from numbers, a string key, or a key with
     * further keys or a number.
     */
    FacebookAdItem1ModelBuilder id(
            long id
    );

    FacebookAdItem1ModelBuilder id(
            long id1, long id2
    );

    FacebookAdItem1ModelBuilder id(
            CharSequence key
    );

    FacebookAdItem1ModelBuilder id(
            CharSequence key, long id
    );

    FacebookAdItem1ModelBuilder id(
            CharSequence key, CharSequence... otherKeys
    );

    FacebookAdItem1ModelBuilder id(
            Number... ids
    );


    FacebookAdItem1ModelBuilder spanSizeOverride(
            EpoxyModel.SpanSizeOverrideCallback spanSizeCallback
    );

    /**
     * The ManagedNativeAd is the one ad-specific attribute; the other setters are the common Epoxy
     * model settings.
     */
    FacebookAdItem1ModelBuilder nativeAd(ManagedNativeAd nativeAd);
}
