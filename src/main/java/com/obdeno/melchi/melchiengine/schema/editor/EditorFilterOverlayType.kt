/*
 * Integer codes for the overlay kind; name maps a code to its label by array index, so it throws
 * for codes outside 0–2.
 */
package com.obdeno.melchi.melchiengine.schema.editor

@Suppress("unused")
class EditorFilterOverlayType private constructor() {
    companion object {
        const val solid : Int = 0
        const val linear : Int = 1
        const val radial : Int = 2
        val names : Array<String> = arrayOf("solid", "linear", "radial")
        fun name(e: Int) : String = names[e]
    }
}
