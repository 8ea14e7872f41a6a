/*
 * Rebuilds the fragment's native ad RecyclerView each time it is invoked with a MainState. The ad
 * shown is the main view model's managed native ad, added as one Epoxy model chosen by platform.
 */
package com.obdeno.melchi.tv.ui.template

import com.obdeno.melchi.tv.ui.template.epoxyview.AdmobItem4Model_
import com.obdeno.melchi.tv.ui.template.epoxyview.FacebookAdItem4Model_
import com.obdeno.melchi.tv.utils.mobile_ads.AdPlatformType
import com.obdeno.melchi.tv.viewmodel.etc.state.MainState

internal class UiObserver(private val fragment: TemplateEncodingFragment)
    : (MainState) -> Unit {
    override fun invoke(ss: MainState) {
        // The ss argument is not read; the ad comes from mainViewModel.managedNativeAd, and with
        // no ad the list is built empty.
        fragment.b.rvNativeAd.withModels {
            fragment.mainViewModel.managedNativeAd?.let {
                // Only the Facebook and AdMob platform types add a model; any other type leaves
                // the list empty.
                when {
                    it.adPlatformType == AdPlatformType.FACEBOOK -> {
                        val model = FacebookAdItem4Model_()
                        // Both branches use the same fixed id, so the list holds at most one ad
                        // model and Epoxy treats it as the same item across rebuilds.
                        model.id("templateEncode_ad")
                        model.nativeAd(it)
                        model.onVisibilityChanged { _, _, _, _, _, _ -> }
                        add(model)
                    }

                    it.adPlatformType == AdPlatformType.ADMOB -> {
                        val model = AdmobItem4Model_()
                        model.id("templateEncode_ad")
                        model.nativeAd(it)
                        model.onVisibilityChanged { _, _, _, _, _, _ -> }
                        add(model)
                    }
                }
            }
        }
    }
}
