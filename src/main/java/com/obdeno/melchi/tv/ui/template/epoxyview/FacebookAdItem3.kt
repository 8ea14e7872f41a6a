/*
 * A larger native ad row that shows the headline, body text, call-to-action button and a circular
 * icon loaded with Glide. setNativeAd binds the text, icon and ad options view.
 * onVisibilityChanged then switches between two states from the visible height. When the row is
 * fully visible, the button is shown and the ad is registered once, guarded by the ad object's
 * isFetchView flag. When it is not, the button is hidden, the view is unregistered and the flag is
 * cleared. Nothing happens on visibility changes until an ad has been set.
 */
package com.obdeno.melchi.tv.ui.template.epoxyview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.bumptech.glide.Glide
import com.facebook.ads.AdOptionsView
import com.facebook.ads.NativeAdLayout
import com.obdeno.melchi.tv.databinding.FacebookAdItem3Binding
import com.obdeno.melchi.tv.utils.extensions.ViewBindingDelegate
import com.obdeno.melchi.tv.utils.mobile_ads.ManagedNativeAd

class FacebookAdItem3 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : NativeAdLayout(context, attrs, defStyleAttr) {
    /**
     * The binding comes from a delegate built from the binding class and this view, not from a
     * lazy inflate.
     */
    private val b by ViewBindingDelegate(FacebookAdItem3Binding::class.java, this)

    private var managedNativeAd: ManagedNativeAd? = null

    fun setNativeAd(managedNativeAd: ManagedNativeAd) {
        this.managedNativeAd = managedNativeAd

        b.txtAdTitle.text = managedNativeAd.facebookNativeAd?.adHeadline
        b.txtAdBody.text = managedNativeAd.facebookNativeAd?.adBodyText
        b.btnCallToAction.text = managedNativeAd.facebookNativeAd?.adCallToAction

        // The safe calls give a null URL when the ad or its icon is missing, and that null is
        // passed straight to Glide.
        Glide.with(context).load(managedNativeAd.facebookNativeAd?.adIcon?.url).circleCrop()
            .into(b.adIconView)

        val adOptionsView = AdOptionsView(context, managedNativeAd.facebookNativeAd, b.root as NativeAdLayout)
        // Removing the old options view first means a rebound row holds just one.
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
            if (percentVisibleHeight == 100f) {
                // The button is shown only at exactly 100 percent visible height; at 99 percent
                // the else branch hides it.
                b.btnCallToAction.visibility = View.VISIBLE
                if (managedNativeAd?.isFetchView == false) {
                    // The media view is passed as the ad's media target, and only the icon, body,
                    // title and button are listed as clickable.
                    managedNativeAd?.facebookNativeAd?.registerViewForInteraction(
                        b.root,
                        b.adMediaView,
                        listOf(b.adIconView, b.txtAdBody, b.txtAdTitle, b.btnCallToAction)
                    )
                }
                managedNativeAd?.isFetchView = true
            } else {
                // INVISIBLE keeps the button's space in the layout, so the row does not change
                // size as it scrolls partly out of view.
                b.btnCallToAction.visibility = View.INVISIBLE
                managedNativeAd?.facebookNativeAd?.unregisterView()
                managedNativeAd?.isFetchView = false
            }
        }
    }
}
