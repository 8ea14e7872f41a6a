/*
 * Wraps a table with a required name string, an int index read as -1 when absent, and two doubles,
 * startFrame and endFrame, each read as 0.0 when absent. getRootAsMelodyGuideComposition positions
 * a reader on a buffer, and each getter finds its field through __offset. To write, the name
 * string is created first. The table is then built either by createMelodyGuideComposition or by
 * startMelodyGuideComposition, the add calls and endMelodyGuideComposition.
 */
package com.obdeno.melchi.melchiengine.schema.melody

import com.google.flatbuffers.Constants
import com.google.flatbuffers.FlatBufferBuilder
import com.google.flatbuffers.Table
import java.nio.ByteBuffer
import java.nio.ByteOrder

@Suppress("unused")
class MelodyGuideComposition : Table() {
    fun __init(_i: Int, _bb: ByteBuffer) {
        __reset(_i, _bb)
    }

    fun __assign(_i: Int, _bb: ByteBuffer): MelodyGuideComposition {
        __init(_i, _bb)
        return this
    }

    val name: String?
        get() {
            val o = __offset(4)
            return if (o != 0) __string(o + bb_pos) else null
        }
    /**
     * Views the name's bytes with element size 1, without decoding them.
     */
    val nameAsByteBuffer: ByteBuffer get() = __vector_as_bytebuffer(4, 1)
    fun nameInByteBuffer(_bb: ByteBuffer): ByteBuffer = __vector_in_bytebuffer(_bb, 4, 1)
    val index: Int
        get() {
            val o = __offset(6)
            // The -1 here matches the default passed to addIndex, so an index of -1 is not stored
            // but still reads back the same.
            return if (o != 0) bb.getInt(o + bb_pos) else -1
        }
    val startFrame: Double
        get() {
            val o = __offset(8)
            return if (o != 0) bb.getDouble(o + bb_pos) else 0.0
        }
    val endFrame: Double
        get() {
            val o = __offset(10)
            return if (o != 0) bb.getDouble(o + bb_pos) else 0.0
        }

    companion object {
        fun validateVersion() = Constants.FLATBUFFERS_1_12_0()
        fun getRootAsMelodyGuideComposition(_bb: ByteBuffer): MelodyGuideComposition =
            getRootAsMelodyGuideComposition(_bb, MelodyGuideComposition())

        fun getRootAsMelodyGuideComposition(
            _bb: ByteBuffer,
            obj: MelodyGuideComposition
        ): MelodyGuideComposition {
            _bb.order(ByteOrder.LITTLE_ENDIAN)
            return obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)
        }

        fun createMelodyGuideComposition(
            builder: FlatBufferBuilder,
            nameOffset: Int,
            index: Int,
            startFrame: Double,
            endFrame: Double
        ): Int {
            // The doubles are added before the int and the offset, largest first, which keeps the
            // padding between fields small.
            builder.startTable(4)
            addEndFrame(builder, endFrame)
            addStartFrame(builder, startFrame)
            addIndex(builder, index)
            addName(builder, nameOffset)
            return endMelodyGuideComposition(builder)
        }

        fun startMelodyGuideComposition(builder: FlatBufferBuilder) = builder.startTable(4)
        fun addName(builder: FlatBufferBuilder, name: Int) = builder.addOffset(0, name, 0)
        /**
         * Like the other add calls, this skips writing when the value equals the default, unless
         * the builder forces defaults.
         */
        fun addIndex(builder: FlatBufferBuilder, index: Int) = builder.addInt(1, index, -1)
        fun addStartFrame(builder: FlatBufferBuilder, startFrame: Double) =
            builder.addDouble(2, startFrame, 0.0)

        fun addEndFrame(builder: FlatBufferBuilder, endFrame: Double) =
            builder.addDouble(3, endFrame, 0.0)

        fun endMelodyGuideComposition(builder: FlatBufferBuilder): Int {
            val o = builder.endTable()
            // Fails if no name was added.
            builder.required(o, 4)  // name
            return o
        }
    }
}
