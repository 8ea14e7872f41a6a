/*
 * Integer codes for text alignment, and name turns a code back into its label.
 */
package com.obdeno.melchi.melchiengine.schema.editor

@Suppress("unused")
class TextAlign private constructor() {
    companion object {
        const val Left = 0
        const val Right = 1
        const val Center = 2
        const val Justify = 3
        const val Start = 4
        const val End = 5

        val names =
            arrayOf("Left", "Right", "Center", "Justify", "Start", "End")

        /**
         * Looks up names by the code itself, so any value outside 0..5 throws.
         */
        fun name(e: Int): String = names[e]
    }
}
