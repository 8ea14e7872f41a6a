/*
 * Short codes for Source, Composition and Pixel, 0 to 2; name takes an Int index and throws
 * outside 0..2.
 */
package com.obdeno.melchi.melchiengine.schema

class TransformUnits private constructor() {
    companion object {
        const val Source: Short = 0
        const val Composition: Short = 1
        const val Pixel: Short = 2
        val names = arrayOf(
            "Source", "Composition", "Pixel"
        )
        fun name(e: Int) = names[e]
    }
}
