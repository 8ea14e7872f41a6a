/*
 * Epoxy binds one ManagedNativeAd per row through setNativeAd, which copies the ad's texts into
 * the binding.
 */
package com.obdeno.melchi.tv.ui.template.epoxyview

import android.content.Context
import android.widget.FrameLayout
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.obdeno.melchi.tv.databinding.AdmobItem1Binding
import com.obdeno.melchi.tv.utils.extensions.layoutInflater
import com.obdeno.melchi.tv.utils.mobile_ads.ManagedNativeAd

/**
 * A native AdMob ad as a row of the template list: headline and call to action.
 */
@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class AdmobItem1(context: Context) : FrameLayout(context) {
    /**
     * Inflated into this frame at construction.
     */
    private val b = AdmobItem1Binding.inflate(context.layoutInflater(), this)

    @ModelProp
    fun setNativeAd(managedNativeAd: ManagedNativeAd?) {
        // A null ad, or a null ad object, sets null text, which leaves the fields empty.
        b.txtAdTitle.text = managedNativeAd?.admobNativeAd?.headline
        b.txtCallToAction.text = managedNativeAd?.admobNativeAd?.callToAction
    }
}
