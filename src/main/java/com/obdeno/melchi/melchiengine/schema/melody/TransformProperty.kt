/*
 * Reads and writes a FlatBuffers table with three inline TransformVector structs (position, scale
 * and anchorPoint in slots 0 to 2) and a float rotate in slot 3. Readers can pass their own
 * TransformVector to position, scale or anchorPoint to reuse one object, while the matching
 * properties allocate a new one on every read. Writers call startTransformProperty, then the add
 * calls, then endTransformProperty for the table offset.
 */
package com.obdeno.melchi.melchiengine.schema.melody

import com.google.flatbuffers.Constants
import com.google.flatbuffers.FlatBufferBuilder
import com.google.flatbuffers.Table
import com.obdeno.melchi.melchiengine.schema.TransformVector
import java.nio.ByteBuffer

/**
 * A node's transform: position, scale and anchor point as TransformVector structs, and rotation.
 */
@Suppress("unused")
class TransformProperty : Table() {
    fun __init(_i: Int, _bb: ByteBuffer) {
        __reset(_i, _bb)
    }

    fun __assign(_i: Int, _bb: ByteBuffer): TransformProperty {
        __init(_i, _bb)
        return this
    }

    val position: TransformVector?
        get() = position(TransformVector())

    fun position(obj: TransformVector): TransformVector? {
        val o = __offset(4)
        // A struct lies inline in the table, so the field's own position is the struct's start and
        // there is no offset to follow. An absent struct gives null, not a zero vector.
        return if (o != 0) obj.__assign(o + bb_pos, bb) else null
    }

    val scale: TransformVector?
        get() = scale(TransformVector())

    fun scale(obj: TransformVector): TransformVector? {
        val o = __offset(6)
        return if (o != 0) obj.__assign(o + bb_pos, bb) else null
    }

    val anchorPoint: TransformVector?
        get() = anchorPoint(TransformVector())

    fun anchorPoint(obj: TransformVector): TransformVector? {
        val o = __offset(8)
        return if (o != 0) obj.__assign(o + bb_pos, bb) else null
    }

    val rotate: Float
        get() {
            val o = __offset(10)
            // An absent rotate reads as 0.0, the same default that addRotate skips writing.
            return if (o != 0) bb.getFloat(o + bb_pos) else 0.0f
        }

    companion object {
        fun validateVersion() = Constants.FLATBUFFERS_1_12_0()
        /**
         * Reserves four slots, one for each field that the add calls below fill.
         */
        fun startTransformProperty(builder: FlatBufferBuilder) = builder.startTable(4)

        /**
         * Structs are inline: each must be written directly before its add call.
         */
        fun addPosition(builder: FlatBufferBuilder, position: Int) = builder.addStruct(0, position, 0)
        fun addScale(builder: FlatBufferBuilder, scale: Int) = builder.addStruct(1, scale, 0)
        fun addAnchorPoint(builder: FlatBufferBuilder, anchorPoint: Int) = builder.addStruct(2, anchorPoint, 0)
        fun addRotate(builder: FlatBufferBuilder, rotate: Float) = builder.addFloat(3, rotate, 0.0)
        fun endTransformProperty(builder: FlatBufferBuilder): Int = builder.endTable()
    }
}
