/*
 * Reads and writes one message table in the FlatBuffers binary format: instance members decode
 * fields in place from a ByteBuffer, and the companion builds new tables with a FlatBufferBuilder.
 * A reader starts at getRootAsMelodyMessage, which locates the table, and each accessor then looks
 * up its field through the table's vtable, returning the stored value, a child view or a schema
 * default when the field is absent. Writers build strings, vectors and child tables first, then
 * call createMelodyMessage (or startMelodyMessage, the add functions and endMelodyMessage), then a
 * finish function.
 */
package com.obdeno.melchi.melchiengine.schema.melody

import com.google.flatbuffers.Constants
import com.google.flatbuffers.FlatBufferBuilder
import com.google.flatbuffers.Table
import com.obdeno.melchi.melchiengine.schema.EngineSettings
import java.nio.ByteBuffer
import java.nio.ByteOrder

class MelodyMessage : Table() {

    /**
     * Points this view at the table starting at absolute position _i in _bb; the view holds no
     * data of its own.
     */
    fun __init(_i: Int, _bb: ByteBuffer) {
        __reset(_i, _bb)
    }

    /**
     * Returns this after re-pointing it, so one MelodyMessage object can be reused across many
     * tables without allocating.
     */
    fun __assign(_i: Int, _bb: ByteBuffer): MelodyMessage {
        __init(_i, _bb)
        return this
    }

    /**
     * Allocates a new EngineSettings on each read; the overload below takes an existing object to
     * reuse.
     */
    val engineSettings: EngineSettings?
        get() = engineSettings(EngineSettings())

    fun engineSettings(obj: EngineSettings): EngineSettings? {
        // Vtable slot 4 holds field 0; each field id n maps to slot 4 + 2n, and 0 means the field
        // was not written.
        val o = __offset(4)
        // The field stores a relative offset, and __indirect turns it into the absolute start of
        // the child table.
        return if (o != 0) obj.__assign(__indirect(o + bb_pos), bb) else null
    }

    val melodyUri: String?
        get() {
            val o = __offset(6)
            return if (o != 0) __string(o + bb_pos) else null
        }

    /**
     * Gives the raw UTF-8 bytes of the string with element size 1, without decoding them to a
     * String.
     */
    val melodyUriAsByteBuffer: ByteBuffer
        get() = __vector_as_bytebuffer(6, 1)

    fun melodyUriInByteBuffer(_bb: ByteBuffer): ByteBuffer {
        return __vector_in_bytebuffer(_bb, 6, 1)
    }

    val seekFrame: Double
        get() {
            val o = __offset(8)
            // An absent field reads as 0.0, the same default addSeekFrame omits when writing.
            return if (o != 0) bb.getDouble(o + bb_pos) else 0.0
        }

    fun nodes(j: Int): MelodyNode? {
        return nodes(MelodyNode(), j)
    }

    fun nodes(obj: MelodyNode, j: Int): MelodyNode? {
        val o = __offset(10)
        // Each element is a 4-byte relative offset, so element j sits at vector start + j * 4; j
        // is not checked and must stay below nodesLength.
        return if (o != 0) obj.__assign(__indirect(__vector(o) + j * 4), bb) else null
    }

    val nodesLength: Int
        get() {
            val o = __offset(10)
            // A missing vector and an empty one both report 0.
            return if (o != 0) __vector_len(o) else 0
        }

    /**
     * fonts and resources both hold MelodyResources tables but live in separate slots, 12 and 14.
     */
    fun fonts(j: Int): MelodyResources? {
        return fonts(MelodyResources(), j)
    }

    fun fonts(obj: MelodyResources, j: Int): MelodyResources? {
        val o = __offset(12)
        return if (o != 0) obj.__assign(__indirect(__vector(o) + j * 4), bb) else null
    }

    val fontsLength: Int
        get() {
            val o = __offset(12)
            return if (o != 0) __vector_len(o) else 0
        }

    fun resources(j: Int): MelodyResources? {
        return resources(MelodyResources(), j)
    }

    fun resources(obj: MelodyResources, j: Int): MelodyResources? {
        val o = __offset(14)
        return if (o != 0) obj.__assign(__indirect(__vector(o) + j * 4), bb) else null
    }

    val resourcesLength: Int
        get() {
            val o = __offset(14)
            return if (o != 0) __vector_len(o) else 0
        }

    fun userComps(j: Int): MelodyUserComposition? {
        return userComps(MelodyUserComposition(), j)
    }

    fun userComps(obj: MelodyUserComposition, j: Int): MelodyUserComposition? {
        val o = __offset(16)
        return if (o != 0) obj.__assign(__indirect(__vector(o) + j * 4), bb) else null
    }

    val userCompsLength: Int
        get() {
            val o = __offset(16)
            return if (o != 0) __vector_len(o) else 0
        }

    val deferedCleanupTimeMs: Long
        get() {
            val o = __offset(18)
            // Reads 8 bytes; an absent field gives 0, matching the default addDeferedCleanupTimeMs
            // skips.
            return if (o != 0) bb.getLong(o + bb_pos) else 0
        }

    val showGuideComposition: Boolean
        get() {
            val o = __offset(20)
            // Unlike the other flags this one defaults to true: an absent field (o == 0) reads as
            // true, matching the default in addShowGuideComposition.
            return o == 0 || 0.toByte() != bb.get(o + bb_pos)
        }

    val backgroundAudio: String?
        get() {
            val o = __offset(22)
            return if (o != 0) __string(o + bb_pos) else null
        }

    val backgroundAudioAsByteBuffer: ByteBuffer
        get() = __vector_as_bytebuffer(22, 1)

    fun backgroundAudioInByteBuffer(_bb: ByteBuffer): ByteBuffer {
        return __vector_in_bytebuffer(_bb, 22, 1)
    }

    val debuggable: Boolean
        get() {
            val o = __offset(24)
            // Absent reads as false; any nonzero stored byte counts as true.
            return o != 0 && 0.toByte() != bb.get(o + bb_pos)
        }

    val fetchFullData: Boolean
        get() {
            val o = __offset(26)
            return o != 0 && 0.toByte() != bb.get(o + bb_pos)
        }

    val disableUserComps: Boolean
        get() {
            val o = __offset(28)
            return o != 0 && 0.toByte() != bb.get(o + bb_pos)
        }

    companion object {
        /**
         * References a runtime marker function, so the code fails to build against a FlatBuffers
         * library that lacks it.
         */
        fun validateVersion() = Constants.FLATBUFFERS_1_12_0()
        fun getRootAsMelodyMessage(_bb: ByteBuffer): MelodyMessage = getRootAsMelodyMessage(_bb, MelodyMessage())
        fun getRootAsMelodyMessage(_bb: ByteBuffer, obj: MelodyMessage): MelodyMessage {
            // Switches the caller's buffer to little-endian, which the format requires; this
            // changes the buffer's own setting.
            _bb.order(ByteOrder.LITTLE_ENDIAN)
            // The first 4 bytes at the current position are the root offset; for example, position
            // 0 holding 16 puts the table at 16.
            return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb))
        }

        /**
         * Every offset argument must come from this same builder and be built before this call,
         * since a table cannot be started while another object is open.
         */
        fun createMelodyMessage(
            builder: FlatBufferBuilder, engineSettingsOffset: Int, melodyUriOffset: Int,
            seekFrame: Double, nodesOffset: Int, fontsOffset: Int, resourcesOffset: Int,
            userCompsOffset: Int, deferedCleanupTimeMs: Long, showGuideComposition: Boolean,
            backgroundAudioOffset: Int, debuggable: Boolean, fetchFullData: Boolean,
            disableUserComps: Boolean
        ): Int {
            // Reserves 13 vtable slots, one for each field id 0 to 12 used by the add functions.
            builder.startTable(13)
            // Fields are added largest first (8-byte, then 4-byte offsets, then 1-byte flags) to
            // reduce padding; slot ids, not this order, decide where readers find them.
            addDeferedCleanupTimeMs(builder, deferedCleanupTimeMs)
            addSeekFrame(builder, seekFrame)
            addBackgroundAudio(builder, backgroundAudioOffset)
            addUserComps(builder, userCompsOffset)
            addResources(builder, resourcesOffset)
            addFonts(builder, fontsOffset)
            addNodes(builder, nodesOffset)
            addMelodyUri(builder, melodyUriOffset)
            addEngineSettings(builder, engineSettingsOffset)
            addDisableUserComps(builder, disableUserComps)
            addFetchFullData(builder, fetchFullData)
            addDebuggable(builder, debuggable)
            addShowGuideComposition(builder, showGuideComposition)
            // Also checks that engineSettings was set, so an offset of 0 for it fails here.
            return endMelodyMessage(builder)
        }

        fun startMelodyMessage(builder: FlatBufferBuilder) = builder.startTable(13)
        fun addEngineSettings(builder: FlatBufferBuilder, engineSettings: Int) =
            builder.addOffset(0, engineSettings, 0)

        fun addMelodyUri(builder: FlatBufferBuilder, melodyUri: Int) = builder.addOffset(1, melodyUri, 0)
        fun addSeekFrame(builder: FlatBufferBuilder, seekFrame: Double) =
            builder.addDouble(2, seekFrame, 0.0)

        fun addNodes(builder: FlatBufferBuilder, nodes: Int) = builder.addOffset(3, nodes, 0)
        fun createNodesVector(builder: FlatBufferBuilder, data: IntArray): Int {
            builder.startVector(4, data.size, 4)
            // The builder writes back to front, so adding in reverse leaves data[0] at index 0.
            for (i in data.indices.reversed()) builder.addOffset(data[i])
            return builder.endVector()
        }

        /**
         * After this, add exactly numElems offsets in reverse order, then call endVector on the
         * builder.
         */
        fun startNodesVector(builder: FlatBufferBuilder, numElems: Int) =
            builder.startVector(4, numElems, 4)

        fun addFonts(builder: FlatBufferBuilder, fonts: Int) = builder.addOffset(4, fonts, 0)
        fun createFontsVector(builder: FlatBufferBuilder, data: IntArray): Int {
            builder.startVector(4, data.size, 4)
            for (i in data.indices.reversed()) builder.addOffset(data[i])
            return builder.endVector()
        }

        fun startFontsVector(builder: FlatBufferBuilder, numElems: Int) =
            builder.startVector(4, numElems, 4)

        fun addResources(builder: FlatBufferBuilder, resources: Int) =
            builder.addOffset(5, resources, 0)

        fun createResourcesVector(builder: FlatBufferBuilder, data: IntArray): Int {
            builder.startVector(4, data.size, 4)
            for (i in data.indices.reversed()) builder.addOffset(data[i])
            return builder.endVector()
        }

        fun startResourcesVector(builder: FlatBufferBuilder, numElems: Int) =
            builder.startVector(4, numElems, 4)

        fun addUserComps(builder: FlatBufferBuilder, userComps: Int) =
            builder.addOffset(6, userComps, 0)

        fun createUserCompsVector(builder: FlatBufferBuilder, data: IntArray): Int {
            builder.startVector(4, data.size, 4)
            for (i in data.indices.reversed()) builder.addOffset(data[i])
            return builder.endVector()
        }

        fun startUserCompsVector(builder: FlatBufferBuilder, numElems: Int) =
            builder.startVector(4, numElems, 4)

        fun addDeferedCleanupTimeMs(builder: FlatBufferBuilder, deferedCleanupTimeMs: Long) =
            builder.addLong(7, deferedCleanupTimeMs, 0)

        /**
         * Passing true, the default, writes nothing, and the reader still returns true.
         */
        fun addShowGuideComposition(
            builder: FlatBufferBuilder,
            showGuideComposition: Boolean
        ) = builder.addBoolean(8, showGuideComposition, true)

        fun addBackgroundAudio(builder: FlatBufferBuilder, backgroundAudio: Int) =
            builder.addOffset(9, backgroundAudio, 0)

        fun addDebuggable(builder: FlatBufferBuilder, debuggable: Boolean) =
            builder.addBoolean(10, debuggable, false)

        fun addFetchFullData(builder: FlatBufferBuilder, fetchFullData: Boolean) =
            builder.addBoolean(11, fetchFullData, false)

        fun addDisableUserComps(builder: FlatBufferBuilder, disableUserComps: Boolean) =
            builder.addBoolean(12, disableUserComps, false)

        fun endMelodyMessage(builder: FlatBufferBuilder): Int {
            val o = builder.endTable()
            // Fails unless vtable slot 4 (field 0) was written, so every finished message carries
            // engineSettings.
            builder.required(o, 4)  // engineSettings
            return o
        }

        /**
         * Writes the root offset that getRootAsMelodyMessage reads at the buffer's start.
         */
        fun finishMelodyMessageBuffer(builder: FlatBufferBuilder, offset: Int) =
            builder.finish(offset)

        /**
         * Puts a 4-byte length before the root offset, so a reader must skip those 4 bytes before
         * calling getRootAsMelodyMessage, which reads the root offset at the current position.
         */
        fun finishSizePrefixedMelodyMessageBuffer(builder: FlatBufferBuilder, offset: Int) =
            builder.finishSizePrefixed(offset)
    }
}
