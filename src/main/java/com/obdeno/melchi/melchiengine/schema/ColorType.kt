/*
 * Defines integer codes 0 to 20 for pixel colour types, each paired by index with a label in the
 * names array. The labels differ from the constant names: they insert underscores, and the later
 * ones use lowercase suffixes. For example, RGBA8888 (4) is labelled RGBA_8888 and A16Float (16)
 * is labelled A16_float.
 */
package com.obdeno.melchi.melchiengine.schema

@Suppress("unused")
class ColorType private constructor() {
    companion object {
        const val Unknown = 0
        const val Alpha8 = 1
        const val RGB565 = 2
        const val ARGB4444 = 3
        const val RGBA8888 = 4
        const val RGB888x = 5
        const val BGRA8888 = 6
        const val RGBA1010102 = 7
        const val BGRA1010102 = 8
        const val RGB101010x = 9
        const val BGR101010x = 10
        const val Gray8 = 11
        const val RGBAF16Norm = 12
        const val RGBAF16 = 13
        const val RGBAF32 = 14
        const val R8G8Unorm = 15
        const val A16Float = 16
        const val R16G16Float = 17
        const val A16Unorm = 18
        const val R16G16Unorm = 19
        const val R16G16B16A16Unorm = 20
        val names = arrayOf(
            "Unknown",
            "Alpha_8",
            "RGB_565",
            "ARGB_4444",
            "RGBA_8888",
            "RGB_888x",
            "BGRA_8888",
            "RGBA_1010102",
            "BGRA_1010102",
            "RGB_101010x",
            "BGR_101010x",
            "Gray_8",
            "RGBA_F16Norm",
            "RGBA_F16",
            "RGBA_F32",
            "R8G8_unorm",
            "A16_float",
            "R16G16_float",
            "A16_unorm",
            "R16G16_unorm",
            "R16G16B16A16_unorm",
        )

        /**
         * Looks up names[e] directly, so codes outside 0 to 20 throw
         * ArrayIndexOutOfBoundsException. Adding a constant therefore needs a matching label at
         * the same position.
         */
        fun name(e: Int) = names[e]
    }
}
