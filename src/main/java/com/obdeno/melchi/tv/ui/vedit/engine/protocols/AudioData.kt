/*
 * Audio volume and format settings; Moshi's generated adapter fills missing JSON properties from
 * these defaults.
 */
package com.obdeno.melchi.tv.ui.vedit.engine.protocols

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AudioData(
  val volume: Float = 1.0F,
  val sample_rate: Int = 48000,
  val byte_per_sample: Int = 2,
  val channel_count: Int = 2
)
