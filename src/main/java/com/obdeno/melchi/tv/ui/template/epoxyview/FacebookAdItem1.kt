/*
 * A native ad row that shows the ad's headline and call-to-action text and hooks the ad up for
 * clicks only while the row is fully visible in height. setNativeAd must be called first; until
 * then onVisibilityChanged does nothing. The isFetchView flag on the ad object is state shared
 * across visibility callbacks, and it keeps the view from being registered again while it stays on
 * screen.
 */
package com.obdeno.melchi.tv.ui.template.epoxyview

import android.content.Context
import android.util.AttributeSet
import com.facebook.ads.AdOptionsView
import com.facebook.ads.NativeAdLayout
import com.obdeno.melchi.tv.databinding.FacebookAdItem1Binding
import com.obdeno.melchi.tv.utils.extensions.layoutInflater
import com.obdeno.melchi.tv.utils.mobile_ads.ManagedNativeAd
import com.obdeno.melchi.tv.utils.static_util.DLogD

class FacebookAdItem1 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : NativeAdLayout(context, attrs, defStyleAttr) {
    /**
     * The two-argument inflate attaches the layout straight into this view, so b.root is this
     * layout and the cast to NativeAdLayout in setNativeAd holds.
     */
    private val b: FacebookAdItem1Binding by lazy {
        FacebookAdItem1Binding.inflate(context.layoutInflater, this)
    }

    private var managedNativeAd: ManagedNativeAd? = null

    fun setNativeAd(managedNativeAd: ManagedNativeAd) {
        this.managedNativeAd = managedNativeAd
        b.txtAdTitle.text = managedNativeAd.facebookNativeAd?.adHeadline
        b.txtCallToAction.text = managedNativeAd.facebookNativeAd?.adCallToAction

        val adOptionsView = AdOptionsView(context, managedNativeAd.facebookNativeAd, b.root as NativeAdLayout)
        // Clearing first keeps a reused row from piling up options views when it is bound again.
        b.containerAdChoice.run {
            removeAllViews()
            addView(adOptionsView, 0)
        }
    }

    fun onVisibilityChanged(
        percentVisibleHeight: Float,
        percentVisibleWidth: Float,
        visibleHeight: Int,
        visibleWidth: Int
    ) {
        if (managedNativeAd != null) {
            // Exact equality, so a row that is 99.5 percent visible falls to the else branch and
            // is unregistered.
            if (percentVisibleHeight == 100f) {
                // Registers only on the first fully visible callback. Later 100 percent callbacks
                // see the flag set to true and skip this.
                if (managedNativeAd?.isFetchView == false) {
                    managedNativeAd?.facebookNativeAd?.registerViewForInteraction(
                        b.root, b.adIconView, listOf(b.root)
                    )
                }
                managedNativeAd?.isFetchView = true
            } else {
                DLogD("ad unvisible")
                // Unregistering and clearing the flag means the next fully visible callback
                // registers the view again.
                managedNativeAd?.facebookNativeAd?.unregisterView()
                managedNativeAd?.isFetchView = false
            }
        }
    }
}
