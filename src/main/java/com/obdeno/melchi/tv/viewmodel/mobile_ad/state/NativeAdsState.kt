/*
 * MvRx state holding the native ad list; unlike the gallery states, it has no default.
 */
package com.obdeno.melchi.tv.viewmodel.mobile_ad.state

import com.airbnb.mvrx.MvRxState

data class NativeAdsState(val listNativeAdData: List<NativeAdData>) : MvRxState
