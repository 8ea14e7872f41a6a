/*
 * A Retrofit interface for asset store endpoints. List and detail calls return an RxJava Single
 * wrapping NetorkResponse, and the data file endpoints stream the raw body.
 */
package com.obdeno.melchi.tv.model.repository

import com.obdeno.melchi.tv.model.data.asset.AssetRealm
import com.obdeno.melchi.tv.model.data.common.NetorkResponse

import io.reactivex.Observable
import io.reactivex.Single

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming

interface AssetApiService {
  @GET("api/assetstore/category/list")
  fun listCategory(): Single<NetorkResponse<CategoryResult>>

  @GET("api/assetstore/defaultitem/list")
  fun listDefaultAsset(
    @Query("categoryId") categoryId: Int? = null,
    @Query("page") page: Int? = null,
    @Query("size") size: Int? = null
  ): Single<NetorkResponse<AssetDefaultResult>>

  /**
   * The large default size lets one call fetch up to that many items without paging.
   */
  @GET("api/assetstore/item/list")
  fun listAsset(
    @Query("categoryId") categoryId: Int? = null,
    @Query("page") page: Int? = null,
    @Query("size") size: Int? = 999999,
  ): Single<NetorkResponse<AssetDefault>>

  // 디테일
  @GET("api/assetstore/item/details/{assetId}")
  fun detailAsset(@Path("assetId") assetId: Int): Single<NetorkResponse<AssetRealm>>

  // 에셋 다운로드 ( 공용 )
  @Streaming
  @GET("api/assetstore/item/datafile")
  fun downloadDataFile(@Query("assetId") assetId: Int): Call<ResponseBody>

  /**
   * Same endpoint as downloadDataFile, but it returns the full Response so status and headers can
   * be read; with streaming, the caller must consume and close the body.
   */
  @Streaming
  @GET("api/assetstore/item/datafile")
  fun selectCloudFrontDataFile(@Query("assetId") assetId: Int): Observable<Response<ResponseBody>>            // CloudFront 시도

}
