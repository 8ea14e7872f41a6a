/*
 * Reads and writes a FlatBuffers table with one float field, opacity, in slot 0 (vtable offset 4).
 * A reader positions the object on a buffer with __assign and then reads opacity. A writer calls
 * createOpacityProperty on a builder and keeps the table offset it returns.
 */
package com.obdeno.melchi.melchiengine.schema.melody

import com.google.flatbuffers.Constants
import com.google.flatbuffers.FlatBufferBuilder
import com.google.flatbuffers.Table
import java.nio.ByteBuffer

/**
 * A node's opacity, 0 to 1; an absent field reads as 1.
 */
@Suppress("unused")
class OpacityProperty : Table() {
    fun __init(_i: Int, _bb: ByteBuffer) {
        __reset(_i, _bb)
    }

    fun __assign(_i: Int, _bb: ByteBuffer): OpacityProperty {
        __init(_i, _bb)
        return this
    }

    val opacity: Float
        get() {
            val o = __offset(4)
            // An absent field reads as 1.0. This is the same default that addOpacity passes to
            // addFloat, so the builder skips storing an opacity of exactly 1.0 and it still reads
            // back as 1.0.
            return if (o != 0) bb.getFloat(o + bb_pos) else 1.0f
        }

    companion object {
        fun validateVersion() = Constants.FLATBUFFERS_1_12_0()
        fun createOpacityProperty(builder: FlatBufferBuilder, opacity: Float): Int {
            builder.startTable(1)
            addOpacity(builder, opacity)
            return endOpacityProperty(builder)
        }

        fun addOpacity(builder: FlatBufferBuilder, opacity: Float) = builder.addFloat(0, opacity, 1.0)
        fun endOpacityProperty(builder: FlatBufferBuilder): Int = builder.endTable()
    }
}
