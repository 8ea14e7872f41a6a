/*
 * A 16-byte FlatBuffers struct of four floats, with left, top, right and bottom at offsets 0, 4, 8
 * and 12, read directly from the buffer.
 */
package com.obdeno.melchi.melchiengine.schema

import com.google.flatbuffers.FlatBufferBuilder
import com.google.flatbuffers.Struct
import java.nio.ByteBuffer

class Rect : Struct() {
    fun __init(_i: Int, _bb: ByteBuffer) {
        __reset(_i, _bb)
    }

    fun __assign(_i: Int, _bb: ByteBuffer): Rect {
        __init(_i, _bb)
        return this
    }

    /**
     * left
     */
    val left: Float
        get() = bb.getFloat(bb_pos + 0)

    /**
     * top
     */
    val top: Float
        get() = bb.getFloat(bb_pos + 4)

    /**
     * right
     */
    val right: Float
        get() = bb.getFloat(bb_pos + 8)

    /**
     * bottom
     */
    val bottom: Float
        get() = bb.getFloat(bb_pos + 12)

    companion object {
        fun createRect(
            builder: FlatBufferBuilder,
            left: Float,
            top: Float,
            right: Float,
            bottom: Float
        ): Int {
            // The builder grows downward, so fields go in reverse: bottom is written first and
            // ends at offset 12, and left is written last at offset 0, so the returned offset
            // marks left.
            builder.prep(4, 16)
            builder.putFloat(bottom)
            builder.putFloat(right)
            builder.putFloat(top)
            builder.putFloat(left)
            return builder.offset()
        }
    }
}
