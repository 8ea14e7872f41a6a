/*
 * Reads and writes an 8-byte FlatBuffers struct holding a cropping flag in byte 0 and a float
 * scale at offset 4.
 */
package com.obdeno.melchi.melchiengine.schema

import com.google.flatbuffers.FlatBufferBuilder
import com.google.flatbuffers.Struct
import java.nio.ByteBuffer

@Suppress("unused")
class CompositionSettings : Struct() {
    fun __init(_i: Int, _bb: ByteBuffer) {
        __reset(_i, _bb)
    }

    fun __assign(_i: Int, _bb: ByteBuffer): CompositionSettings {
        __init(_i, _bb)
        return this
    }

    /**
     * Any non-zero byte reads as true.
     */
    val cropping: Boolean
        get() = 0.toByte() != bb.get(bb_pos + 0)
    val scale: Float
        get() = bb.getFloat(bb_pos + 4)

    companion object {
        fun createCompositionSettings(
            builder: FlatBufferBuilder,
            cropping: Boolean,
            scale: Float,
        ): Int {
            builder.prep(4, 8)
            builder.putFloat(scale)
            // Three bytes of padding fill the gap between the 1-byte flag and the 4-aligned float.
            // The builder writes backwards, so this keeps cropping at byte 0 and scale at offset
            // 4, matching the getters.
            builder.pad(3)
            builder.putBoolean(cropping)
            return builder.offset()
        }
    }
}
