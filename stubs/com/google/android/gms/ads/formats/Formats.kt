// Stands in for AdMob's (play-services-ads 19.x) native-ad formats: a UnifiedNativeAd with blank
// content, its options, and the views its layouts hold.
package com.google.android.gms.ads.formats

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.google.android.gms.ads.VideoOptions

class UnifiedNativeAd {
    /**
     * These are fixed blank strings here, with no images, icon or media content; the SDK's ad
     * gives the served ad's assets.
     */
    val headline: String = ""
    val body: String = ""
    val callToAction: String = ""
    var isDestroyed = false
        private set

    fun destroy() {
        isDestroyed = true
    }

    fun interface OnUnifiedNativeAdLoadedListener {
        fun onUnifiedNativeAdLoaded(ad: UnifiedNativeAd)
    }
}

class NativeAdOptions private constructor(val videoOptions: VideoOptions?, val mediaAspectRatio: Int) {
    class Builder {
        private var videoOptions: VideoOptions? = null
        private var ratio = 0
        fun setVideoOptions(options: VideoOptions) = apply { videoOptions = options }
        fun setMediaAspectRatio(ratio: Int) = apply { this.ratio = ratio }
        fun build() = NativeAdOptions(videoOptions, ratio)
    }
}

class UnifiedNativeAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr)

class MediaView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr)
