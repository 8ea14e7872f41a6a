/*
 * Reads and writes the FlatBuffers table for one asset's response entry, with id in field slot 0
 * and stateBits in slot 1. Readers call __assign to point an instance at a table inside a received
 * buffer. Writers call createEditorResponseAssetData with an id string offset made earlier in the
 * same builder.
 */
package com.obdeno.melchi.melchiengine.schema

import com.google.flatbuffers.Constants
import com.google.flatbuffers.FlatBufferBuilder
import com.google.flatbuffers.Table
import java.nio.ByteBuffer

/**
 * One asset's entry in an EditorResponseMessage: the asset's id and its AssetDataStateBit flags.
 */
@Suppress("unused")
class EditorResponseAssetData : Table() {
    fun __init(_i: Int, _bb: ByteBuffer) {
        __reset(_i, _bb)
    }

    fun __assign(_i: Int, _bb: ByteBuffer): EditorResponseAssetData {
        __init(_i, _bb)
        return this
    }

    val id: String?
        get() {
            // Vtable offset 4 is field slot 0 (slot n sits at 4 + 2n). An absent field yields 0,
            // so this returns null and stateBits returns 0.
            val o = __offset(4)
            return if (o != 0) __string(o + bb_pos) else null
        }

    val stateBits: Int
        get() {
            val o = __offset(6)
            return if (o != 0) bb.getInt(o + bb_pos) else 0
        }

    companion object {
        /**
         * Calls the runtime's version marker, so a mismatched FlatBuffers library fails at build
         * or link time.
         */
        fun validateVersion() = Constants.FLATBUFFERS_1_12_0()
        fun createEditorResponseAssetData(builder: FlatBufferBuilder, idOffset: Int, stateBits: Int): Int {
            builder.startTable(2)
            addStateBits(builder, stateBits)
            addId(builder, idOffset)
            return endEditorResponseAssetData(builder)
        }

        /**
         * An offset of 0 equals the default, so addOffset leaves the field out and readers get
         * null.
         */
        fun addId(builder: FlatBufferBuilder, id: Int) = builder.addOffset(0, id, 0)
        fun addStateBits(builder: FlatBufferBuilder, stateBits: Int) = builder.addInt(1, stateBits, 0)
        fun endEditorResponseAssetData(builder: FlatBufferBuilder): Int = builder.endTable()
    }
}
