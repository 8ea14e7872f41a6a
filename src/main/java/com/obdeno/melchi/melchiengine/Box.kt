/*
 * Describes one canvas slot by its pixel rectangle and the media type codes it accepts, such as
 * MEDIA_TYPE_IMAGE.
 */
package com.obdeno.melchi.melchiengine

const val MEDIA_TYPE_IMAGE = 1

/**
 * A place on the job's 1920x1080 canvas, in pixels from its top left corner, and the media types
 * it takes.
 */
data class Box(
    val left: Int,
    val top: Int,
    val width: Int,
    val height: Int,
    val mediaType: List<Int>
)
