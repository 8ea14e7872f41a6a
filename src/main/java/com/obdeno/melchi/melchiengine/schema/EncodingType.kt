/*
 * Holds Int codes for the three encoding choices, and `names` turns a code back into its label.
 * `name` throws for any code outside 0 to 2.
 */
package com.obdeno.melchi.melchiengine.schema

@Suppress("unused")
class EncodingType private constructor() {
    companion object {
        const val ImageSequenceGIF: Int = 0
        const val ImageSequenceHEIC: Int = 1
        const val VideoH264: Int = 2
        val names: Array<out String> =
            arrayOf("ImageSequenceGIF", "ImageSequenceHEIC", "VideoH264")

        fun name(e: Int): String = names[e]
    }
}
