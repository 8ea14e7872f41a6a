/*
 * Defines short codes for the three axis choices, and name() turns an index from 0 to 2 into its
 * label.
 */
package com.obdeno.melchi.melchiengine.schema

@Suppress("unused")
class AxisType private constructor() {
    companion object {
        const val XYZAxis: Short = 0
        const val XAxis: Short = 1
        const val YAxis: Short = 2
        val names = arrayOf("XYZAxis", "XAxis", "YAxis")
        fun name(e: Int) = names[e]
    }
}
