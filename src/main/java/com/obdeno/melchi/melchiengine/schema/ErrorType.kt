/*
 * Holds Int codes for the failures the engine reports, with None as 0. `names` holds their labels
 * in the same order.
 */
package com.obdeno.melchi.melchiengine.schema

@Suppress("unused")
class ErrorType private constructor() {
    companion object {
        const val None: Int = 0
        const val InvalidLogic: Int = 1
        const val NotFound: Int = 2
        const val InvalidInputData: Int = 3
        const val UnsupportedInputType: Int = 4
        const val MediaDecoderFailed: Int = 5
        const val MediaEncoderFailed: Int = 6
        const val CapturingFailed: Int = 7
        const val CorruptedTemplate: Int = 8
        const val CorruptedComposition: Int = 9
        const val TemplateMediaFailed: Int = 10
        const val UnknownError: Int = 11
        /**
         * Entries line up with the constants by index, so a new code needs its label at the same
         * position here.
         */
        val names: Array<out String> =
            arrayOf(
                "None",
                "InvalidLogic",
                "NotFound",
                "InvalidInputData",
                "UnsupportedInputType",
                "MediaDecoderFailed",
                "MediaEncoderFailed",
                "CapturingFailed",
                "CorruptedTemplate",
                "CorruptedComposition",
                "TemplateMediaFailed",
                "UnknownError"
            )

        /**
         * Reads `names[e]` directly. For example, 5 gives MediaDecoderFailed, while a code below 0
         * or above 11 throws instead of returning a label.
         */
        fun name(e: Int): String = names[e]
    }
}
