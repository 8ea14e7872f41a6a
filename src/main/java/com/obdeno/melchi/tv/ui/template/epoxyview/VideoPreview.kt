/*
 * Holds a video URI, its width and height, and a pause flag that defaults to false.
 */
package com.obdeno.melchi.tv.ui.template.epoxyview

data class VideoPreview(
    val videoUri: String,
    val width: Int,
    val height: Int,
    val isPause: Boolean = false
)
