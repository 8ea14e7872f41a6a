/*
 * Each bind copies the ad's headline and call to action into the binding, and recycling wipes them
 * before the view is reused for another item.
 */
package com.obdeno.melchi.tv.ui.template.epoxyview

import android.content.Context
import android.widget.FrameLayout
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.OnViewRecycled
import com.obdeno.melchi.tv.databinding.AdmobItem4Binding
import com.obdeno.melchi.tv.utils.extensions.layoutInflater
import com.obdeno.melchi.tv.utils.mobile_ads.ManagedNativeAd

/**
 * A native AdMob ad in the encoding screen's carousel: headline and call to action.
 */
@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class AdmobItem4(context: Context) : FrameLayout(context) {
    private val b = AdmobItem4Binding.inflate(context.layoutInflater(), this)

    @ModelProp
    fun setNativeAd(managedNativeAd: ManagedNativeAd) {
        // Both texts come from admobNativeAd; when it is null, the fields are set empty, as clear
        // does.
        b.txtAdTitle.text = managedNativeAd.admobNativeAd?.headline
        b.txtCallToAction.text = managedNativeAd.admobNativeAd?.callToAction
    }

    /** Empties the texts when the view is recycled, so it shows no stale ad. */
    @OnViewRecycled
    fun clear() {
        b.txtAdTitle.text = null
        b.txtCallToAction.text = null
    }
}
