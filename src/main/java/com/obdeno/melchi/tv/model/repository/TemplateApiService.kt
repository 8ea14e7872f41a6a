/*
 * Retrofit interface for the template store's HTTP endpoints. Retrofit generates the
 * implementation. Most calls return an RxJava Single that wraps NetorkResponse, while the file
 * download returns a raw Call.
 */
package com.obdeno.melchi.tv.model.repository

import com.obdeno.melchi.tv.model.data.common.NetorkResponse
import com.obdeno.melchi.tv.model.data.template.TemplateCategoryRealm
import com.obdeno.melchi.tv.model.data.template.TemplateRealm
import io.reactivex.Single
import io.realm.RealmList
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming

interface TemplateApiService {

    @GET("api/store/lotties/catalog/templates/details/{templateId}")
    fun detailTemplate(@Path("templateId") templateId: String)
            : Single<NetorkResponse<TemplateRealm>>


    /**
     * With the defaults, page 1 and size 9999, one request returns the whole list. A null
     * categoryId is left out of the query.
     */
    @GET("api/store/lotties/catalog/templates/list")
    fun listTemplate(@Query("categoryId") categoryId: String? = null,
                     @Query("page") page: Int = 1,
                     @Query("size") size: Int = 9999)
            : Single<NetorkResponse<ListTemplateResult>>

    /**
     * The leading slash makes this path resolve from the host root instead of from the base URL's
     * path.
     */
    @GET("/api/store/lotties/catalog/templates/featured")
    fun listFeaturedTemplate(@Query("categoryId") categoryId: String? = null)
            : Single<NetorkResponse<FeaturedTemplateResult>>

    @GET("api/store/lotties/catalog/category/tree")
    fun listCategory()
            : Single<NetorkResponse<RealmList<TemplateCategoryRealm>>>

    @GET("api/store/lotties/catalog/templates/downloads/{templateId}")
    @Streaming
    fun downloadDataFile(@Path("templateId") templateId: String): Call<ResponseBody>


    /**
     * Reports a template use. The body is serialized by the configured converter.
     */
    @POST("api/store/lotties/catalog/templates/usages")
    fun sendTemplateUsage(@Body templateUsageBody:TemplateUsageBody):Single<NetorkResponse<TemplateUsageResult>>

}
