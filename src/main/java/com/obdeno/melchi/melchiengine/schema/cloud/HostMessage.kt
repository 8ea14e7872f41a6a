/*
 * Carries one app-to-engine request inside a CloudMessage as a FlatBuffers table: a vector of
 * FileObject tables, a reset flag, a request id and the message string. Readers loop j from 0
 * below filesLength and call files(j). Writers first build the FileObjects, their vector and the
 * message string, then call createHostMessage.
 */
package com.obdeno.melchi.melchiengine.schema.cloud

import com.google.flatbuffers.Constants
import com.google.flatbuffers.FlatBufferBuilder
import com.google.flatbuffers.Table
import java.nio.ByteBuffer

/**
 * A message from the app to the remote engine: the files it refers to, whether the engine resets
 * first, a request id and the engine message (JSON).
 */
@Suppress("unused")
class HostMessage : Table() {
    fun __init(_i: Int, _bb: ByteBuffer) {
        __reset(_i, _bb)
    }

    fun __assign(_i: Int, _bb: ByteBuffer): HostMessage {
        __init(_i, _bb)
        return this
    }

    fun files(j: Int): FileObject? {
        val o = __offset(4)
        // The vector stores 4-byte offsets. Element j's slot is 4*j bytes past the vector start,
        // and __indirect follows it to the table. Each call allocates a new FileObject, and j must
        // be below filesLength.
        return if (o != 0) FileObject().__assign(__indirect(__vector(o) + j * 4), bb) else null
    }

    val filesLength: Int
        get() {
            val o = __offset(4)
            return if (o != 0) __vector_len(o) else 0
        }

    val reset: Boolean
        get() {
            val o = __offset(6)
            // An absent flag reads false, the field's default, as does a stored 0 byte.
            return o != 0 && 0.toByte() != bb.get(o + bb_pos)
        }

    val requestId: Int
        get() {
            val o = __offset(8)
            // An absent id reads 0, the same as one written as 0, because the builder skips values
            // equal to the default.
            return if (o != 0) bb.getInt(o + bb_pos) else 0
        }

    val message: String?
        get() {
            val o = __offset(10)
            return if (o != 0) __string(o + bb_pos) else null
        }

    companion object {
        fun validateVersion() = Constants.FLATBUFFERS_1_12_0()
        fun createHostMessage(
            builder: FlatBufferBuilder, filesOffset: Int, reset: Boolean, requestId: Int,
            messageOffset: Int
        ): Int {
            builder.startTable(4)
            builder.addOffset(3, messageOffset, 0)
            builder.addInt(2, requestId, 0)
            builder.addOffset(0, filesOffset, 0)
            builder.addBoolean(1, reset, false)
            return builder.endTable()
        }
    }
}
