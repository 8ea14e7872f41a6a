/*
 * Lifecycle values for an ad; NativeAdData starts at READY unless given another.
 */
package com.obdeno.melchi.tv.viewmodel.mobile_ad.state

enum class AdState {
    READY,
    REQUEST_LOAD,
    LOADED,
    FAILED,
    SHOWING
}
