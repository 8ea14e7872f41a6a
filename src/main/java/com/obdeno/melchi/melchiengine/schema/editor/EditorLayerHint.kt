/*
 * Integer codes for layer hints; name returns the label at that index, so it needs a code from 0
 * to 2.
 */
package com.obdeno.melchi.melchiengine.schema.editor

@Suppress("unused")
class EditorLayerHint private constructor() {
    companion object {
        const val Clip : Int = 0
        const val Empty : Int = 1
        const val None : Int = 2
        val names : Array<String> = arrayOf("Clip", "Empty", "None")
        fun name(e: Int) : String = names[e]
    }
}
