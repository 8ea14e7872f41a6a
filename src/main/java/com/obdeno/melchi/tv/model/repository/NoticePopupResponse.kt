/*
 * Moshi-generated body for popup notices; popups is null when the JSON omits it.
 */
package com.obdeno.melchi.tv.model.repository

import com.obdeno.melchi.tv.model.data.etc.NoticePopup
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NoticePopupResponse(
    val popups: List<NoticePopup>?
)
