/*
 * Frames each message on the remote engine's socket as a FlatBuffers root table: a sequence
 * number, a union type tag and the union payload. Receivers call getRootAsCloudMessage on the
 * received bytes, check messageType, then pass a matching table such as HostMessage to message()
 * to read the payload.
 */
package com.obdeno.melchi.melchiengine.schema.cloud

import com.google.flatbuffers.Constants
import com.google.flatbuffers.FlatBufferBuilder
import com.google.flatbuffers.Table
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * The frame sent over the remote engine's socket: a sequence number and a union message
 * (messageType 1 is a HostMessage).
 */
@Suppress("unused")
class CloudMessage : Table() {
    fun __init(_i: Int, _bb: ByteBuffer) {
        __reset(_i, _bb)
    }

    fun __assign(_i: Int, _bb: ByteBuffer): CloudMessage {
        __init(_i, _bb)
        return this
    }

    val sequence: Int
        get() {
            val o = __offset(4)
            return if (o != 0) bb.getInt(o + bb_pos) else 0
        }

    val messageType: UByte
        get() {
            val o = __offset(6)
            // A missing tag reads 0, the union's none value, and then there is no payload to read.
            return if (o != 0) bb.get(o + bb_pos).toUByte() else 0u
        }

    fun message(obj: Table): Table? {
        val o = __offset(8)
        // __union points obj at the payload and returns it; obj must match messageType, since
        // nothing here checks it.
        return if (o != 0) __union(obj, o + bb_pos) else null
    }

    companion object {
        fun validateVersion() = Constants.FLATBUFFERS_1_12_0()
        fun getRootAsCloudMessage(_bb: ByteBuffer): CloudMessage {
            // FlatBuffers data is little-endian. The caller's buffer has its byte order changed in
            // place and keeps it.
            _bb.order(ByteOrder.LITTLE_ENDIAN)
            // The first 4 bytes at position hold the root table's offset from that position; for
            // example, position 16 and a stored 12 put the table at 28.
            return CloudMessage().__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)
        }

        fun createCloudMessage(
            builder: FlatBufferBuilder, sequence: Int, messageType: UByte, messageOffset: Int
        ): Int {
            builder.startTable(3)
            builder.addOffset(2, messageOffset, 0)
            builder.addInt(0, sequence, 0)
            builder.addByte(1, messageType.toByte(), 0)
            return builder.endTable()
        }
    }
}
