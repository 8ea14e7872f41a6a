/*
 * Shows a Facebook native ad inside a NativeAdLayout. setNativeAd fills the headline and
 * call-to-action text and puts an ad-options view into the choice container. onVisibilityChanged
 * registers the views for interaction when the ad is fully visible and unregisters them otherwise.
 * The ad's isFetchView flag records whether the views are registered, and nothing happens on
 * visibility changes until setNativeAd has run.
 */
package com.obdeno.melchi.tv.ui.template.epoxyview

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.facebook.ads.AdOptionsView
import com.facebook.ads.NativeAdBase
import com.facebook.ads.NativeAdLayout
import com.obdeno.melchi.tv.databinding.FacebookAdItem4Binding
import com.obdeno.melchi.tv.utils.extensions.layoutInflater
import com.obdeno.melchi.tv.utils.mobile_ads.ManagedNativeAd
import com.obdeno.melchi.tv.utils.static_util.DLogD

class FacebookAdItem4 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : NativeAdLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated into this view on first access, so the layout is attached by the first setNativeAd
     * or visibility call.
     */
    private val b: FacebookAdItem4Binding by lazy {
        FacebookAdItem4Binding.inflate(
            context.layoutInflater,
            this
        )
    }
    /**
     * Null until setNativeAd runs; onVisibilityChanged returns early while it is null.
     */
    private var managedNativeAd: ManagedNativeAd? = null

    fun setNativeAd(managedNativeAd: ManagedNativeAd) {
        this.managedNativeAd = managedNativeAd

        b.txtAdTitle.text = managedNativeAd.facebookNativeAd?.adHeadline
        b.txtCallToAction.text = managedNativeAd.facebookNativeAd?.adCallToAction

        // The options view is tied to the ad and to the binding root cast to NativeAdLayout; a
        // null facebookNativeAd is passed through as null.
        val adOptionView = AdOptionsView(
            context,
            managedNativeAd.facebookNativeAd as NativeAdBase?,
            b.root as NativeAdLayout
        )

        var index = 0
        b.containerAdChoice.run {
            // Clearing first leaves a single options view when the item is rebound to another ad.
            removeAllViews()
            addView(
                adOptionView,
                index++,
            )
        }
    }

    fun onVisibilityChanged(
        percentVisibleHeight: Float,
        percentVisibleWidth: Float,
        visibleHeight: Int,
        visibleWidth: Int
    ) {
        managedNativeAd ?: return
        // Only exactly full height counts as visible, so 99.5 goes to the else branch.
        if (percentVisibleHeight == 100f) {

            b.btnCallToAction.visibility = VISIBLE

            // Register the ad views only once per visible period
            if (managedNativeAd?.isFetchView == false) {
                DLogD("ad visible")
                managedNativeAd?.facebookNativeAd?.registerViewForInteraction(
                    b.root,
                    b.adMediaView,
                    listOf(b.txtAdTitle, b.btnCallToAction))
            }
            managedNativeAd?.isFetchView = true
        } else {
            b.btnCallToAction.visibility = INVISIBLE
            DLogD("ad unvisible")
            managedNativeAd?.facebookNativeAd?.unregisterView()

            managedNativeAd?.isFetchView = false
        }
    }
}
