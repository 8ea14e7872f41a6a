/*
 * Integer codes for the kind of decoration line.
 */
package com.obdeno.melchi.melchiengine.schema.editor

class TextDecorationType private constructor() {
    companion object {
        const val NoDecoration = 0
        const val Underline = 1
        const val Overline = 2
        const val LineThrough = 4

        val names =
            arrayOf("NoDecoration", "Underline", "Overline", "", "LineThrough")

        /**
         * Indexes names by the code, so LineThrough reads entry 4, and codes above 4 throw.
         */
        fun name(e: Int): String = names[e]
    }
}
