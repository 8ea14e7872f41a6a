/*
 * Reads and writes one FlatBuffers table holding two strings and a 16-bit number. Reading begins
 * at getRootAsMelodyResources or at a parent's __assign, which fixes the buffer and table position
 * that each getter then resolves through the vtable. Writing goes through the companion. First
 * create the id and uri strings, then call createMelodyResources, or call startMelodyResources,
 * the add methods and endMelodyResources in that order.
 */
package com.obdeno.melchi.melchiengine.schema.melody

import com.google.flatbuffers.Constants
import com.google.flatbuffers.FlatBufferBuilder
import com.google.flatbuffers.Table
import java.nio.ByteBuffer
import java.nio.ByteOrder

@Suppress("unused")
class MelodyResources : Table() {
    fun __init(_i: Int, _bb: ByteBuffer) {
        __reset(
            _i,
            _bb
        )
    }

    fun __assign(_i: Int, _bb: ByteBuffer): MelodyResources {
        __init(
            _i,
            _bb
        )
        return this
    }

    /**
     * Vtable slot 4 is field 0. __offset returns 0 when the field was never written, and that
     * becomes null here.
     */
    val id: String?
        get() {
            val o: Int = __offset(4)
            return if (o != 0) __string(o + bb_pos) else null
        }
    val idAsByteBuffer: ByteBuffer
        get() {
            return __vector_as_bytebuffer(4, 1)
        }

    fun idInByteBuffer(_bb: ByteBuffer): ByteBuffer {
        return __vector_in_bytebuffer(
            _bb,
            4,
            1
        )
    }

    val uri: String?
        get() {
            val o: Int = __offset(6)
            return if (o != 0) __string(o + bb_pos) else null
        }
    val uriAsByteBuffer: ByteBuffer
        get() {
            return __vector_as_bytebuffer(6, 1)
        }

    fun uriInByteBuffer(_bb: ByteBuffer): ByteBuffer {
        return __vector_in_bytebuffer(
            _bb,
            6,
            1
        )
    }

    /**
     * Slot 8 is field index 2 (4 + 2 * 2). A missing field and a stored 0 both read as 0, because
     * addVideoType leaves out values equal to its default of 0.
     */
    val videoType: Short
        get() {
            val o: Int = __offset(8)
            return if (o != 0) bb.getShort(o + bb_pos) else 0
        }

    companion object {
        fun validateVersion() = Constants.FLATBUFFERS_1_12_0()
        fun getRootAsMelodyResources(_bb: ByteBuffer): MelodyResources {
            return getRootAsMelodyResources(
                _bb,
                MelodyResources()
            )
        }

        /**
         * Sets _bb itself to little-endian, then reads the root offset at the current position and
         * adds that position. For example, position 0 holding 12 puts the table at index 12.
         * Passing obj lets a caller reuse one instance across reads.
         */
        fun getRootAsMelodyResources(_bb: ByteBuffer, obj: MelodyResources): MelodyResources {
            _bb.order(ByteOrder.LITTLE_ENDIAN)
            return obj.__assign(
                _bb.getInt(_bb.position()) + _bb.position(),
                _bb
            )
        }

        fun createMelodyResources(
            builder: FlatBufferBuilder,
            idOffset: Int,
            uriOffset: Int,
            videoType: Short
        ): Int {
            builder.startTable(3)
            addUri(
                builder,
                uriOffset
            )
            addId(
                builder,
                idOffset
            )
            addVideoType(
                builder,
                videoType
            )
            return endMelodyResources(builder)
        }

        fun startMelodyResources(builder: FlatBufferBuilder) = builder.startTable(3)
        fun addId(builder: FlatBufferBuilder, id: Int) =
            builder.addOffset(
                0,
                id,
                0
            )

        fun addUri(builder: FlatBufferBuilder, uri: Int) =
            builder.addOffset(
                1,
                uri,
                0
            )

        fun addVideoType(builder: FlatBufferBuilder, videoType: Short) =
            builder.addShort(
                2,
                videoType,
                0
            )

        /**
         * endTable writes the vtable. required then fails unless slot 4 (id) was added, so a table
         * without an id cannot be finished.
         */
        fun endMelodyResources(builder: FlatBufferBuilder): Int {
            val o = builder.endTable()
            builder.required(
                o,
                4
            ) // id
            return o
        }
    }
}
