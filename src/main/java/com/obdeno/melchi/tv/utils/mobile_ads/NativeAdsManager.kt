/*
 * Loads native ads from AdMob or Facebook for a placement and hands each loaded ad to a waiting
 * callback. request builds one candidate per platform, picks one at random, starts its load and
 * keeps it in managedNativeAds. ready either gives away a matching loaded ad at once or queues its
 * callback in peekReducer. Later, a load listener marks the ad loaded and pops the oldest queued
 * callback for the same placement. clear destroys the SDK ads still held and empties the managed
 * list, but leaves queued callbacks in place.
 */
package com.obdeno.melchi.tv.utils.mobile_ads

import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdBase
import com.facebook.ads.NativeAdListener
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.formats.NativeAdOptions
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.obdeno.melchi.tv.MelchiApplication
import com.obdeno.melchi.tv.utils.static_util.DLogD
import com.obdeno.melchi.tv.viewmodel.mobile_ad.state.AdPlacementType
import com.obdeno.melchi.tv.viewmodel.mobile_ad.state.adPlaceMapping

class NativeAdsManager {

    /**
     * Callbacks still waiting for an ad, in arrival order, each paired with the placement it
     * wants; the load listeners serve the oldest match first.
     */
    private var peekReducer = mutableListOf<Pair<AdPlacementType,(ManagedNativeAd) -> Unit>>()
    /**
     * Ads that are requested or loaded but not yet handed out; an ad leaves this list when it is
     * given to a callback, so clear destroys only ads no callback has received.
     */
    private var managedNativeAds = mutableListOf<ManagedNativeAd>()

    fun clear() {
        DLogD("managedNativeAds destory1")
        managedNativeAds.forEach {
            it.admobNativeAd?.destroy()
            it.facebookNativeAd?.destroy()
        }
        DLogD("managedNativeAds destory2")
        managedNativeAds.clear()
    }

    /**
     * A new load always starts first; if a matching ad is already loaded, ready hands over that
     * older ad and the new one stays in the list for a later call.
     */
    fun requestAndReady(adPlacementType: AdPlacementType, reducer: (ManagedNativeAd) -> Unit) {
        request(adPlacementType)
        ready(adPlacementType, reducer)
    }

    fun ready(adPlacementType: AdPlacementType, reducer: (ManagedNativeAd) -> Unit) {
        // Skips ads that are still loading or are flagged isFetchView.
        val index = managedNativeAds.indexOfFirst { it.placementType == adPlacementType && it.isLoaded && !it.isFetchView }
        if (index >= 0) {
            val ad = managedNativeAds[index]
            // Removing the ad before the callback means it is handed out only once and clear no
            // longer destroys it.
            managedNativeAds.removeAt(index)
            reducer(ad)
        }
        else {
            peekReducer.add(adPlacementType to reducer)
        }
    }

    fun request(adPlacementType: AdPlacementType) {
        // The !! throws if the placement has no entry in adPlaceMapping.
        val admobAd = ManagedNativeAd(adPlacementType, placementId = adPlaceMapping[adPlacementType]!!.admobAdPlacementId, adPlatformType = AdPlatformType.ADMOB)
        val facebookAd = ManagedNativeAd(adPlacementType, placementId = adPlaceMapping[adPlacementType]!!.facebookAdPlacementId, adPlatformType = AdPlatformType.FACEBOOK)
        // number is 0 or 1 with equal odds: 1 prefers AdMob and 0 prefers Facebook. For example, 1
        // with a null AdMob id falls back to facebookAd.
        val number = (Math.random() * 2).toInt();
        fetchAd(if (number > 0) admobAd.placementId?.let { admobAd } ?: facebookAd else facebookAd.placementId?.let { facebookAd } ?: admobAd)
    }



    private fun fetchAd(managedNativeAd: ManagedNativeAd) {
        if (managedNativeAd.adPlatformType == AdPlatformType.ADMOB) fetchAdmobAd(managedNativeAd) else fetchFacebookAd(managedNativeAd)
        managedNativeAds.add(managedNativeAd)
    }

    fun fetchAdmobAd(managedNativeAd: ManagedNativeAd) {

        DLogD("admob requset1 "+Thread.currentThread().name)

        val builder = AdLoader.Builder(MelchiApplication.appContext, managedNativeAd.placementId)
            .forUnifiedNativeAd { ad : UnifiedNativeAd ->
                DLogD("admob requset4 "+Thread.currentThread().name)
                // This stores the ad object; onAdLoaded below marks it ready.
                managedNativeAd.admobNativeAd = ad
            }
            .withNativeAdOptions(
                    NativeAdOptions.Builder()
                            .setVideoOptions(VideoOptions.Builder().setStartMuted(false).setClickToExpandRequested(true).build())
                            .setMediaAspectRatio(4).build())
            .withAdListener(object: AdListener() {
                override fun onAdLoaded() {
                    DLogD("admob load ")

                    managedNativeAd.isLoaded = true;
                    // Only the oldest waiting callback for this placement is served; if none
                    // waits, the ad stays in managedNativeAds, loaded, for a later ready.
                    val index = peekReducer.indexOfFirst { it.first == managedNativeAd.placementType}
                    if (index >= 0) {
                        val callback = peekReducer[index].second;
                        peekReducer.removeAt(index)
                        managedNativeAds.remove(managedNativeAd)
                        callback(managedNativeAd)
                    }
                }

                override fun onAdImpression() {
                    DLogD("admob onAdImpression ")
                }

                // A failure is only logged: the ad stays in managedNativeAds with isLoaded false,
                // so ready never picks it, and queued callbacks wait for another load of the
                // placement.
                override fun onAdFailedToLoad(p0: LoadAdError?) {
                    DLogD("admob onAdFailedToLoad ${p0?.message}")
                    super.onAdFailedToLoad(p0)

                }
            })
            .build()
        DLogD("admob requset2 ")
        builder.loadAd(AdRequest.Builder().build())
        DLogD("admob requset3 ")
    }

    private fun fetchFacebookAd(managedNativeAd: ManagedNativeAd) {
        // A null placement id is passed as an empty string.
        managedNativeAd.facebookNativeAd = NativeAd(MelchiApplication.appContext, managedNativeAd.placementId ?: "")
        managedNativeAd.facebookNativeAd!!.loadAd(
                managedNativeAd.facebookNativeAd!!.buildLoadAdConfig()
                        .withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL)
                        .withAdListener(object : NativeAdListener {
                            override fun onMediaDownloaded(ad: Ad) {
                                // Native ad finished downloading all assets
                                DLogD("Native ad finished downloading all assets.")
                            }

                            // As with AdMob, a failed ad stays unloaded in the list and no
                            // callback is served.
                            override fun onError(ad: Ad?, adError: AdError?) {
                                // Native ad failed to load
                                DLogD("Native ad failed to load: ${adError?.errorMessage}")
                            }

                            override fun onAdLoaded(ad: Ad) {
                                // Native ad is loaded and ready to be displayed
                                DLogD("Native ad is loaded and ready to be displayed!")
                                // An invalidated ad must not be handed out
                                if (ad.isAdInvalidated) {
                                    return
                                }

                                // Same hand-off as the AdMob listener: the ad goes to the oldest
                                // callback waiting for this placement, or waits in the list.
                                managedNativeAd.isLoaded = true;
                                val index = peekReducer.indexOfFirst { it.first == managedNativeAd.placementType}
                                if (index >= 0) {
                                    val callback = peekReducer[index].second
                                    peekReducer.removeAt(index)
                                    managedNativeAds.remove(managedNativeAd)
                                    callback(managedNativeAd)
                                }
                            }

                            override fun onAdClicked(ad: Ad) {
                                // Native ad clicked
                                DLogD("Native ad clicked!")
                            }

                            override fun onLoggingImpression(ad: Ad) {
                                // Native ad impression
                                DLogD("Native ad impression logged!")
                            }
                        })
                        .build())

    }

}
