/*
 * Holds a pair of floats, each 0 when absent from JSON.
 */
package com.obdeno.melchi.tv.ui.vedit.engine.protocols

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class XYFloatData(
  val x: Float = 0f,
  val y: Float = 0f
)
