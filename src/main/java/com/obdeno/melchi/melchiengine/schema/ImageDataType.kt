/*
 * Fixed Int codes for image data kinds, with names giving each code's text.
 */
package com.obdeno.melchi.melchiengine.schema

class ImageDataType private constructor() {
    companion object {
        const val PNG: Int = 0
        const val JPEG: Int = 1
        const val GIF: Int = 2
        const val HEIF: Int = 3
        const val AVIF: Int = 4
        const val PIXEL: Int = 5
        val names = arrayOf(
            "PNG", "JPEG", "GIF", "HEIF", "AVIF", "PIXEL"
        )
        /**
         * Codes outside 0..5 throw an index error.
         */
        fun name(e: Int) = names[e]
    }
}
