/*
 * Declares Retrofit GET calls to a notice-center API for paged notices, FAQs, popup notices and
 * app versions, each returning an RxJava stream.
 */
package com.obdeno.melchi.tv.model.repository

import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

const val APP_VERSION_DEVICE_TYPE_ANDROID = 2

interface NoticeApiService {

    /**
     * Pages by offset and limit, and emits the whole page as one Single.
     */
    @GET("/api/notice-center/mcletter/customer/notices")
    fun getNoticeList(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Single<NoticeResponse>

    /**
     * The platform filter is fixed in the URL, so callers pass nothing.
     */
    @GET("/api/notice-center/mcletter/customer/faq?platform=android")
    fun getFaqList(): Observable<FaqResponse>

    @GET("/api/notice-center/mcletter/customer/notices/pop")
    fun getNoticePopupList(
        @Query("limit") limit: Int = 100
    ): Observable<NoticePopupResponse>

    @GET("/api/notice-center/{serviceName}/customer/appversion")
    fun getAppVersionList(
        @Path("serviceName") serviceName: String = "mcletter"
    ): Observable<AppVersionResponse>
}
