/*
 * Wraps the app version list; null when the field is missing or null.
 */
package com.obdeno.melchi.tv.model.repository

import com.obdeno.melchi.tv.model.data.etc.AppVersion
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppVersionResponse(
    val appVersions: List<AppVersion>?
)
