/*
 * Integer codes 0–9 for filter property kinds; names holds their snake_case labels in the same
 * order, so name(e) is a direct array lookup.
 */
package com.obdeno.melchi.melchiengine.schema.editor

@Suppress("unused")
class EditorFilterPropertyType private constructor() {
    companion object {
        const val hueRotate : Int = 0
        const val sepia : Int = 1
        const val brightness : Int = 2
        const val grayscale : Int = 3
        const val saturate : Int = 4
        const val saturatedBrightness : Int = 5
        const val contrast : Int = 6
        const val invert : Int = 7
        const val opacity : Int = 8
        const val blur : Int = 9
        val names : Array<String> = arrayOf("hue_rotate", "sepia", "brightness", "grayscale", "saturate", "saturated_brightness", "contrast", "invert", "opacity", "blur")
        /**
         * A code outside 0–9 throws ArrayIndexOutOfBoundsException.
         */
        fun name(e: Int) : String = names[e]
    }
}
