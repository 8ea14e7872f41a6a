/*
 * Drives the main screen. On creation it reads the saved guide flag, and fetchMainData zips the
 * notice popups with the app version before writing the update flags and one popup into MainState.
 * Native ads are requested separately through NativeAdsManager. seeGuide only writes the
 * preference and does not touch the current state.
 */
package com.obdeno.melchi.tv.viewmodel.etc

import com.obdeno.melchi.tv.MelchiApplication
import com.obdeno.melchi.tv.model.data.etc.AppVersion
import com.obdeno.melchi.tv.model.data.etc.NoticePopup
import com.obdeno.melchi.tv.model.repository.NoticeRepository
import com.obdeno.melchi.tv.utils.extensions.applyRetryPolicy
import com.obdeno.melchi.tv.utils.extensions.getPrefBoolean
import com.obdeno.melchi.tv.utils.extensions.putPrefBoolean
import com.obdeno.melchi.tv.utils.mobile_ads.ManagedNativeAd
import com.obdeno.melchi.tv.utils.mobile_ads.NativeAdsManager
import com.obdeno.melchi.tv.utils.static_util.DLogD
import com.obdeno.melchi.tv.utils.static_util.RLogD
import com.obdeno.melchi.tv.viewmodel.BaseViewModel
import com.obdeno.melchi.tv.viewmodel.etc.state.MainState
import com.obdeno.melchi.tv.viewmodel.mobile_ad.state.AdPlacementType

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables

class MainViewModel(
    val initialState: MainState,
) : BaseViewModel<MainState>(initialState) {

    private val noticeRepository = NoticeRepository()
    private val nativeAdsManager = NativeAdsManager()

    init {
        // The flag lives in shared preferences, so it outlasts the view model.
        setState {
            copy(
                isSeeGuide = MelchiApplication.appContext.getPrefBoolean(
                    "isSeeGuide"
                )
            )
        }
    }

    lateinit var encodedNativeAd: ManagedNativeAd
    var managedNativeAd : ManagedNativeAd? = null

    fun requestEncodeNativeAd(){
        // Clears the previous ad first, so managedNativeAd stays null until the callback delivers
        // a new one.
        nativeAdsManager.clear()
        managedNativeAd = null
        nativeAdsManager.requestAndReady(AdPlacementType.TEMPLATE_DETAIL){
            managedNativeAd = it
        }
    }


    fun fetchMainData(): Disposable = Observables.zip(
        fetchNoticePopup().map { it },
        fetchAppVersion().map { it }
    ).compose(applyRetryPolicy {
        RLogD("에러 끝: $it")
        Pair(null, null)
    }).doOnError {
        DLogD("doOnError ${it}")
    }.executeWithoutAsync { pair ->
        val latestNoticePopup = noticeRepository.getLatestNoticePopupList()
        // 23002380 is the version code of this build
        copy(
            appVersion = pair?.second,
            currentVersionInt = 23002380,
            isForceUpdate = 23002380 < (pair?.second?.forceVersion ?: -1) ,
            isJustUpdate = 23002380 >= (pair?.second?.forceVersion ?: -1)
                    && 23002380 < (pair?.second?.lastestVersion ?: -1),
            noticePopup = if(latestNoticePopup != null && latestNoticePopup.createdAt == pair?.first?.firstOrNull()?.createdAt) null else pair?.first?.firstOrNull()
        )
    }

    // A list of at most one popup: RxJava 2 emits no null, and an empty zip would drop the version too.
    fun fetchNoticePopup(): Observable<List<NoticePopup>> = noticeRepository.getNoticePopupList(10)
        .map { responseData ->
            listOfNotNull(responseData.popups?.find { it.exposed == "y" })
        }
    fun fetchAppVersion(): Observable<AppVersion> = noticeRepository.getAppVersionList()

    fun seeGuide(){
        MelchiApplication.appContext.putPrefBoolean(
            "isSeeGuide", true
        )
    }


    override fun onCleared() {
        super.onCleared()
        noticeRepository.clear()
    }
}
