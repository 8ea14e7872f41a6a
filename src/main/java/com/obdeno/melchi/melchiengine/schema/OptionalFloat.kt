/*
 * An 8-byte FlatBuffers struct that pairs a float with a flag saying whether it was set.
 */
package com.obdeno.melchi.melchiengine.schema

import com.google.flatbuffers.FlatBufferBuilder
import com.google.flatbuffers.Struct
import java.nio.ByteBuffer

class OptionalFloat : Struct() {
    fun __init(_i: Int, _bb: ByteBuffer) {
        __reset(_i, _bb)
    }

    fun __assign(_i: Int, _bb: ByteBuffer): OptionalFloat {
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
    val value: Float
        get() = bb.getFloat(bb_pos + 4)

    companion object {
        fun createOptionalFloat(
            builder: FlatBufferBuilder,
            initialized: Boolean,
            value: Float
        ): Int {
            // Bytes go in back to front, so the float is written first and lands at offset 4, then
            // 3 pad bytes, then the flag at offset 0, matching the getters.
            builder.prep(4, 8)
            builder.putFloat(value)
            builder.pad(3)
            builder.putBoolean(initialized)
            return builder.offset()
        }
    }
}
