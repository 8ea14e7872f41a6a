/*
 * Views an 80-byte FlatBuffers struct that packs encodedOrigin, position, orientation, scale,
 * anchorPoint and three rotations at fixed offsets from bb_pos. Nested fields are read through
 * view objects pointed at this buffer, and the overloads that take obj let callers reuse one view.
 * createTransform writes everything back to front to match these offsets.
 */
package com.obdeno.melchi.melchiengine.schema

import com.google.flatbuffers.FlatBufferBuilder
import com.google.flatbuffers.Struct
import java.nio.ByteBuffer

/**
 * Transform
 */
class Transform : Struct() {
    fun __init(_i: Int, _bb: ByteBuffer) {
        __reset(_i, _bb)
    }

    fun __assign(_i: Int, _bb: ByteBuffer): Transform {
        __init(_i, _bb)
        return this
    }

    /**
     * encodedOrigin
     */
    val encodedOrigin: Int
        get() = bb.getInt(bb_pos + 0)

    /**
     * position
     */
    val position: Vec3f
        get() = position(Vec3f())

    /**
     * Position spans 12 bytes from offset 4, directly after encodedOrigin.
     */
    fun position(obj: Vec3f): Vec3f {
        return obj.__assign(bb_pos + 4, bb)
    }

    /**
     * orientation
     */
    val orientation: Vec3f
        get() = orientation(Vec3f())

    fun orientation(obj: Vec3f): Vec3f {
        return obj.__assign(bb_pos + 16, bb)
    }

    /**
     * scale
     */
    val scale: TransformVector
        get() = scale(TransformVector())

    /**
     * Scale occupies bytes 28 to 43: twelve for its vector and two Shorts, as TransformVector lays
     * them out.
     */
    fun scale(obj: TransformVector): TransformVector {
        return obj.__assign(bb_pos + 28, bb)
    }

    /**
     * anchorPoint
     */
    val anchorPoint: Vec3f
        get() = anchorPoint(Vec3f())

    /**
     * anchorPoint starts at 44, right after scale ends.
     */
    fun anchorPoint(obj: Vec3f): Vec3f {
        return obj.__assign(bb_pos + 44, bb)
    }

    /**
     * xRotation
     */
    val xRotation: Rotation
        get() = xRotation(Rotation())

    /**
     * Each Rotation takes 8 bytes, so x, y and z sit at 56, 64 and 72, and the struct ends at 80.
     */
    fun xRotation(obj: Rotation): Rotation {
        return obj.__assign(bb_pos + 56, bb)
    }

    /**
     * yRotation
     */
    val yRotation: Rotation
        get() = yRotation(Rotation())

    fun yRotation(obj: Rotation): Rotation {
        return obj.__assign(bb_pos + 64, bb)
    }

    /**
     * zRotation
     */
    val zRotation: Rotation
        get() = zRotation(Rotation())

    fun zRotation(obj: Rotation): Rotation {
        return obj.__assign(bb_pos + 72, bb)
    }

    companion object {
        fun createTransform(builder: FlatBufferBuilder, encodedOrigin: Int, position_x: Float, position_y: Float, position_z: Float, orientation_x: Float, orientation_y: Float, orientation_z: Float, scale_value_x: Float, scale_value_y: Float, scale_value_z: Float, scale_type: Short, scale_units: Short, anchorPoint_x: Float, anchorPoint_y: Float, anchorPoint_z: Float, xRotation_revolution: Int, xRotation_degree: Float, yRotation_revolution: Int, yRotation_degree: Float, zRotation_revolution: Int, zRotation_degree: Float): Int {
            // Reserves 80 bytes at 4-byte alignment; every part is a multiple of 4 bytes, so the
            // nested prep calls add no padding.
            builder.prep(4, 80)
            builder.prep(4, 8)
            // zRotation goes first because the builder fills from the end, and it ends up at
            // offset 72.
            builder.putFloat(zRotation_degree)
            builder.putInt(zRotation_revolution)
            builder.prep(4, 8)
            builder.putFloat(yRotation_degree)
            builder.putInt(yRotation_revolution)
            builder.prep(4, 8)
            builder.putFloat(xRotation_degree)
            builder.putInt(xRotation_revolution)
            builder.prep(4, 12)
            builder.putFloat(anchorPoint_z)
            builder.putFloat(anchorPoint_y)
            builder.putFloat(anchorPoint_x)
            builder.prep(4, 16)
            // Writes units before type, then the vector, which reproduces TransformVector's layout
            // with the Shorts at 12 and 14 within scale.
            builder.putShort(scale_units)
            builder.putShort(scale_type)
            builder.prep(4, 12)
            builder.putFloat(scale_value_z)
            builder.putFloat(scale_value_y)
            builder.putFloat(scale_value_x)
            builder.prep(4, 12)
            builder.putFloat(orientation_z)
            builder.putFloat(orientation_y)
            builder.putFloat(orientation_x)
            builder.prep(4, 12)
            builder.putFloat(position_z)
            builder.putFloat(position_y)
            builder.putFloat(position_x)
            // Written last, encodedOrigin lands at offset 0, the struct's start.
            builder.putInt(encodedOrigin)
            return builder.offset()
        }
    }
}
