/*
 * Reads and writes a fixed 28-byte inline record for a text shadow: a Color4f at byte 0, a Vec2f
 * offset at byte 16 and a float blur radius at byte 24. A reader is pointed at a buffer position
 * with __assign and reads each field at its fixed offset, while createTextShadow writes the same
 * layout into a builder.
 */
package com.obdeno.melchi.melchiengine.schema.editor

import com.google.flatbuffers.FlatBufferBuilder
import com.google.flatbuffers.Struct
import com.obdeno.melchi.melchiengine.schema.Color4f
import com.obdeno.melchi.melchiengine.schema.Vec2f
import java.nio.ByteBuffer

@Suppress("unused")
class TextShadow : Struct() {
    fun __init(_i: Int, _bb: ByteBuffer) {
        __reset(_i, _bb)
    }

    fun __assign(_i: Int, _bb: ByteBuffer): TextShadow {
        __init(_i, _bb)
        return this
    }

    val color: Color4f get() = color(Color4f())
    fun color(obj: Color4f): Color4f = obj.__assign(bb_pos + 0, bb)
    val offset: Vec2f get() = offset(Vec2f())
    fun offset(obj: Vec2f): Vec2f = obj.__assign(bb_pos + 16, bb)
    val blurRadius: Float get() = bb.getFloat(bb_pos + 24)

    companion object {
        fun createTextShadow(
            builder: FlatBufferBuilder,
            color_r: Float,
            color_g: Float,
            color_b: Float,
            color_a: Float,
            offset_x: Float,
            offset_y: Float,
            blurRadius: Float
        ): Int {
            // The builder writes backward, so blurRadius goes first and color r goes last at
            // offset 0, and the inner prep calls align each nested struct.
            builder.prep(4, 28)
            builder.putFloat(blurRadius)
            builder.prep(4, 8)
            builder.putFloat(offset_y)
            builder.putFloat(offset_x)
            builder.prep(4, 16)
            builder.putFloat(color_a)
            builder.putFloat(color_b)
            builder.putFloat(color_g)
            builder.putFloat(color_r)
            return builder.offset()
        }
    }
}
