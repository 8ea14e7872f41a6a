/*
 * Builds one Retrofit client for the notice API and exposes its calls as Observables for FAQs,
 * notices, notice popups and app versions. Every request passes through an OkHttp interceptor that
 * sets a JSON content type and appends deviceType and locale query parameters, with 3000 ms
 * connect and read timeouts. The FAQ and notice calls go through applyRetryPolicy with a fallback
 * lambda, and the app-version call narrows the response to one entry. The last notice popup is
 * read from stored preferences, not the network.
 */
package com.obdeno.melchi.tv.model.repository

import com.google.gson.Gson
import com.obdeno.melchi.tv.MelchiApplication
import com.obdeno.melchi.tv.model.data.etc.AppVersion
import com.obdeno.melchi.tv.model.data.etc.NoticePopup
import com.obdeno.melchi.tv.utils.extensions.currentLocale
import com.obdeno.melchi.tv.utils.extensions.getPrefString
import com.obdeno.melchi.tv.utils.extensions.getVersionNameToInt
import com.obdeno.melchi.tv.utils.extensions.applyRetryPolicy
import com.obdeno.melchi.tv.utils.static_util.RLogD
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

class NoticeRepository (isFollowRedirect: Boolean = true) {


    fun clear() {
    }

    companion object{
        const val xAuthToken = "YOUR_X_AUTH_TOKEN"
    }

    private val noticeApiService: NoticeApiService = Retrofit.Builder()
        .client(OkHttpClient.Builder().connectTimeout(3000, TimeUnit.MILLISECONDS).readTimeout(3000, TimeUnit.MILLISECONDS).let { client ->
            client.addInterceptor(HttpLoggingInterceptor().apply {
                level = HttpLoggingInterceptor.Level.NONE
            })
                .addInterceptor {
                    // The locale is read from the application context on every request, so a
                    // language change applies to the next call without rebuilding the client.
                    it.proceed(it.request().let { request ->
                        request.newBuilder().apply {
                            header("Content-Type", "application/json")
                            url(request.url.newBuilder()
                                .addQueryParameter("deviceType", "android")
                                .addQueryParameter("locale", MelchiApplication.appContext.currentLocale.language)
                                .build())
                        }.build()
                    })
                }
                .followRedirects(isFollowRedirect)
        }.build())
        .baseUrl(BaseUrl.baseApiURL)
        .addConverterFactory(MoshiConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
        .build()
        .create(NoticeApiService::class.java)

    fun getFaqList(): Observable<FaqResponse> {
        return noticeApiService
            .getFaqList()
            .compose(applyRetryPolicy {
                RLogD("에러 끝: $it")
                // The fallback receives the error, logs it and supplies an empty FaqResponse as
                // the result.
                FaqResponse()
            })
    }

    fun getNoticeList(offset: Int, limit: Int): Observable<NoticeResponse> {
        return noticeApiService
            .getNoticeList(offset, limit)
            .toObservable()
            .compose(applyRetryPolicy{
                RLogD("에러 끝: $it")
                // Unlike getFaqList, this fallback returns null instead of a default response
                // object.
                null
            })
    }

    fun getNoticePopupList(limit: Int = 100): Observable<NoticePopupResponse> {
        return noticeApiService
            .getNoticePopupList(limit)
    }

    /**
     * Returns null when no popup JSON is stored under "pref_notice_popup", and otherwise parses
     * the stored string with Gson.
     */
    fun getLatestNoticePopupList(): NoticePopup? {
        val prefPopup = MelchiApplication.appContext.getPrefString("pref_notice_popup")
        return prefPopup?.let{ json ->
            Gson().fromJson(json, NoticePopup::class.java)
        }
    }

    /**
     * Emits the first app version whose deviceType is 2, and completes without emitting when
     * appVersions is null or holds no such entry.
     */
    fun getAppVersionList(serviceName: String = "mcletter"): Observable<AppVersion> {
        return noticeApiService
            .getAppVersionList(serviceName)
            .flatMap { res ->
                res.appVersions?.find { appVersion ->
                    appVersion.deviceType == 2
                }?.let { Observable.just(it) } ?: Observable.empty<AppVersion>()
            }
    }

    fun getCurrentVersionInt(): Int {
        return MelchiApplication.appContext.getVersionNameToInt()
    }

}
