/*
 * Runs the process-wide setup when Android creates the application. It stores the context, starts
 * the libraries and the service locator, and points Rx main-thread work and Epoxy building at
 * fixed threads. It then starts long-lived subscriptions and configures both ad SDKs. Order
 * matters: the warm-up thread opens the default Realm only after Library.init has set its
 * configuration.
 */
package com.obdeno.melchi.tv

import android.app.Application
import android.content.Context
import android.os.Looper
import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx.Mavericks
import com.facebook.ads.AdSettings
import com.facebook.ads.AudienceNetworkAds
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.obdeno.melchi.melchiengine.MelchiEngine
import com.obdeno.melchi.tv.di.ServiceLocator
import com.obdeno.melchi.tv.utils.extensions.observingImgDownalod
import com.obdeno.melchi.tv.utils.extensions.observingLottie
import com.obdeno.melchi.tv.utils.view.ToastUtil
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.android.schedulers.AndroidSchedulers
import io.realm.Realm

class MelchiApplication : Application() {

    companion object {
        /**
         * Assigned in onCreate; reading it before then throws
         * UninitializedPropertyAccessException.
         */
        lateinit var appContext: Context
        var newMelchiXAuthToken: String? = null
    }

    override fun onCreate() {
        super.onCreate()
        MobileAds.initialize(this) {}
        appContext = this

        Library.init(this)
        ServiceLocator.init(this)
        setupMvRxViewModelFactory()
        setupRxAndroidPlugin()
        setupAsynUiThread()
        warmUpMelchiEngine()
        // The returned disposables are not kept, so these subscriptions stay active for the life
        // of the process.
        observingLottie().subscribe()
        observingImgDownalod.subscribe()
        ToastUtil.observingToast.subscribe()
        AdSettings.turnOnSDKDebugger(this)

        AdSettings.setVideoAutoplay(true)
        AdSettings.setVideoAutoplayOnMobile(true)
        AudienceNetworkAds.initialize(this)

        // Requests from the listed device ID are treated as test ad requests.
        val requestConfiguration = RequestConfiguration.Builder()
            .setTestDeviceIds(listOf("8D1E8C3BD0AEBAB90ABEFA36F438AA15"))
            .build()
        MobileAds.setRequestConfiguration(requestConfiguration)
    }

    private fun setupAsynUiThread() {
        // Every EpoxyController that is not given its own handlers diffs and builds models on the
        // AsynUi thread, not on the main thread.
        EpoxyController.defaultDiffingHandler = asyncHandler
        EpoxyController.defaultModelBuildingHandler = asyncHandler
    }

    private fun warmUpMelchiEngine() {
        // Building MelchiEngine and opening then closing the default Realm on a spare thread moves
        // their first-use cost off the main thread.
        Thread {
            MelchiEngine()
            Realm.getDefaultInstance().close()
        }.start()
    }

    private fun setupMvRxViewModelFactory() {
        Mavericks.initialize(debugMode = false)
    }

    private fun setupRxAndroidPlugin() {

        // The true flag posts messages as asynchronous so they are not held behind sync barriers.
        // Installing both handlers makes AndroidSchedulers.mainThread() return this scheduler.
        val looperScheduler = AndroidSchedulers.from(Looper.getMainLooper(), true)

        RxAndroidPlugins.setInitMainThreadSchedulerHandler {
            looperScheduler
        }

        RxAndroidPlugins.setMainThreadSchedulerHandler {
            looperScheduler
        }
    }
}
