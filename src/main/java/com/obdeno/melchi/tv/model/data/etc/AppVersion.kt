/*
 * Holds an app-version record decoded by Moshi; only deviceType is non-null, so decoding fails
 * without it, while the other ten fields may be absent or null.
 */
package com.obdeno.melchi.tv.model.data.etc

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppVersion(
        val deviceType: Int,
        val deviceTypeName: String?,
        val lastestVersion: Int?,
        val forceVersion: Int?,
        val registeredDate: Long?,
        val appString: String?,
        val appStringUplus: String?,
        val appStringTstore: String?,
        val appStringGoogle: String?,
        val appStringSamsung: String?,
        val appStringNaver: String?,
)
