/*
 * Integer codes for vertical text alignment; name maps codes 0..2 back to their labels and throws
 * for any other value.
 */
package com.obdeno.melchi.melchiengine.schema.editor

@Suppress("unused")
class TextVerticalAlign private constructor() {
    companion object {
        const val Top = 0
        const val Middle = 1
        const val Bottom = 2

        val names =
            arrayOf("Top", "Middle", "Bottom")

        fun name(e: Int): String = names[e]
    }
}
