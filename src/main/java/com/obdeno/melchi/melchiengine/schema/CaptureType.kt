/*
 * Defines integer codes 0 to 6 for capture output formats: encoded image types plus raw RGBA and
 * BGRA 8888 layouts. name() maps a code back to its label by array index.
 */
package com.obdeno.melchi.melchiengine.schema

@Suppress("unused")
class CaptureType private constructor() {
    companion object {
        const val ImagePNG = 0
        const val ImageJPEG = 1
        const val ImageGIF = 2
        const val ImageHEIF = 3
        const val ImageAVIF = 4
        const val ImageRGBA8888 = 5
        const val ImageBGRA8888 = 6
        val names = arrayOf(
            "ImagePNG",
            "ImageJPEG",
            "ImageGIF",
            "ImageHEIF",
            "ImageAVIF",
            "ImageRGBA8888",
            "ImageBGRA8888",
        )

        fun name(e: Int) = names[e]
    }
}
