/*
 * An 8-byte FlatBuffers struct that pairs an Int revolution with a Float degree.
 */
package com.obdeno.melchi.melchiengine.schema

import com.google.flatbuffers.FlatBufferBuilder
import com.google.flatbuffers.Struct
import java.nio.ByteBuffer

class Rotation : Struct() {
    fun __init(_i: Int, _bb: ByteBuffer) {
        __reset(_i, _bb)
    }

    fun __assign(_i: Int, _bb: ByteBuffer): Rotation {
        __init(_i, _bb)
        return this
    }

    /**
     * Read straight from the buffer at offset 0, and degree follows at offset 4.
     */
    val revolution: Int
        get() = bb.getInt(bb_pos + 0)
    val degree: Float
        get() = bb.getFloat(bb_pos + 4)

    companion object {
        fun createRotation(builder: FlatBufferBuilder, revolution: Int, degree: Float): Int {
            // Written back to front: degree goes first and ends at offset 4, then revolution at 0.
            builder.prep(4, 8)
            builder.putFloat(degree)
            builder.putInt(revolution)
            return builder.offset()
        }
    }
}
