/*
 * Wraps one interstitial ad from the Google Mobile Ads SDK and mirrors its lifecycle into
 * InitializeAdState through MvRx setState. Callers start with loadAd, which requests an ad and
 * sets REQUEST_LOAD. The listener set in init then moves the state to LOADED or FAILED, and to
 * SHOWING when the ad opens. show only forwards to the SDK, so every later state change comes from
 * listener callbacks.
 */
package com.obdeno.melchi.tv.viewmodel

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.LoadAdError
import com.obdeno.melchi.tv.MelchiApplication
import com.obdeno.melchi.tv.utils.static_util.DLogD
import com.obdeno.melchi.tv.viewmodel.mobile_ad.state.AdState
import com.obdeno.melchi.tv.viewmodel.mobile_ad.state.InitializeAdState

class MobileAdViewModel(
    val initialState: InitializeAdState
) : BaseViewModel<InitializeAdState>(initialState) {

    companion object {
        const val AD_INTERSTITIAL_UNIT_ID1 = "YOUR_AD_UNIT_ID"
    }

    /**
     * Created on first access, which happens in init, using the application context.
     */
    private val interstitialAd: InterstitialAd by lazy {
        InterstitialAd(MelchiApplication.appContext)
    }

    init {
        interstitialAd.adUnitId = AD_INTERSTITIAL_UNIT_ID1;
        interstitialAd.adListener = object: AdListener() {
            override fun onAdLoaded() {
                DLogD("MobileAds.onAdLoaded")
                setState {
                    copy(AdState.LOADED)
                }
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                var message = "MobileAds onAdFailedToLoad"
                message += " domain: ${loadAdError.domain}"
                message += ", code: ${loadAdError.code}"
                message += ", message: ${loadAdError.message}"
                DLogD("error $message");
                setState { copy(AdState.FAILED) }
            }

            // Closing immediately requests the next ad, so the state reads READY while that load
            // runs; a later onAdLoaded or onAdFailedToLoad replaces it.
            override fun onAdClosed() {
                interstitialAd.loadAd(AdRequest.Builder().build())
                setState { copy(AdState.READY) }
            }

            override fun onAdLeftApplication() {
                super.onAdLeftApplication()
            }

            override fun onAdOpened() {
                super.onAdOpened()
                setState { copy(AdState.SHOWING) }
            }
        }
    }

    fun loadAd() {
        interstitialAd.loadAd(AdRequest.Builder().build())
        setState { copy(AdState.REQUEST_LOAD) }
    }

    fun show() {
        interstitialAd.show()
    }
}
