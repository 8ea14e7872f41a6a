/*
 * Reads and writes a fixed 28-byte inline record: type and style ints, a Color4f at byte 8 and a
 * float thickness at byte 24. A reader is pointed at a buffer position with __assign and reads
 * each field at its fixed offset, while createTextDecoration writes the same layout into a
 * builder.
 */
package com.obdeno.melchi.melchiengine.schema.editor

import com.google.flatbuffers.FlatBufferBuilder
import com.google.flatbuffers.Struct
import com.obdeno.melchi.melchiengine.schema.Color4f
import java.nio.ByteBuffer

@Suppress("unused")
class TextDecoration : Struct() {
    fun __init(_i: Int, _bb: ByteBuffer) {
        __reset(_i, _bb)
    }

    fun __assign(_i: Int, _bb: ByteBuffer): TextDecoration {
        __init(_i, _bb)
        return this
    }

    val type: Int get() = bb.getInt(bb_pos + 0)
    val style: Int get() = bb.getInt(bb_pos + 4)
    /**
     * Allocates a new Color4f on each read; the overload below reuses a caller's object.
     */
    val color: Color4f get() = color(Color4f())
    fun color(obj: Color4f): Color4f = obj.__assign(bb_pos + 8, bb)
    val thickness: Float get() = bb.getFloat(bb_pos + 24)

    companion object {
        fun createTextDecoration(
            builder: FlatBufferBuilder,
            type: Int,
            style: Int,
            color_r: Float,
            color_g: Float,
            color_b: Float,
            color_a: Float,
            thickness: Float
        ): Int {
            // The builder writes backward, so fields go in reverse order and type ends up at
            // offset 0.
            builder.prep(4, 28)
            builder.putFloat(thickness)
            builder.prep(4, 16)
            builder.putFloat(color_a)
            builder.putFloat(color_b)
            builder.putFloat(color_g)
            builder.putFloat(color_r)
            builder.putInt(style)
            builder.putInt(type)
            return builder.offset()
        }
    }
}
