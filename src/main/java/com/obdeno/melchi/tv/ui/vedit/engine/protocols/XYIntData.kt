/*
 * Holds a pair of integers, each 0 when absent from JSON.
 */
package com.obdeno.melchi.tv.ui.vedit.engine.protocols

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class XYIntData(
  val x: Int = 0,
  val y: Int = 0
)
