/*
 * Holds Int codes for the engine's three modes. `name(e)` indexes `names` directly, so the codes
 * must stay 0, 1 and 2.
 */
package com.obdeno.melchi.melchiengine.schema

@Suppress("unused")
class EngineMode private constructor() {
    companion object {
        const val Seek: Int = 0
        const val Playing: Int = 1
        const val Encoding: Int = 2
        val names: Array<out String> = arrayOf("Seek", "Playing", "Encoding")

        fun name(e: Int): String = names[e]
    }
}
