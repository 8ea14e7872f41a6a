/*
 * Reads and writes the FlatBuffers table of engine settings: logging, mode, buffering times,
 * quality, cleanup delay, scale, two inline structs and two nested tables.
 * `getRootAsEngineSettings` positions an instance on the root table, and each getter resolves its
 * field through the vtable, returning the schema default when the field is missing. Building
 * follows `startEngineSettings`, the add methods, then `endEngineSettings`. Strings and nested
 * tables must be finished before the start call, while the two structs are written inline. The
 * defaults on the read and write sides match, so a value equal to its default is not stored yet
 * still reads back unchanged.
 */
package com.obdeno.melchi.melchiengine.schema

import com.google.flatbuffers.Constants
import com.google.flatbuffers.FlatBufferBuilder
import com.google.flatbuffers.Table
import java.nio.ByteBuffer
import java.nio.ByteOrder

@Suppress("unused")
class EngineSettings : Table() {
    fun __init(_i: Int, _bb: ByteBuffer) {
        __reset(_i, _bb)
    }

    fun __assign(_i: Int, _bb: ByteBuffer): EngineSettings {
        __init(_i, _bb)
        return this
    }

    val logLevel: Int
        get() {
            val o = __offset(4)
            return if (o != 0) bb.getInt(o + bb_pos) else 0
        }
    val applicationMessageId: String?
        get() {
            val o = __offset(6)
            return if (o != 0) __string(o + bb_pos) else null
        }
    val applicationMessageIdAsByteBuffer: ByteBuffer
        get() {
            return __vector_as_bytebuffer(6, 1)
        }

    fun applicationMessageIdInByteBuffer(_bb: ByteBuffer): ByteBuffer {
        return __vector_in_bytebuffer(_bb, 6, 1)
    }

    val engineMode: Int
        get() {
            val o = __offset(8)
            return if (o != 0) bb.getInt(o + bb_pos) else 0
        }
    val forwardBufferingTime: Long
        get() {
            val o = __offset(10)
            return if (o != 0) bb.getLong(o + bb_pos) else 0L
        }
    val backwardBufferingTime: Long
        get() {
            val o = __offset(12)
            return if (o != 0) bb.getLong(o + bb_pos) else 0L
        }
    val qualityLevel: Int
        get() {
            val o = __offset(14)
            return if (o != 0) bb.getInt(o + bb_pos) else 0
        }
    val adaptiveResolution: Boolean
        get() {
            val o = __offset(16)
            // Any nonzero stored byte reads as true, and a missing field reads as false.
            return o != 0 && 0.toByte() != bb.get(o + bb_pos)
        }
    val deferedCleanupTimeMs: Long
        get() {
            val o = __offset(18)
            // A missing field means 3000, which matches the default in `addDeferedCleanupTimeMs`.
            // Writing 3000 therefore stores nothing and still reads back 3000.
            return if (o != 0) bb.getLong(o + bb_pos) else 3000L
        }
    val pixelPerUnit: Float
        get() {
            val o = __offset(20)
            return if (o != 0) bb.getFloat(o + bb_pos) else 1.0f
        }

    /**
     * Each access builds a new `CompositionSettings`; passing a reused instance to
     * `compositionSettings(obj)` avoids that.
     */
    val compositionSettings: CompositionSettings? get() = compositionSettings(CompositionSettings())
    fun compositionSettings(obj: CompositionSettings): CompositionSettings? {
        val o = __offset(22)
        // A struct is stored inline in the table, so the field's own position is the struct's
        // address, with no indirection.
        return if (o != 0) obj.__assign(o + bb_pos, bb) else null
    }

    val audioFormat: AudioFormat? get() = audioFormat(AudioFormat())
    fun audioFormat(obj: AudioFormat): AudioFormat? {
        val o = __offset(24)
        return if (o != 0) obj.__assign(o + bb_pos, bb) else null
    }

    val encoding: EncodingData? get() = encoding(EncodingData())
    fun encoding(obj: EncodingData): EncodingData? {
        val o = __offset(26)
        // A nested table is stored as an offset, so `__indirect` follows it to the table's real
        // position.
        return if (o != 0) obj.__assign(__indirect(o + bb_pos), bb) else null
    }

    val capture: CaptureSettings? get() = capture(CaptureSettings())
    fun capture(obj: CaptureSettings): CaptureSettings? {
        val o = __offset(28)
        return if (o != 0) obj.__assign(__indirect(o + bb_pos), bb) else null
    }

    companion object {
        fun validateVersion() = Constants.FLATBUFFERS_1_12_0()
        fun getRootAsEngineSettings(_bb: ByteBuffer): EngineSettings =
            getRootAsEngineSettings(_bb, EngineSettings())

        fun getRootAsEngineSettings(
            _bb: ByteBuffer,
            obj: EngineSettings
        ): EngineSettings {
            _bb.order(ByteOrder.LITTLE_ENDIAN)
            return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb))
        }

        /**
         * 13 is the number of field slots, 0 to 12, which matches the indices passed by the add
         * methods.
         */
        fun startEngineSettings(builder: FlatBufferBuilder) = builder.startTable(13)
        fun addLogLevel(builder: FlatBufferBuilder, logLevel: Int) =
            builder.addInt(0, logLevel, 0)

        fun addApplicationMessageId(
            builder: FlatBufferBuilder,
            applicationMessageId: Int
        ) = builder.addOffset(1, applicationMessageId, 0)

        fun addEngineMode(builder: FlatBufferBuilder, engineMode: Int) =
            builder.addInt(2, engineMode, 0)

        fun addForwardBufferingTime(
            builder: FlatBufferBuilder,
            forwardBufferingTime: Long
        ) = builder.addLong(3, forwardBufferingTime, 0L)

        fun addBackwardBufferingTime(
            builder: FlatBufferBuilder,
            backwardBufferingTime: Long
        ) = builder.addLong(4, backwardBufferingTime, 0L)

        fun addQualityLevel(builder: FlatBufferBuilder, qualityLevel: Int) =
            builder.addInt(5, qualityLevel, 0)

        fun addAdaptiveResolution(
            builder: FlatBufferBuilder,
            adaptiveResolution: Boolean
        ) = builder.addBoolean(6, adaptiveResolution, false)

        fun addDeferedCleanupTimeMs(
            builder: FlatBufferBuilder,
            deferedCleanupTimeMs: Long
        ) = builder.addLong(7, deferedCleanupTimeMs, 3000L)

        /**
         * The default 1.0 matches `pixelPerUnit`'s fallback of 1.0f, so a scale of 1 is left out
         * of the buffer.
         */
        fun addPixelPerUnit(builder: FlatBufferBuilder, pixelPerUnit: Float) =
            builder.addFloat(8, pixelPerUnit, 1.0)

        /**
         * The struct must be written into the builder right before this call, while the table is
         * still open, because `addStruct` accepts only the builder's current position rather than
         * copying data.
         */
        fun addCompositionSettings(
            builder: FlatBufferBuilder,
            compositionSettings: Int
        ) = builder.addStruct(9, compositionSettings, 0)

        fun addAudioFormat(builder: FlatBufferBuilder, audioFormat: Int) =
            builder.addStruct(10, audioFormat, 0)

        /**
         * Takes the offset of an `EncodingData` table that was ended before `startEngineSettings`,
         * since the builder rejects starting one table while another is open.
         */
        fun addEncoding(builder: FlatBufferBuilder, encoding: Int) =
            builder.addOffset(11, encoding, 0)

        fun addCapture(builder: FlatBufferBuilder, capture: Int) =
            builder.addOffset(12, capture, 0)

        fun endEngineSettings(builder: FlatBufferBuilder): Int = builder.endTable()
    }
}
