/*
 * An 8-byte FlatBuffers struct with a Float width at offset 0 and a Float height at offset 4.
 */
package com.obdeno.melchi.melchiengine.schema

import com.google.flatbuffers.FlatBufferBuilder
import com.google.flatbuffers.Struct
import java.nio.ByteBuffer

class Size : Struct() {
    fun __init(_i: Int, _bb: ByteBuffer) {
        __reset(_i, _bb)
    }

    fun __assign(_i: Int, _bb: ByteBuffer): Size {
        __init(_i, _bb)
        return this
    }

    /**
     * width
     */
    val width: Float
        get() = bb.getFloat(bb_pos + 0)

    /**
     * height
     */
    val height: Float
        get() = bb.getFloat(bb_pos + 4)

    companion object {
        fun createSize(builder: FlatBufferBuilder, width: Float, height: Float): Int {
            // Height is put first because the builder fills from the end, which leaves width at
            // the struct's start.
            builder.prep(4, 8)
            builder.putFloat(height)
            builder.putFloat(width)
            return builder.offset()
        }
    }
}
