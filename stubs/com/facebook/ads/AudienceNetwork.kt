// Stands in for Facebook Audience Network (AdSettings, AudienceNetworkAds, NativeAdBase, NativeAd,
// NativeBannerAd and its views). Not an ad service: a load reports a loaded ad with blank content on
// the main thread, as the SDK's callbacks arrive, so the app's ad code runs on.
package com.facebook.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

object AdSettings {
    var isDebuggerOn = false
        private set
    var videoAutoplay = false
        private set
    var videoAutoplayOnMobile = false
        private set

    @JvmStatic
    fun turnOnSDKDebugger(context: Context) {
        isDebuggerOn = true
    }

    @JvmStatic
    fun setVideoAutoplay(autoplay: Boolean) {
        videoAutoplay = autoplay
    }

    @JvmStatic
    fun setVideoAutoplayOnMobile(autoplay: Boolean) {
        videoAutoplayOnMobile = autoplay
    }
}

object AudienceNetworkAds {
    var isInitialized = false
        private set

    @JvmStatic
    fun initialize(context: Context) {
        // Only sets the flag. The SDK start-up work that Audience Network's initialize begins is
        // not done here.
        isInitialized = true
    }
}

abstract class NativeAdBase(context: Context, private val placementId: String) : Ad {
    enum class MediaCacheFlag { NONE, ALL }

    class Image(val url: String?, val width: Int, val height: Int)

    class NativeLoadAdConfig internal constructor(val mediaCacheFlag: MediaCacheFlag, val listener: NativeAdListener?)

    class NativeAdLoadConfigBuilder internal constructor() {
        private var flag = MediaCacheFlag.NONE
        private var listener: NativeAdListener? = null
        fun withMediaCacheFlag(flag: MediaCacheFlag) = apply { this.flag = flag }
        fun withAdListener(listener: NativeAdListener) = apply { this.listener = listener }
        fun build() = NativeLoadAdConfig(flag, listener)
    }

    private var invalidated = false
    var isAdLoaded = false
        private set
    var registeredView: View? = null
        private set

    val adHeadline: String? get() = if (isAdLoaded) "" else null
    val adBodyText: String? get() = if (isAdLoaded) "" else null
    val adCallToAction: String? get() = if (isAdLoaded) "" else null
    val adIcon: Image? get() = if (isAdLoaded) Image(null, 0, 0) else null

    override fun getPlacementId() = placementId
    override fun isAdInvalidated() = invalidated

    fun buildLoadAdConfig() = NativeAdLoadConfigBuilder()

    fun loadAd(config: NativeLoadAdConfig) {
        Handler(Looper.getMainLooper()).post {
            if (invalidated) return@post
            if (placementId.isEmpty()) {
                config.listener?.onError(this, AdError(1002, "no placement id"))
            } else {
                isAdLoaded = true
                config.listener?.onAdLoaded(this)
                if (config.mediaCacheFlag == MediaCacheFlag.ALL) config.listener?.onMediaDownloaded(this)
            }
        }
    }

    /**
     * Only remembers the view. The media view and clickable views are ignored, and no click or
     * impression is ever reported, so onAdClicked and onLoggingImpression never fire. The Audience
     * Network SDK reports both from the registered views.
     */
    fun registerViewForInteraction(view: View, mediaView: MediaView?, clickableViews: List<View>) {
        registeredView = view
    }

    fun unregisterView() {
        registeredView = null
    }

    override fun destroy() {
        unregisterView()
        invalidated = true
        isAdLoaded = false
    }
}

class NativeAd(context: Context, placementId: String) : NativeAdBase(context, placementId)

class NativeBannerAd(context: Context, placementId: String) : NativeAdBase(context, placementId)

open class NativeAdLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr)

class MediaView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr)

/** The "ad choices" mark next to an ad: an empty strip here. */
class AdOptionsView(context: Context, val nativeAd: NativeAdBase?, val adLayout: NativeAdLayout?) : LinearLayout(context)
