/*
 * Log severity codes from Trace (0) to Off (6), with names mapping each code back to its text.
 */
package com.obdeno.melchi.melchiengine.schema

class LogLevel private constructor() {
    companion object {
        const val Trace: Int = 0
        const val Debug: Int = 1
        const val Info: Int = 2
        const val Warn: Int = 3
        const val Error: Int = 4
        const val Critical: Int = 5
        const val Off: Int = 6
        val names = arrayOf(
            "Trace", "Debug", "Info", "Warn", "Error", "Critical", "Off"
        )
        /**
         * Codes outside 0..6 throw an index error.
         */
        fun name(e: Int) = names[e]
    }
}
