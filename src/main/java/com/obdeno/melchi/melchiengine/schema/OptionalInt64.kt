/*
 * A 16-byte FlatBuffers struct that holds a Long plus a set flag, read in place.
 */
package com.obdeno.melchi.melchiengine.schema

import com.google.flatbuffers.FlatBufferBuilder
import com.google.flatbuffers.Struct
import java.nio.ByteBuffer

class OptionalInt64 : Struct() {
    fun __init(_i: Int, _bb: ByteBuffer) {
        __reset(_i, _bb)
    }

    fun __assign(_i: Int, _bb: ByteBuffer): OptionalInt64 {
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
    val value: Long
        get() = bb.getLong(bb_pos + 8)

    companion object {
        fun createOptionalInt64(builder: FlatBufferBuilder, initialized: Boolean, value: Long): Int {
            // The 8-byte alignment for the Long puts it at offset 8, leaving 7 pad bytes after the
            // flag at offset 0, and writing runs back to front.
            builder.prep(8, 16)
            builder.putLong(value)
            builder.pad(7)
            builder.putBoolean(initialized)
            return builder.offset()
        }
    }
}
