/*
 * Holds one notice record; every field is nullable, so any key missing from the JSON reads as
 * null.
 */
package com.obdeno.melchi.tv.model.data.etc

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Notice(
    val noticeUuid: String?,
    val title: String?,
    val content: String?,
    val registeredDate: Long?,
    val auserUuid: String?,
    val isTop: Boolean?,
    val displayDate: Long?,
    val isNew: Boolean?,
    val isRead: Boolean?,
    val selection: Boolean?
)
