/*
 * Defines integer bit indices 0 to 3 for asset state, and name() maps an index to its label; any
 * other index throws.
 */
package com.obdeno.melchi.melchiengine.schema

@Suppress("unused")
class AssetDataStateBit private constructor() {
    companion object {
        const val Erred = 0
        const val Changed = 1
        const val Visible = 2
        const val Buffering = 3
        val names = arrayOf("Erred", "Changed", "Visible", "Buffering")
        fun name(e: Int) = names[e]
    }
}
