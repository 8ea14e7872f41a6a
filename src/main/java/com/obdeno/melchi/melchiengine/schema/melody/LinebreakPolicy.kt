/*
 * Integer codes for a line-break policy, with Null as 2; name looks labels up by code and throws
 * outside 0..2.
 */
package com.obdeno.melchi.melchiengine.schema.melody

@Suppress("unused")
class LinebreakPolicy private constructor() {
    companion object {
        const val Paragraph = 0
        const val Explicit = 1
        const val Null = 2

        val names = arrayOf("Paragraph", "Explicit", "Null")

        fun name(e: Int): String = names[e]
    }
}
