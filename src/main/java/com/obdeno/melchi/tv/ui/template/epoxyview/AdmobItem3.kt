/*
 * Epoxy sets the ad through setNativeAd and reports scroll visibility through onVisibilityChanged,
 * which toggles the call-to-action button.
 */
package com.obdeno.melchi.tv.ui.template.epoxyview

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.OnVisibilityChanged
import com.obdeno.melchi.tv.databinding.AdmobItem3Binding
import com.obdeno.melchi.tv.utils.extensions.layoutInflater
import com.obdeno.melchi.tv.utils.mobile_ads.ManagedNativeAd

/**
 * A native AdMob ad as a page of the template detail: headline, body and call to action, the button
 * shown only while the ad is fully visible.
 */
@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class AdmobItem3(context: Context) : FrameLayout(context) {
    private val b = AdmobItem3Binding.inflate(context.layoutInflater(), this)

    @ModelProp
    fun setNativeAd(managedNativeAd: ManagedNativeAd) {
        // A ManagedNativeAd without its AdMob object leaves all three texts empty.
        b.txtAdTitle.text = managedNativeAd.admobNativeAd?.headline
        b.txtAdBody.text = managedNativeAd.admobNativeAd?.body
        b.btnCallToAction.text = managedNativeAd.admobNativeAd?.callToAction
    }

    @OnVisibilityChanged
    fun onVisibilityChanged(percentVisibleHeight: Float, percentVisibleWidth: Float, visibleHeight: Int, visibleWidth: Int) {
        // Only exactly 100 percent counts, so at 99.9 the button hides; INVISIBLE keeps its space,
        // so the page does not jump as the button toggles.
        b.btnCallToAction.visibility = if (percentVisibleHeight == 100f) View.VISIBLE else View.INVISIBLE
    }
}
