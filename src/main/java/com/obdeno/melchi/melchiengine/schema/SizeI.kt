/*
 * The Int counterpart of Size: an 8-byte FlatBuffers struct with width at offset 0 and height at
 * 4.
 */
package com.obdeno.melchi.melchiengine.schema

import com.google.flatbuffers.FlatBufferBuilder
import com.google.flatbuffers.Struct
import java.nio.ByteBuffer

class SizeI : Struct() {
    fun __init(_i: Int, _bb: ByteBuffer) {
        __reset(_i, _bb)
    }

    fun __assign(_i: Int, _bb: ByteBuffer): SizeI {
        __init(_i, _bb)
        return this
    }

    /**
     * width
     */
    val width: Int
        get() = bb.getInt(bb_pos + 0)

    /**
     * height
     */
    val height: Int
        get() = bb.getInt(bb_pos + 4)

    companion object {
        fun createSizeI(builder: FlatBufferBuilder, width: Int, height: Int): Int {
            // Aligns to 4 for 8 bytes, then puts height before width because writing runs back to
            // front.
            builder.prep(4, 8)
            builder.putInt(height)
            builder.putInt(width)
            return builder.offset()
        }
    }
}
