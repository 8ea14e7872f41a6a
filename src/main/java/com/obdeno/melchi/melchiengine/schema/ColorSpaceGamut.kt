/*
 * Defines integer codes 0 to 3 for colour gamuts. name() indexes the names array directly, so any
 * other value throws.
 */
package com.obdeno.melchi.melchiengine.schema

@Suppress("unused")
class ColorSpaceGamut private constructor() {
    companion object {
        const val SRGB = 0
        const val AdobeRGB = 1
        const val DisplayP3 = 2
        const val Rec2020 = 3
        val names = arrayOf("SRGB", "AdobeRGB", "DisplayP3", "Rec2020")
        fun name(e: Int) = names[e]
    }
}
