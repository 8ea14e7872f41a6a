/*
 * Int codes 0 to 8, each paired with the text at the same index in names.
 */
package com.obdeno.melchi.melchiengine.schema

@Suppress("unused")
class EncodedOrigin private constructor() {
    companion object {
        const val None = 0

        const val TopLeft = 1

        const val TopRight = 2

        const val BottomRight = 3

        const val BottomLeft = 4

        const val LeftTop = 5

        const val RightTop = 6

        const val RightBottom = 7

        const val LeftBottom = 8

        val names = arrayOf(
            "None",
            "TopLeft",
            "TopRight",
            "BottomRight",
            "BottomLeft",
            "LeftTop",
            "RightTop",
            "RightBottom",
            "LeftBottom"
        )

        /**
         * Indexes names directly: name(EncodedOrigin.RightTop) returns "RightTop", and any code
         * outside 0..8 throws ArrayIndexOutOfBoundsException.
         */
        fun name(e: Int): String {
            return names[e]
        }
    }
}
