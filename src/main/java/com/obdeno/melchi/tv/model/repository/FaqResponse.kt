/*
 * Moshi model of a FAQ response, with a nullable total count and FAQ list.
 */
package com.obdeno.melchi.tv.model.repository

import com.obdeno.melchi.tv.model.data.etc.Faq
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FaqResponse(
    val totalCount: Int? = null,
    val faqs: List<Faq>? = null
)
