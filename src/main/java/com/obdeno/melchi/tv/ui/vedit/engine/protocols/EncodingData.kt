/*
 * Moshi-mapped encoding settings; video_bit_rate defaults to 4194304, audio_bit_rate to 262144,
 * the rest to null or false.
 */
package com.obdeno.melchi.tv.ui.vedit.engine.protocols

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EncodingData(
    val file_uri : String?       = null,
    val video_bit_rate: Int      = 4 * 1024 * 1024,
    val frame_rate: XYIntData?   = null,
    val audio_bit_rate: Int      = 256 * 1024,
    val end_of_stream: Boolean   = false
)
