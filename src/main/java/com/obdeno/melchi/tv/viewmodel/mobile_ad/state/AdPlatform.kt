/*
 * Two ad networks, matching the Facebook and AdMob ids in NativeAdPlacementIdCollection.
 */
package com.obdeno.melchi.tv.viewmodel.mobile_ad.state

enum class AdPlatform {
    ADMOB,
    FACEBOOK
}
