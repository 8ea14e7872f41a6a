/*
 * Holds one FAQ entry decoded by Moshi's generated adapter; every field is nullable, so missing or
 * null keys still decode.
 */
package com.obdeno.melchi.tv.model.data.etc

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Faq(
        val faqUuid: String?,
        val title: String?,
        val content: String?,
        val registeredDate: Long?,
        val auserUuid: String?,
        val category: Int?,
        val type: Int?,
        val platform: Int?
)
