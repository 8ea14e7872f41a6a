// Stands in for AdMob (play-services-ads 19.x: MobileAds, RequestConfiguration, AdRequest, AdLoader,
// VideoOptions, InterstitialAd). Not an ad service: a load reports a loaded ad with blank content on
// the main thread, as the SDK's callbacks arrive, so the app's ad code runs on.
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.formats.NativeAdOptions
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

internal val mainHandler by lazy { Handler(Looper.getMainLooper()) }

object MobileAds {
    private var configuration = RequestConfiguration.Builder().build()

    @JvmStatic
    fun setRequestConfiguration(configuration: RequestConfiguration) {
        // The configuration is only stored here and no load reads it, so test device ids change
        // nothing; in the SDK they make those devices get test ads.
        this.configuration = configuration
    }

    @JvmStatic
    fun initialize(context: Context, listener: OnInitializationCompleteListener) {
        // The context is ignored and completion is posted to the main thread straight away; the
        // SDK first initializes itself and its mediation adapters.
        mainHandler.post { listener.onInitializationComplete(InitializationStatus()) }
    }
}

class RequestConfiguration private constructor(val testDeviceIds: List<String>) {
    class Builder {
        private var ids: List<String> = emptyList()
        fun setTestDeviceIds(ids: List<String>) = apply { this.ids = ids }
        fun build() = RequestConfiguration(ids)
    }
}

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

class VideoOptions private constructor(val startMuted: Boolean, val clickToExpandRequested: Boolean) {
    class Builder {
        private var muted = true
        private var clickToExpand = false
        fun setStartMuted(muted: Boolean) = apply { this.muted = muted }
        fun setClickToExpandRequested(requested: Boolean) = apply { clickToExpand = requested }
        fun build() = VideoOptions(muted, clickToExpand)
    }
}

class AdLoader private constructor(
    private val adUnitId: String?,
    private val onLoaded: UnifiedNativeAd.OnUnifiedNativeAdLoadedListener?,
    private val listener: AdListener?
) {
    /**
     * The request is ignored and any non-empty ad unit id loads a blank ad; the SDK fetches an ad
     * over the network and can fail for lack of fill or connection.
     */
    fun loadAd(request: AdRequest) {
        mainHandler.post {
            if (adUnitId.isNullOrEmpty()) {
                listener?.onAdFailedToLoad(LoadAdError(1, "no ad unit id", "com.google.android.gms.ads"))
            } else {
                onLoaded?.onUnifiedNativeAdLoaded(UnifiedNativeAd())
                listener?.onAdLoaded()
            }
        }
    }

    class Builder(context: Context, private val adUnitId: String?) {
        private var onLoaded: UnifiedNativeAd.OnUnifiedNativeAdLoadedListener? = null
        private var listener: AdListener? = null
        var nativeAdOptions: NativeAdOptions? = null
            private set

        fun forUnifiedNativeAd(onLoaded: UnifiedNativeAd.OnUnifiedNativeAdLoadedListener) = apply { this.onLoaded = onLoaded }
        fun withNativeAdOptions(options: NativeAdOptions) = apply { nativeAdOptions = options }
        fun withAdListener(listener: AdListener) = apply { this.listener = listener }
        fun build() = AdLoader(adUnitId, onLoaded, listener)
    }
}

class InterstitialAd(context: Context) {
    var adUnitId: String? = null
    var adListener: AdListener? = null
    var isLoaded = false
        private set

    fun loadAd(request: AdRequest) {
        mainHandler.post {
            if (adUnitId.isNullOrEmpty()) {
                adListener?.onAdFailedToLoad(LoadAdError(1, "no ad unit id", "com.google.android.gms.ads"))
            } else {
                isLoaded = true
                adListener?.onAdLoaded()
            }
        }
    }

    /** Shows nothing: a loaded ad opens and is closed at once; an ad not loaded does nothing. */
    fun show() {
        if (!isLoaded) return
        isLoaded = false
        adListener?.onAdOpened()
        mainHandler.post { adListener?.onAdClosed() }
    }
}
