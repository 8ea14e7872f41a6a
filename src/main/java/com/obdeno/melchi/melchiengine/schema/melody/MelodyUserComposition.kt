/*
 * Reads and writes the per-element user input table, one per template element. A reader checks
 * dataType, then passes a fresh MelodyUserAssetData or MelodyUserTextData to data(), which points
 * it at the payload. A writer builds the name string and the payload table first, then calls
 * createMelodyUserComposition with the matching tag. Replies reuse the same table, with errorType
 * filled in.
 */
package com.obdeno.melchi.melchiengine.schema.melody

import com.google.flatbuffers.Constants
import com.google.flatbuffers.FlatBufferBuilder
import com.google.flatbuffers.Table
import java.nio.ByteBuffer

/**
 * The user's input for one template element, by element name. data is a union: dataType 1 is a
 * MelodyUserAssetData, 2 a MelodyUserTextData. In a reply, errorType carries the ErrorType code
 * of this element.
 */
@Suppress("unused")
class MelodyUserComposition : Table() {
    fun __init(_i: Int, _bb: ByteBuffer) {
        __reset(_i, _bb)
    }

    fun __assign(_i: Int, _bb: ByteBuffer): MelodyUserComposition {
        __init(_i, _bb)
        return this
    }

    val name: String?
        get() {
            val o = __offset(4)
            return if (o != 0) __string(o + bb_pos) else null
        }

    val dataType: UByte
        get() {
            val o = __offset(6)
            // An absent tag reads 0, the union's none value, meaning no payload.
            return if (o != 0) bb.get(o + bb_pos).toUByte() else 0u
        }

    fun data(obj: Table): Table? {
        val o = __offset(8)
        // __union points obj at the referenced table and returns it. obj must be chosen by
        // dataType, since the buffer holds no further type check.
        return if (o != 0) __union(obj, o + bb_pos) else null
    }

    val errorType: Int
        get() {
            val o = __offset(10)
            // An element without an error reads 0, whether the field was written as 0 or left out.
            return if (o != 0) bb.getInt(o + bb_pos) else 0
        }

    companion object {
        fun validateVersion() = Constants.FLATBUFFERS_1_12_0()
        fun createMelodyUserComposition(
            builder: FlatBufferBuilder, nameOffset: Int, dataType: UByte, dataOffset: Int,
            errorType: Int
        ): Int {
            builder.startTable(4)
            addErrorType(builder, errorType)
            addData(builder, dataOffset)
            addName(builder, nameOffset)
            addDataType(builder, dataType)
            return endMelodyUserComposition(builder)
        }

        fun addName(builder: FlatBufferBuilder, name: Int) = builder.addOffset(0, name, 0)
        fun addDataType(builder: FlatBufferBuilder, dataType: UByte) =
            builder.addByte(1, dataType.toByte(), 0)

        fun addData(builder: FlatBufferBuilder, data: Int) = builder.addOffset(2, data, 0)
        fun addErrorType(builder: FlatBufferBuilder, errorType: Int) = builder.addInt(3, errorType, 0)
        fun endMelodyUserComposition(builder: FlatBufferBuilder): Int {
            val o = builder.endTable()
            // The builder throws unless the table has a name at vtable offset 4, so every entry
            // that gets built carries one.
            builder.required(o, 4)  // name
            return o
        }
    }
}
