/*
 * Gives any implementing state type access to a ManagedNativeAd.
 */
package com.obdeno.melchi.tv.model.data.template

import com.obdeno.melchi.tv.utils.mobile_ads.ManagedNativeAd

interface INativeAdState {
    val managedNativeAd: ManagedNativeAd
}
