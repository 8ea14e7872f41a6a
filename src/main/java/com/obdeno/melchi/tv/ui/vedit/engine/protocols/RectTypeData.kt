/*
 * Holds a whole-number width and height, each defaulting to 4.
 */
package com.obdeno.melchi.tv.ui.vedit.engine.protocols

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RectTypeData(
    val width: Int = 4,
    val height: Int = 4
)
