/*
 * Byte codes 0 to 2 with names indexed by code; name(2) returns "composition_effect", and codes
 * outside 0..2 throw.
 */
package com.obdeno.melchi.melchiengine.schema

@Suppress("unused")
class EffectType private constructor() {
    companion object {
        const val cssFilter: Byte = 0

        const val backgroundEffect: Byte = 1

        const val compositionEffect: Byte = 2

        val names =
            arrayOf("css_filter", "background_effect", "composition_effect")

        fun name(e: Int): String {
            return names[e]
        }
    }
}
