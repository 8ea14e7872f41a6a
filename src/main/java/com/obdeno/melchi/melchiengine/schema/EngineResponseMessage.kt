/*
 * Reads and writes a FlatBuffers table that holds an engine reply: a message id string, an engine
 * mode code, an error code and a seek frame. A reader starts with
 * `getRootAsEngineResponseMessage`, which points an instance at the table inside a ByteBuffer.
 * Each getter then looks up its field through the vtable and returns a default when the field is
 * absent. A writer either calls `createEngineResponseMessage` in one step, or calls start, the add
 * methods and end in that order. In both cases the id string must already be written to the
 * builder.
 */
package com.obdeno.melchi.melchiengine.schema

import com.google.flatbuffers.Constants
import com.google.flatbuffers.FlatBufferBuilder
import com.google.flatbuffers.Table
import java.nio.ByteBuffer
import java.nio.ByteOrder

@Suppress("unused")
class EngineResponseMessage : Table() {
    fun __init(_i: Int, _bb: ByteBuffer) {
        __reset(_i, _bb)
    }

    fun __assign(_i: Int, _bb: ByteBuffer): EngineResponseMessage {
        __init(_i, _bb)
        return this
    }

    val applicationMessageId: String?
        get() {
            // Vtable slot n sits at byte 4 + 2n, so 4 is slot 0 and 10 is slot 3. `__offset`
            // returns 0 when the field was not written.
            val o = __offset(4)
            return if (o != 0) __string(o + bb_pos) else null
        }
    val applicationMessageIdAsByteBuffer: ByteBuffer
        get() {
            return __vector_as_bytebuffer(4, 1)
        }

    fun applicationMessageIdInByteBuffer(_bb: ByteBuffer): ByteBuffer {
        return __vector_in_bytebuffer(_bb, 4, 1)
    }

    val engineMode: Int
        get() {
            val o = __offset(6)
            return if (o != 0) bb.getInt(o + bb_pos) else 0
        }
    val errorType: Int
        get() {
            val o = __offset(8)
            return if (o != 0) bb.getInt(o + bb_pos) else 0
        }
    val seekFrame: Double
        get() {
            val o = __offset(10)
            return if (o != 0) bb.getDouble(o + bb_pos) else 0.0
        }

    companion object {
        fun validateVersion() = Constants.FLATBUFFERS_1_12_0()
        fun getRootAsEngineResponseMessage(_bb: ByteBuffer): EngineResponseMessage =
            getRootAsEngineResponseMessage(_bb, EngineResponseMessage())

        fun getRootAsEngineResponseMessage(
            _bb: ByteBuffer,
            obj: EngineResponseMessage
        ): EngineResponseMessage {
            // Sets little-endian order on the caller's own buffer, since FlatBuffers data is
            // little-endian.
            _bb.order(ByteOrder.LITTLE_ENDIAN)
            // The first int at the buffer's position is the root table's offset from that
            // position. For example, position 0 holding 12 puts the table at byte 12.
            return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb))
        }

        fun createEngineResponseMessage(
            builder: FlatBufferBuilder,
            applicationMessageIdOffset: Int,
            engineMode: Int,
            errorType: Int,
            seekFrame: Double
        ): Int {
            builder.startTable(4)
            // Fields are added largest first, the 8-byte double before the ints and the offset,
            // which keeps alignment padding low.
            addSeekFrame(builder, seekFrame)
            addErrorType(builder, errorType)
            addEngineMode(builder, engineMode)
            addApplicationMessageId(builder, applicationMessageIdOffset)
            return endEngineResponseMessage(builder)
        }
        fun startEngineResponseMessage(builder: FlatBufferBuilder) = builder.startTable(4)
        fun addApplicationMessageId(
            builder: FlatBufferBuilder,
            applicationMessageId: Int
        ) = builder.addOffset(0, applicationMessageId, 0)

        fun addEngineMode(builder: FlatBufferBuilder, engineMode: Int) =
            builder.addInt(1, engineMode, 0)

        fun addErrorType(builder: FlatBufferBuilder, errorType: Int) =
            builder.addInt(2, errorType, 0)

        fun addSeekFrame(builder: FlatBufferBuilder, seekFrame: Double) =
            builder.addDouble(3, seekFrame, 0.0)

        fun endEngineResponseMessage(builder: FlatBufferBuilder): Int =
            builder.endTable()
    }
}
