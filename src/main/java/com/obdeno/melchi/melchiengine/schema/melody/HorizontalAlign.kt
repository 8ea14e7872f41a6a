/*
 * Integer codes for horizontal alignment, including a Null code 3, and name maps each code to its
 * label by array index.
 */
package com.obdeno.melchi.melchiengine.schema.melody

@Suppress("unused")
class HorizontalAlign private constructor() {
    companion object {
        const val Left = 0
        const val Center = 1
        const val Right = 2
        const val Null = 3

        val names = arrayOf("Left", "Center", "Right", "Null")

        fun name(e: Int): String = names[e]
    }
}
