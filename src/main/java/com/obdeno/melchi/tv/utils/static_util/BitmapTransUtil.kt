/*
 * Maps one ImageExif orientation to another, either by a horizontal flip or by a right turn. Each
 * function is a when with no else branch, so it must name every ImageExif value.
 */
package com.obdeno.melchi.tv.utils.static_util

/**
 * Values are swapped in pairs, so flipping twice returns the starting value.
 */
fun ImageExif.flipHorizontal(): ImageExif {
    return when (this) {
        ImageExif.TOP_LEFT -> ImageExif.TOP_RIGHT
        ImageExif.TOP_RIGHT -> ImageExif.TOP_LEFT
        ImageExif.BOTTOM_RIGHT -> ImageExif.BOTTOM_LEFT
        ImageExif.BOTTOM_LEFT -> ImageExif.BOTTOM_RIGHT
        ImageExif.LEFT_TOP -> ImageExif.LEFT_BOTTOM
        ImageExif.RIGHT_TOP -> ImageExif.RIGHT_BOTTOM
        ImageExif.RIGHT_BOTTOM -> ImageExif.RIGHT_TOP
        ImageExif.LEFT_BOTTOM -> ImageExif.LEFT_TOP
    }
}

/**
 * Values form two four-step cycles, e.g. TOP_LEFT → LEFT_BOTTOM → BOTTOM_RIGHT → RIGHT_TOP →
 * TOP_LEFT, so four calls return the start.
 */
fun ImageExif.rotateRight(): ImageExif {
    return when (this) {
        ImageExif.TOP_LEFT -> ImageExif.LEFT_BOTTOM
        ImageExif.TOP_RIGHT -> ImageExif.RIGHT_BOTTOM
        ImageExif.BOTTOM_RIGHT -> ImageExif.RIGHT_TOP
        ImageExif.BOTTOM_LEFT -> ImageExif.LEFT_TOP
        ImageExif.LEFT_TOP -> ImageExif.TOP_RIGHT
        ImageExif.RIGHT_TOP -> ImageExif.TOP_LEFT
        ImageExif.RIGHT_BOTTOM -> ImageExif.BOTTOM_LEFT
        ImageExif.LEFT_BOTTOM -> ImageExif.BOTTOM_RIGHT
    }
}
