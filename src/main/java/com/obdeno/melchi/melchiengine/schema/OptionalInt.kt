/*
 * An 8-byte FlatBuffers struct that holds an Int plus a set flag, read in place from the buffer.
 */
package com.obdeno.melchi.melchiengine.schema

import com.google.flatbuffers.FlatBufferBuilder
import com.google.flatbuffers.Struct
import java.nio.ByteBuffer

class OptionalInt : Struct() {
    fun __init(_i: Int, _bb: ByteBuffer) {
        __reset(_i, _bb)
    }

    fun __assign(_i: Int, _bb: ByteBuffer): OptionalInt {
        __init(_i, _bb)
        return this
    }

    /**
     * initialized
     */
    val initialized: Boolean
        get() = 0.toByte() != bb.get(bb_pos + 0)

    /**
     * value
     */
    val value: Int
        get() = bb.getInt(bb_pos + 4)

    companion object {
        fun createOptionalInt(builder: FlatBufferBuilder, initialized: Boolean, value: Int): Int {
            // Aligns to 4 with room for 8 bytes, and writes back to front, so the Int sits at
            // offset 4 and the flag at 0, with 3 pad bytes between them.
            builder.prep(4, 8)
            builder.putInt(value)
            builder.pad(3)
            builder.putBoolean(initialized)
            return builder.offset()
        }
    }
}
