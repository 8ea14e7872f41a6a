/*
 * Reads and writes a fixed 12-byte struct of three little-endian floats stored inline in its
 * parent: x at byte 0, y at 4 and z at 8. createVec3f runs while the parent table is being built.
 */
package com.obdeno.melchi.melchiengine.schema

import com.google.flatbuffers.FlatBufferBuilder
import com.google.flatbuffers.Struct
import java.nio.ByteBuffer

@Suppress("unused")
class Vec3f : Struct() {
    fun __init(_i: Int, _bb: ByteBuffer) {
        __reset(_i, _bb)
    }

    fun __assign(_i: Int, _bb: ByteBuffer): Vec3f {
        __init(_i, _bb)
        return this
    }

    val x: Float
        get() = bb.getFloat(bb_pos + 0)
    val y: Float
        get() = bb.getFloat(bb_pos + 4)
    /**
     * The last float sits 8 bytes in, so the struct spans bytes 0 to 11.
     */
    val z: Float
        get() = bb.getFloat(bb_pos + 8)

    companion object {
        fun createVec3f(builder: FlatBufferBuilder, x: Float, y: Float, z: Float): Int {
            // 12 bytes at 4-byte alignment, written backwards so x lands at offset 0.
            builder.prep(4, 12)
            builder.putFloat(z)
            builder.putFloat(y)
            builder.putFloat(x)
            return builder.offset()
        }
    }
}
