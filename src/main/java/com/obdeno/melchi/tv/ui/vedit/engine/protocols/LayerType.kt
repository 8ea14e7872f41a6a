/*
 * Lists the layer kinds, each read and written by Moshi under the snake-case name in its @Json
 * annotation.
 */
package com.obdeno.melchi.tv.ui.vedit.engine.protocols

import com.squareup.moshi.Json

enum class LayerType {
    @Json(name = "image")
    IMAGE,
    @Json(name = "video")
    VIDEO,
    @Json(name = "caption")
    CAPTION,
    @Json(name = "caption_lottie")
    CAPTION_LOTTIE,
    @Json(name = "audio")
    AUDIO
}
