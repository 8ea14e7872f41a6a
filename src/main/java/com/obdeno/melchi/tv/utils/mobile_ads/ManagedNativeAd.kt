/*
 * Holds one native ad from either network, together with its placement, id and load flags, all
 * marked transient. Hashing and equality follow the wrapped ad object, taking the AdMob ad first,
 * then the Facebook native ad.
 */
package com.obdeno.melchi.tv.utils.mobile_ads

import com.facebook.ads.NativeAd
import com.facebook.ads.NativeBannerAd
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.obdeno.melchi.tv.viewmodel.mobile_ad.state.AdPlacementType

class ManagedNativeAd(
    @Transient var placementType: AdPlacementType = AdPlacementType.TEMPLATE_DETAIL,
    @Transient var isLoaded: Boolean = false,
    @Transient var isFetchView : Boolean = false,
    @Transient var facebookNativeAd: NativeAd? = null,
    @Transient var facebookBannerAd: NativeBannerAd? = null,
    @Transient var admobNativeAd: UnifiedNativeAd? = null,
    @Transient var placementId : String? = null,
    @Transient var adPlatformType: AdPlatformType = AdPlatformType.ADMOB) {
    override fun hashCode(): Int {
        // The banner ad and every other field are ignored; with neither ad set the hash is the
        // fixed -111, so all such wrappers are equal.
        return admobNativeAd?.hashCode() ?: facebookNativeAd?.hashCode() ?: -111
    }

    override fun equals(other: Any?): Boolean {
        // Only hash codes are compared, so any object with the same hash counts as equal; null is
        // compared as 0.
        return this.hashCode() == (other?.hashCode() ?: 0)
    }
}
