/*
 * A 16-byte FlatBuffers struct: a Vec3f value in bytes 0 to 11, then a Short type at 12 and a
 * Short units at 14.
 */
package com.obdeno.melchi.melchiengine.schema

import com.google.flatbuffers.FlatBufferBuilder
import com.google.flatbuffers.Struct
import java.nio.ByteBuffer

/**
 * Transform Vector
 */
class TransformVector : Struct() {
    fun __init(_i: Int, _bb: ByteBuffer) {
        __reset(_i, _bb)
    }

    fun __assign(_i: Int, _bb: ByteBuffer): TransformVector {
        __init(_i, _bb)
        return this
    }

    /**
     * value
     */
    val value: Vec3f
        get() = value(Vec3f())

    /**
     * Passing obj reuses one view, while the value getter allocates a new one on each read.
     */
    fun value(obj: Vec3f): Vec3f {
        return obj.__assign(bb_pos + 0, bb)
    }
    val type: Short
        get() = bb.getShort(bb_pos + 12)
    val units: Short
        get() = bb.getShort(bb_pos + 14)

    companion object {
        fun createTransformVector(builder: FlatBufferBuilder, value_x: Float, value_y: Float, value_z: Float, type: Short, units: Short): Int {
            // Filled from the end: units and then type take the last 4 bytes, then prep(4, 12) and
            // three floats put value at offset 0.
            builder.prep(4, 16)
            builder.putShort(units)
            builder.putShort(type)
            builder.prep(4, 12)
            builder.putFloat(value_z)
            builder.putFloat(value_y)
            builder.putFloat(value_x)
            return builder.offset()
        }
    }
}
