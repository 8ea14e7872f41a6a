/*
 * Holds one file or file chunk in a HostMessage as a FlatBuffers table. offset and totalSize place
 * a chunk within the whole. For example, a 10 MB file in 4 MB pieces arrives as three objects with
 * offsets 0, 4 MB and 8 MB, each with totalSize 10 MB. Absent numbers read 0, so a whole file sent
 * at once can leave offset out.
 */
package com.obdeno.melchi.melchiengine.schema.cloud

import com.google.flatbuffers.Constants
import com.google.flatbuffers.FlatBufferBuilder
import com.google.flatbuffers.Table
import java.nio.ByteBuffer

/**
 * A file sent to the remote engine: its uri, mime type and bytes (or the part of them from
 * offset, of totalSize bytes in all).
 */
@Suppress("unused")
class FileObject : Table() {
    fun __init(_i: Int, _bb: ByteBuffer) {
        __reset(_i, _bb)
    }

    fun __assign(_i: Int, _bb: ByteBuffer): FileObject {
        __init(_i, _bb)
        return this
    }

    val uri: String?
        get() {
            val o = __offset(4)
            return if (o != 0) __string(o + bb_pos) else null
        }

    val type: String?
        get() {
            val o = __offset(6)
            return if (o != 0) __string(o + bb_pos) else null
        }

    val dataAsByteBuffer: ByteBuffer?
        get() = __vector_as_bytebuffer(8, 1)

    val offset: Long
        get() {
            val o = __offset(10)
            return if (o != 0) bb.getLong(o + bb_pos) else 0L
        }

    val totalSize: Long
        get() {
            val o = __offset(12)
            return if (o != 0) bb.getLong(o + bb_pos) else 0L
        }

    companion object {
        fun validateVersion() = Constants.FLATBUFFERS_1_12_0()
        fun createFileObject(
            builder: FlatBufferBuilder, uriOffset: Int, typeOffset: Int, dataOffset: Int,
            offset: Long, totalSize: Long
        ): Int {
            // The uri, type and data offsets must come from strings and a byte vector already
            // written to this builder. Any offset passed as 0 leaves that field out.
            builder.startTable(5)
            builder.addLong(4, totalSize, 0L)
            builder.addLong(3, offset, 0L)
            builder.addOffset(2, dataOffset, 0)
            builder.addOffset(1, typeOffset, 0)
            builder.addOffset(0, uriOffset, 0)
            return builder.endTable()
        }
    }
}
