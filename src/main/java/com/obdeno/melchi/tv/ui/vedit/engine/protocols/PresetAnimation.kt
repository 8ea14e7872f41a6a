package com.obdeno.melchi.tv.ui.vedit.engine.protocols

import com.squareup.moshi.JsonClass

/**
 * A missing uri becomes an empty string and a missing type becomes 3.
 */
@JsonClass(generateAdapter = true)
data class PresetAnimation(
  val uri: String = "",  // Uri of the animation file.
  val type: Int = 3   // Type of the animation.
)
