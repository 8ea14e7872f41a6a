/*
 * Checks that an ad requested for one placement goes only to the first callback waiting for it,
 * loaded and tagged with that placement, and that the next request serves the next waiting
 * callback.
 */
package com.obdeno.melchi.tv.utils.mobile_ads

import android.os.Looper
import com.obdeno.melchi.tv.MelchiApplication
import com.obdeno.melchi.tv.viewmodel.mobile_ad.state.AdPlacementType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NativeAdsManagerTest {
    @Test
    fun requestedAdReachesWaitingReducersInOrderOnlyOnce() {
        MelchiApplication.appContext = RuntimeEnvironment.getApplication()
        val manager = NativeAdsManager()
        val got = mutableListOf<Pair<String, ManagedNativeAd>>()
        manager.requestAndReady(AdPlacementType.TEMPLATE_LIST) { got += "first" to it }
        manager.ready(AdPlacementType.TEMPLATE_LIST) { got += "second" to it }
        // Runs the main looper so that the loaded ad is handed out.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("first"), got.map { it.first })
        assertTrue(got[0].second.isLoaded)
        assertEquals(AdPlacementType.TEMPLATE_LIST, got[0].second.placementType)

        // Only this second request reaches the callback that ready left waiting.
        manager.request(AdPlacementType.TEMPLATE_LIST)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("first", "second"), got.map { it.first })
    }
}
