/*
 * Integer codes for how a decoration line is drawn, and name maps a code to its label.
 */
package com.obdeno.melchi.melchiengine.schema.editor

@Suppress("unused")
class TextDecorationStyle private constructor() {
    companion object {
        const val Solid = 0
        const val Double = 1
        const val Dotted = 2
        const val Dashed = 3
        const val Wavy = 4

        val names =
            arrayOf("Solid", "Double", "Dotted", "Dashed", "Wavy")

        /**
         * Values outside 0..4 throw.
         */
        fun name(e: Int): String = names[e]
    }
}
