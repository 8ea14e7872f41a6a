/*
 * Holds shadow parameters, with defaults used when JSON omits a key.
 */
package com.obdeno.melchi.tv.ui.vedit.engine.protocols

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Shadow (
    val color: FloatArray = floatArrayOf(0f, 0f, 0f, 1f),
    val offset: FloatArray = floatArrayOf(2f, 2f),
    val blur_radius: Float? = 1f
)
