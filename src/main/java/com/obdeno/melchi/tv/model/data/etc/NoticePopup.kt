/*
 * Holds one popup notice; noMoreClickedTome defaults to 0L when no value is supplied.
 */
package com.obdeno.melchi.tv.model.data.etc

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NoticePopup(
    val title: String?,
    val duration: String?,
    val imageUrl: String?,
    val exposed : String?,
    val createdAt: String?,
    val updatedAt: Long?,
    val linkUrl: String?,

    val noMoreClickedTome: Long = 0L
)
