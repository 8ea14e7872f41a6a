/*
 * Facebook and AdMob ids for one placement; adPlaceMapping leaves Facebook null for TEMPLATE_LIST.
 */
package com.obdeno.melchi.tv.viewmodel.mobile_ad.state

data class NativeAdPlacementIdCollection(
    val facebookAdPlacementId: String? = null,
    val admobAdPlacementId: String? = null
)
