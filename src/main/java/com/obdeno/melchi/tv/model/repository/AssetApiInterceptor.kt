/*
 * Sets the auth token and JSON content-type headers on every outgoing request and appends
 * deviceType and lang query parameters. The lang value is the language of the application
 * context's current locale, read on each request.
 */
package com.obdeno.melchi.tv.model.repository

import com.obdeno.melchi.tv.MelchiApplication
import com.obdeno.melchi.tv.utils.extensions.currentLocale
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response

object AssetApiInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {

        val builder = chain.request().newBuilder()

        // Falls back to a built-in token when no token has been issued yet
        builder.header("X-AUTH-TOKEN", MelchiApplication.newMelchiXAuthToken ?: "YOUR_X_AUTH_TOKEN")

        builder.header("Content-Type", "application/json")

        // The URL is rebuilt from the original request's URL, so its existing query parameters are
        // kept and these two are appended after them.
        val url: HttpUrl = chain.request().url
                .newBuilder()
                .addQueryParameter("deviceType", "android")
                .addQueryParameter("lang", MelchiApplication.appContext.currentLocale.language)
                .build()
        builder.url(url)
        return chain.proceed(builder.build())
    }

}
