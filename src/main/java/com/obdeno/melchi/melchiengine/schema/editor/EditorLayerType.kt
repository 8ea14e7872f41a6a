/*
 * Integer codes for layer kinds, 0 through 4; name looks up the label by index, so the codes must
 * stay contiguous and match the order of names.
 */
package com.obdeno.melchi.melchiengine.schema.editor

@Suppress("unused")
class EditorLayerType private constructor() {
    companion object {
        const val Caption : Int = 0
        const val Image : Int = 1
        const val Audio : Int = 2
        const val Video : Int = 3
        const val CaptionLottie : Int = 4
        val names : Array<String> = arrayOf("Caption", "Image", "Audio", "Video", "CaptionLottie")
        fun name(e: Int) : String = names[e]
    }
}
