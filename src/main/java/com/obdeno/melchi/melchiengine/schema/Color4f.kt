/*
 * Reads and writes a 16-byte FlatBuffers struct of four floats: r, g, b and a at offsets 0, 4, 8
 * and 12. They are read in place from the position set by __assign.
 */
package com.obdeno.melchi.melchiengine.schema

import com.google.flatbuffers.FlatBufferBuilder
import com.google.flatbuffers.Struct
import java.nio.ByteBuffer

@Suppress("unused")
class Color4f : Struct() {
    fun __init(_i: Int, _bb: ByteBuffer) {
        __reset(_i, _bb)
    }

    fun __assign(_i: Int, _bb: ByteBuffer): Color4f {
        __init(_i, _bb)
        return this
    }

    val r: Float
        get() = bb.getFloat(bb_pos + 0)
    val g: Float
        get() = bb.getFloat(bb_pos + 4)
    val b: Float
        get() = bb.getFloat(bb_pos + 8)
    val a: Float
        get() = bb.getFloat(bb_pos + 12)

    companion object {
        fun createColor4f(builder: FlatBufferBuilder, r: Float, g: Float, b: Float, a: Float): Int {
            // The floats are put from a down to r because the builder grows downward, which leaves
            // r at the lowest address to match the getters.
            builder.prep(4, 16)
            builder.putFloat(a)
            builder.putFloat(b)
            builder.putFloat(g)
            builder.putFloat(r)
            return builder.offset()
        }
    }
}
