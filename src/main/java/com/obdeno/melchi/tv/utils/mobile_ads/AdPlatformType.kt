package com.obdeno.melchi.tv.utils.mobile_ads

/**
 * Marks which ad network's native ad a ManagedNativeAd holds.
 */
enum class AdPlatformType {
    FACEBOOK,
    ADMOB
}
