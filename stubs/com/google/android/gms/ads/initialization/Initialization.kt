// Stands in for AdMob's (play-services-ads 19.x) initialization callback types.
package com.google.android.gms.ads.initialization

/**
 * Holds no adapter statuses, unlike the SDK's.
 */
class InitializationStatus

fun interface OnInitializationCompleteListener {
    fun onInitializationComplete(status: InitializationStatus)
}
