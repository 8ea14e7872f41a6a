/*
 * Reads and writes a FlatBuffers table describing one effect: id, name and transition-type
 * strings, a type byte, start and duration longs, a nested EditorColorFilter table, and from and
 * to layer strings. getRootAsEffectData binds an instance to a buffer, and every getter finds its
 * field through the vtable, giving null or 0 when the field is absent. Writers build all strings
 * and the color filter first, then call createEffectData or the start/add/end calls; the id must
 * be set, because endEffectData rejects a table without it.
 */
package com.obdeno.melchi.melchiengine.schema

import com.google.flatbuffers.Constants
import com.google.flatbuffers.FlatBufferBuilder
import com.google.flatbuffers.Table
import com.obdeno.melchi.melchiengine.schema.editor.EditorColorFilter
import java.nio.ByteBuffer
import java.nio.ByteOrder

@Suppress("unused")
class EffectData : Table() {
    fun __init(_i: Int, _bb: ByteBuffer) {
        __reset(_i, _bb)
    }

    fun __assign(_i: Int, _bb: ByteBuffer): EffectData {
        __init(_i, _bb)
        return this
    }

    val id: String?
        get() {
            val o = __offset(4)
            return if (o != 0) __string(o + bb_pos) else null
        }
    val idAsByteBuffer: ByteBuffer
        get() = __vector_as_bytebuffer(4, 1)

    fun idInByteBuffer(_bb: ByteBuffer): ByteBuffer {
        return __vector_in_bytebuffer(_bb, 4, 1)
    }

    val name: String?
        get() {
            val o = __offset(6)
            return if (o != 0) __string(o + bb_pos) else null
        }
    val nameAsByteBuffer: ByteBuffer
        get() = __vector_as_bytebuffer(6, 1)

    fun nameInByteBuffer(_bb: ByteBuffer): ByteBuffer {
        return __vector_in_bytebuffer(_bb, 6, 1)
    }

    /**
     * An absent type reads as 0, the same value addType leaves out, so a stored 0 and a missing
     * field look alike.
     */
    val type: Byte
        get() {
            val o = __offset(8)
            return if (o != 0) bb!!.get(o + bb_pos) else 0
        }
    val transitionType: String?
        get() {
            val o = __offset(10)
            return if (o != 0) __string(o + bb_pos) else null
        }
    val transitionTypeAsByteBuffer: ByteBuffer
        get() = __vector_as_bytebuffer(10, 1)

    fun transitionTypeInByteBuffer(_bb: ByteBuffer): ByteBuffer {
        return __vector_in_bytebuffer(_bb, 10, 1)
    }

    val startUs: Long
        get() {
            val o = __offset(12)
            return if (o != 0) bb!!.getLong(o + bb_pos) else 0L
        }
    val durationUs: Long
        get() {
            val o = __offset(14)
            return if (o != 0) bb!!.getLong(o + bb_pos) else 0L
        }
    /**
     * Allocates a new EditorColorFilter on every read; the overload below takes an instance to
     * reuse.
     */
    val colorFilter: EditorColorFilter?
        get() = colorFilter(EditorColorFilter())

    /**
     * The field holds a relative offset to a separate table, so __indirect follows it, unlike the
     * inline struct fields that are read at o + bb_pos alone.
     */
    fun colorFilter(obj: EditorColorFilter): EditorColorFilter? {
        val o = __offset(16)
        return if (o != 0) obj.__assign(__indirect(o + bb_pos), bb) else null
    }

    val fromLayer: String?
        get() {
            val o = __offset(18)
            return if (o != 0) __string(o + bb_pos) else null
        }
    val fromLayerAsByteBuffer: ByteBuffer
        get() = __vector_as_bytebuffer(18, 1)

    fun fromLayerInByteBuffer(_bb: ByteBuffer): ByteBuffer {
        return __vector_in_bytebuffer(_bb, 18, 1)
    }

    val toLayer: String?
        get() {
            val o = __offset(20)
            return if (o != 0) __string(o + bb_pos) else null
        }
    val toLayerAsByteBuffer: ByteBuffer
        get() = __vector_as_bytebuffer(20, 1)

    fun toLayerInByteBuffer(_bb: ByteBuffer): ByteBuffer {
        return __vector_in_bytebuffer(_bb, 20, 1)
    }

    companion object {
        fun validateVersion() = Constants.FLATBUFFERS_1_12_0()
        fun getRootAsEffectData(_bb: ByteBuffer): EffectData {
            return getRootAsEffectData(_bb, EffectData())
        }

        /**
         * Sets little-endian on the passed buffer and adds the root offset found at its position
         * to that position to locate the table.
         */
        fun getRootAsEffectData(_bb: ByteBuffer, obj: EffectData): EffectData {
            _bb.order(ByteOrder.LITTLE_ENDIAN)
            return obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)
        }

        fun createEffectData(
            builder: FlatBufferBuilder,
            idOffset: Int,
            nameOffset: Int,
            type: Byte,
            transitionTypeOffset: Int,
            startUs: Long,
            durationUs: Long,
            colorFilterOffset: Int,
            fromLayerOffset: Int,
            toLayerOffset: Int
        ): Int {
            // Reserves nine slots; the two longs are added first, then the 4-byte offsets, then
            // the byte, so wide values stay aligned with little padding. Offsets of 0 equal the
            // default and are skipped, leaving those getters to return null.
            builder.startTable(9)
            addDurationUs(builder, durationUs)
            addStartUs(builder, startUs)
            addToLayer(builder, toLayerOffset)
            addFromLayer(builder, fromLayerOffset)
            addColorFilter(builder, colorFilterOffset)
            addTransitionType(builder, transitionTypeOffset)
            addName(builder, nameOffset)
            addId(builder, idOffset)
            addType(builder, type)
            return endEffectData(builder)
        }

        fun startEffectData(builder: FlatBufferBuilder) {
            builder.startTable(9)
        }

        /**
         * Slot 0 maps to vtable offset 4, the field that endEffectData requires.
         */
        fun addId(builder: FlatBufferBuilder, id: Int) {
            builder.addOffset(0, id, 0)
        }

        fun addName(builder: FlatBufferBuilder, name: Int) {
            builder.addOffset(1, name, 0)
        }

        fun addType(builder: FlatBufferBuilder, type: Byte) {
            builder.addByte(2, type, 0)
        }

        fun addTransitionType(builder: FlatBufferBuilder, transitionType: Int) {
            builder.addOffset(3, transitionType, 0)
        }

        fun addStartUs(builder: FlatBufferBuilder, startUs: Long) {
            builder.addLong(4, startUs, 0)
        }

        fun addDurationUs(builder: FlatBufferBuilder, durationUs: Long) {
            builder.addLong(5, durationUs, 0)
        }

        fun addColorFilter(builder: FlatBufferBuilder, colorFilter: Int) {
            builder.addOffset(6, colorFilter, 0)
        }

        fun addFromLayer(builder: FlatBufferBuilder, fromLayer: Int) {
            builder.addOffset(7, fromLayer, 0)
        }

        fun addToLayer(builder: FlatBufferBuilder, toLayer: Int) {
            builder.addOffset(8, toLayer, 0)
        }

        fun endEffectData(builder: FlatBufferBuilder): Int {
            val o = builder.endTable()
            // Fails with an error if vtable offset 4, the id, was never added, so the
            // start/add/end path cannot leave it out either.
            builder.required(o, 4)
            return o
        }
    }
}
