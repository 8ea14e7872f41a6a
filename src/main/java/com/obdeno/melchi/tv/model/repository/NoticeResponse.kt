package com.obdeno.melchi.tv.model.repository

import com.obdeno.melchi.tv.model.data.etc.Notice
import com.squareup.moshi.JsonClass

/**
 * rowCount must be present when parsing, but noticeList may be absent or null.
 */
@JsonClass(generateAdapter = true)
data class NoticeResponse(
    val rowCount: Int,
    val noticeList: List<Notice>?
)
