@file:JvmName("NativeAdsStateKt")

package com.obdeno.melchi.tv.viewmodel.mobile_ad.state

/**
 * Covers all three AdPlacementType values. Only TEMPLATE_LIST lacks a Facebook id.
 */
// Public (was private behind a getAdPlaceMapping() of the same JVM name): NativeAdsManager reads it by name.
val adPlaceMapping = mapOf(
    AdPlacementType.TEMPLATE_DETAIL to NativeAdPlacementIdCollection(
        "YOUR_FACEBOOK_PLACEMENT_ID",
        "YOUR_ADMOB_AD_UNIT_ID"
    ),
    AdPlacementType.TEMPLATE_LIST to NativeAdPlacementIdCollection(
        null,
        "YOUR_ADMOB_AD_UNIT_ID"
    ),
    AdPlacementType.TEMPLATE_FEATURE to NativeAdPlacementIdCollection(
        "YOUR_FACEBOOK_PLACEMENT_ID",
        "YOUR_ADMOB_AD_UNIT_ID"
    )
)
