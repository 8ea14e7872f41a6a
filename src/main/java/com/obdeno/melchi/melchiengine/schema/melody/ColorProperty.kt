/*
 * Wraps a table whose only field is a required Color4f struct. Reading starts at
 * getRootAsColorProperty, which turns the buffer's leading offset into a table position. Writing
 * runs startColorProperty, addColor and endColorProperty in that order.
 */
package com.obdeno.melchi.melchiengine.schema.melody

import com.google.flatbuffers.Constants
import com.google.flatbuffers.FlatBufferBuilder
import com.google.flatbuffers.Table
import com.obdeno.melchi.melchiengine.schema.Color4f
import java.nio.ByteBuffer
import java.nio.ByteOrder

@Suppress("unused")
class ColorProperty : Table() {
    fun __init(_i: Int, _bb: ByteBuffer) {
        __reset(_i, _bb)
    }

    fun __assign(_i: Int, _bb: ByteBuffer): ColorProperty {
        __init(_i, _bb)
        return this
    }

    val color: Color4f?
        get() {
            return color(Color4f())
        }

    fun color(obj: Color4f): Color4f? {
        val o = __offset(4)
        // __offset returns 0 when the field is absent from the vtable, and that case yields null.
        return if (o != 0) obj.__assign(o + bb_pos, bb) else null
    }

    companion object {
        fun validateVersion() = Constants.FLATBUFFERS_1_12_0()
        fun getRootAsColorProperty(_bb: ByteBuffer): ColorProperty =
            getRootAsColorProperty(_bb, ColorProperty())

        fun getRootAsColorProperty(_bb: ByteBuffer, obj: ColorProperty): ColorProperty {
            // Sets the caller's buffer to little-endian as a side effect.
            _bb.order(ByteOrder.LITTLE_ENDIAN)
            return obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)
        }

        fun startColorProperty(builder: FlatBufferBuilder) = builder.startTable(1)

        /**
         * The Color4f must be written to the builder right before this call, because structs are
         * stored inline in the table.
         */
        fun addColor(builder: FlatBufferBuilder, color: Int) =
            builder.addStruct(0, color, 0)

        fun endColorProperty(builder: FlatBufferBuilder): Int {
            val o = builder.endTable()
            // Fails if color was never added.
            builder.required(o, 4)  // color
            return o
        }
    }
}
