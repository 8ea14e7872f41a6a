/*
 * Defines integer codes 0 to 4 for transfer functions. name() returns the label at that index and
 * throws for codes outside that range.
 */
package com.obdeno.melchi.melchiengine.schema

@Suppress("unused")
class ColorSpaceTransferFunction private constructor() {
    companion object {
        const val SRGB = 0
        const val Linear = 1
        const val Rec2020 = 2
        const val PQ = 3
        const val HLG = 4
        val names = arrayOf("SRGB", "Linear", "Rec2020", "PQ", "HLG")
        fun name(e: Int) = names[e]
    }
}
