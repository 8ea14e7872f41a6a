/*
 * Holds one native ad's object hash, placement type, platform and state, which defaults to READY.
 * Its display texts and call-to-action fields are nullable and default to null.
 */
package com.obdeno.melchi.tv.viewmodel.mobile_ad.state

data class NativeAdData(
    val adObjectHash: Int,
    val adPlacementType: AdPlacementType,
    val adPlatform: AdPlatform,
    val adState: AdState = AdState.READY,
    val adHeadline: String? = null,
    val advertiserName: String? = null,
    val adBodyText: String? = null,
    val adSocialContext: String? = null,
    val hasCallToAction: Boolean? = null,
    val adCallToAction: String? = null,
    val sponsoredTranslation: String? = null
)
