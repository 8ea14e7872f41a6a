/*
 * Stateless OkHttp interceptor that rebuilds each request before chain.proceed; the locale is read
 * per request, so a language change applies on the next call.
 */
package com.obdeno.melchi.tv.model.repository

import com.obdeno.melchi.tv.MelchiApplication
import com.obdeno.melchi.tv.utils.extensions.currentLocale
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

// Sends JSON and tags every template request with the device type and the current language.
object TemplateApiInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val newRequest: Request.Builder = chain.request().newBuilder()
        // header() replaces any Content-Type already set.
        newRequest.header("Content-Type", "application/json")
        // addQueryParameter appends, so a deviceType or locale already in the URL stays and is
        // duplicated.
        newRequest.url(
                chain.request().url.newBuilder()
                        .addQueryParameter("deviceType", "android")
                        .addQueryParameter("locale", MelchiApplication.appContext.currentLocale.language)
                        .build()
        )
        return chain.proceed(newRequest.build())
    }
}
