/*
 * Reads and writes a three-slot FlatBuffers table that pairs a property kind code with a scalar
 * value and an optional Vec2f. Build it with startEditorFilterProperty, the add calls, then
 * endEditorFilterProperty; read it through getRootAsEditorFilterProperty or __assign.
 */
package com.obdeno.melchi.melchiengine.schema.editor

import com.google.flatbuffers.Constants
import com.google.flatbuffers.FlatBufferBuilder
import com.google.flatbuffers.Table
import com.obdeno.melchi.melchiengine.schema.Vec2f
import java.nio.ByteBuffer
import java.nio.ByteOrder

@Suppress("unused")
class EditorFilterProperty : Table() {

    fun __init(_i: Int, _bb: ByteBuffer) {
        __reset(_i, _bb)
    }
    fun __assign(_i: Int, _bb: ByteBuffer) : EditorFilterProperty {
        __init(_i, _bb)
        return this
    }
    val type : Int get() {
        val o = __offset(4)
        return if (o != 0) bb.getInt(o + bb_pos) else 0
    }
    /**
     * An absent value reads as 0.0f, the same default that addValue skips, so a stored 0 and an
     * unset value read the same.
     */
    val value : Float get() {
        val o = __offset(6)
        return if(o != 0) bb.getFloat(o + bb_pos) else 0.0f
    }
    val value2 : Vec2f? get() = value2(Vec2f())
    /**
     * Returns null when slot 2 (vtable offset 8) is absent; otherwise obj is repositioned over the
     * inline struct.
     */
    fun value2(obj: Vec2f) : Vec2f? {
        val o = __offset(8)
        return if (o != 0) obj.__assign(o + bb_pos, bb) else null
    }

    companion object {
        fun validateVersion() = Constants.FLATBUFFERS_1_12_0()
        fun getRootAsEditorFilterProperty(_bb: ByteBuffer): EditorFilterProperty = getRootAsEditorFilterProperty(_bb, EditorFilterProperty())
        fun getRootAsEditorFilterProperty(_bb: ByteBuffer, obj: EditorFilterProperty): EditorFilterProperty {
            // Also switches the caller's buffer to little-endian before reading the root offset.
            _bb.order(ByteOrder.LITTLE_ENDIAN)
            return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb))
        }
        fun startEditorFilterProperty(builder: FlatBufferBuilder) = builder.startTable(3)
        fun addType(builder: FlatBufferBuilder, type: Int) = builder.addInt(0, type, 0)
        fun addValue(builder: FlatBufferBuilder, value: Float) = builder.addFloat(1, value, 0.0)
        /**
         * value2 must be the offset from creating the Vec2f immediately before this call.
         */
        fun addValue2(builder: FlatBufferBuilder, value2: Int) = builder.addStruct(2, value2, 0)
        fun endEditorFilterProperty(builder: FlatBufferBuilder) : Int {
            val o = builder.endTable()
            return o
        }
    }
}
