/*
 * Reads and writes one editor asset record in a FlatBuffers buffer: the class is a movable view
 * over a table, and its companion object builds such tables. A reader gets a view from
 * getRootAsEditorAssetData, and each getter then looks up its field through the table's vtable and
 * falls back to a fixed default when the field is absent. A writer calls startEditorAssetData,
 * then the add methods, then endEditorAssetData. Strings, vectors and sub-tables must already
 * exist in the builder before startEditorAssetData, and struct values must be written inline while
 * the table is open.
 */
package com.obdeno.melchi.melchiengine.schema.editor

import com.google.flatbuffers.Constants
import com.google.flatbuffers.FlatBufferBuilder
import com.google.flatbuffers.Table
import com.obdeno.melchi.melchiengine.schema.Color4f
import com.obdeno.melchi.melchiengine.schema.OptionalInt64
import com.obdeno.melchi.melchiengine.schema.Transform
import java.nio.ByteBuffer
import java.nio.ByteOrder

@Suppress("unused")
class EditorAssetData : Table() {
    /**
     * __init and __assign point this view at table position _i inside _bb. Because __assign
     * returns this, one instance can be moved across many tables without new allocations.
     */
    fun __init(_i: Int, _bb: ByteBuffer) {
        __reset(_i, _bb)
    }

    fun __assign(_i: Int, _bb: ByteBuffer): EditorAssetData {
        __init(_i, _bb)
        return this
    }

    val id: String?
        get() {
            // A field's vtable slot is 4 + 2 × field index, so id (index 0) is at 4 and lottieText
            // (index 23) is at 50. __offset returns 0 when the field was never written, and the
            // getter then returns null.
            val o = __offset(4)
            return if (o != 0) __string(o + bb_pos) else null
        }
    /**
     * Exposes the raw UTF-8 bytes of id without decoding them into a String; the 1 is the element
     * size in bytes.
     */
    val idAsByteBuffer: ByteBuffer
        get() = __vector_as_bytebuffer(4, 1)

    /**
     * Reuses the caller's buffer, setting its range to the id bytes, instead of creating a new
     * ByteBuffer view.
     */
    fun idInByteBuffer(_bb: ByteBuffer): ByteBuffer {
        return __vector_in_bytebuffer(_bb, 4, 1)
    }

    val fileUri: String?
        get() {
            val o = __offset(6)
            return if (o != 0) __string(o + bb_pos) else null
        }
    val fileUriAsByteBuffer: ByteBuffer
        get() = __vector_as_bytebuffer(6, 1)

    fun fileUriInByteBuffer(_bb: ByteBuffer): ByteBuffer {
        return __vector_in_bytebuffer(_bb, 6, 1)
    }

    val layerType: Int
        get() {
            val o = __offset(8)
            // An absent scalar reads as its schema default, 0 here. The builder skips writing a
            // value equal to that default, so a stored 0 and a missing field cannot be told apart.
            return if (o != 0) bb.getInt(o + bb_pos) else 0
        }
    val layerHint: Int
        get() {
            val o = __offset(10)
            return if (o != 0) bb.getInt(o + bb_pos) else 0
        }
    val enableAudio: Boolean
        get() {
            val o = __offset(12)
            // Booleans occupy one byte, and any non-zero byte reads as true.
            return o != 0 && 0.toByte() != bb.get(o + bb_pos)
        }
    val startTimeUs: Long
        get() {
            val o = __offset(14)
            return if (o != 0) bb.getLong(o + bb_pos) else 0L
        }
    val endTimeUs: Long
        get() {
            val o = __offset(16)
            return if (o != 0) bb.getLong(o + bb_pos) else 0L
        }
    val zOrder: Float
        get() {
            val o = __offset(18)
            return if (o != 0) bb.getFloat(o + bb_pos) else 0.0f
        }
    val colorFilterStrength: Float
        get() {
            val o = __offset(20)
            // This 1.0f fallback matches the default passed in addColorFilterStrength, so writing
            // 1.0 stores nothing and still reads back as 1.0.
            return if (o != 0) bb.getFloat(o + bb_pos) else 1.0f
        }
    val footageStartTimeUs: Long
        get() {
            val o = __offset(22)
            return if (o != 0) bb.getLong(o + bb_pos) else 0L
        }

    fun getFootageEndTimeUs(): OptionalInt64? {
        return footageEndTimeUs(OptionalInt64())
    }

    /**
     * footageEndTimeUs is a struct stored inline, so its address is o + bb_pos with no __indirect.
     * A null result means it was never set, which keeps an unset end time distinct from 0.
     */
    fun footageEndTimeUs(obj: OptionalInt64): OptionalInt64? {
        val o = __offset(24)
        return if (o != 0) obj.__assign(o + bb_pos, bb) else null
    }

    val footageOffsetTimeUs: Long
        get() {
            val o = __offset(26)
            return if (o != 0) bb.getLong(o + bb_pos) else 0L
        }
    val footagePlaybackSpeed: Float
        get() {
            val o = __offset(28)
            return if (o != 0) bb.getFloat(o + bb_pos) else 1.0f
        }
    val footageAudioVolume: Float
        get() {
            val o = __offset(30)
            return if (o != 0) bb.getFloat(o + bb_pos) else 1.0f
        }
    val footageLoop: Boolean
        get() {
            val o = __offset(32)
            // The default is inverted here: a missing field reads true, matching addFootageLoop's
            // default of true, and only a stored zero byte reads false.
            return o == 0 || 0.toByte() != bb.get(o + bb_pos)
        }
    val audioFadeIn: Boolean
        get() {
            val o = __offset(34)
            return o != 0 && 0.toByte() != bb.get(o + bb_pos)
        }
    val audioFadeOut: Boolean
        get() {
            val o = __offset(36)
            return o != 0 && 0.toByte() != bb.get(o + bb_pos)
        }
    val audioTrackFadeOut: Boolean
        get() {
            val o = __offset(38)
            return o != 0 && 0.toByte() != bb.get(o + bb_pos)
        }

    fun getTransform(): Transform? {
        return transform(Transform())
    }

    fun transform(obj: Transform): Transform? {
        val o = __offset(40)
        return if (o != 0) obj.__assign(o + bb_pos, bb) else null
    }

    fun presetAnimations(j: Int): PresetAnimation? {
        return presetAnimations(PresetAnimation(), j)
    }

    fun presetAnimations(obj: PresetAnimation, j: Int): PresetAnimation? {
        val o = __offset(42)
        // Each vector entry is a 4-byte relative offset that __indirect follows to a
        // PresetAnimation table, so j = 2 reads the entry at vector start + 8. j is not
        // range-checked, so callers keep it below presetAnimationsLength.
        return if (o != 0) obj.__assign(__indirect(__vector(o) + j * 4), bb) else null
    }

    val presetAnimationsLength: Int
        get() {
            val o = __offset(42)
            return if (o != 0) __vector_len(o) else 0
        }

    fun getBackgroundColor(): Color4f? {
        return backgroundColor(Color4f())
    }

    fun backgroundColor(obj: Color4f): Color4f? {
        val o = __offset(44)
        return if (o != 0) obj.__assign(o + bb_pos, bb) else null
    }

    fun effects(j: Int): Int {
        val o = __offset(46)
        // Reads the int at vector start + 4 × j; when the vector is absent, any j yields 0.
        return if (o != 0) bb.getInt(__vector(o) + j * 4) else 0
    }

    val effectsLength: Int
        get() {
            val o = __offset(46)
            return if (o != 0) __vector_len(o) else 0
        }
    val effectsAsByteBuffer: ByteBuffer
        get() = __vector_as_bytebuffer(46, 4)

    fun effectsInByteBuffer(_bb: ByteBuffer): ByteBuffer {
        return __vector_in_bytebuffer(_bb, 46, 4)
    }

    /**
     * Allocates a new EditorRichText on every read; in loops, call richText(obj) with a reused
     * object instead.
     */
    val richText: EditorRichText?
        get() {
            return richText(EditorRichText())
        }

    fun richText(obj: EditorRichText): EditorRichText? {
        val o = __offset(48)
        // richText is a separate table reached through an offset, so unlike the struct fields it
        // needs __indirect.
        return if (o != 0) obj.__assign(__indirect(o + bb_pos), bb) else null
    }

    val lottieText: EditorLottieText?
        get() {
            return lottieText(EditorLottieText())
        }

    fun lottieText(obj: EditorLottieText): EditorLottieText? {
        val o = __offset(50)
        return if (o != 0) obj.__assign(__indirect(o + bb_pos), bb) else null
    }

    companion object {
        /**
         * Calls a marker method of the FlatBuffers runtime, so a runtime library lacking that
         * method fails at link time.
         */
        fun validateVersion() = Constants.FLATBUFFERS_1_12_0()
        fun getRootAsEditorAssetData(_bb: ByteBuffer): EditorAssetData {
            return getRootAsEditorAssetData(_bb, EditorAssetData())
        }

        fun getRootAsEditorAssetData(_bb: ByteBuffer, obj: EditorAssetData): EditorAssetData {
            // Changes the byte order of the caller's buffer as a side effect. The root offset is
            // read at the current position and added to it: position 0 holding 12 puts the table
            // at byte 12.
            _bb.order(ByteOrder.LITTLE_ENDIAN)
            return obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)
        }

        fun startEditorAssetData(builder: FlatBufferBuilder) {
            // Reserves 24 field slots, one for each index from 0 to 23 used by the add methods
            // below.
            builder.startTable(24)
        }

        fun addId(builder: FlatBufferBuilder, id: Int) {
            // Takes the offset returned by an earlier createString. Passing 0 equals the default,
            // so nothing is written and id stays absent.
            builder.addOffset(0, id, 0)
        }

        fun addFileUri(builder: FlatBufferBuilder, fileUri: Int) {
            builder.addOffset(1, fileUri, 0)
        }

        fun addLayerType(builder: FlatBufferBuilder, layerType: Int) {
            builder.addInt(2, layerType, 0)
        }

        fun addLayerHint(builder: FlatBufferBuilder, layerHint: Int) {
            builder.addInt(3, layerHint, 0)
        }

        fun addEnableAudio(builder: FlatBufferBuilder, enableAudio: Boolean) {
            builder.addBoolean(4, enableAudio, false)
        }

        fun addStartTimeUs(builder: FlatBufferBuilder, startTimeUs: Long) {
            builder.addLong(5, startTimeUs, 0)
        }

        fun addEndTimeUs(builder: FlatBufferBuilder, endTimeUs: Long) {
            builder.addLong(6, endTimeUs, 0)
        }

        fun addZOrder(builder: FlatBufferBuilder, zOrder: Float) {
            builder.addFloat(7, zOrder, 0.0)
        }

        fun addColorFilterStrength(builder: FlatBufferBuilder, colorFilterStrength: Float) {
            builder.addFloat(8, colorFilterStrength, 1.0)
        }

        fun addFootageStartTimeUs(builder: FlatBufferBuilder, footageStartTimeUs: Long) {
            builder.addLong(9, footageStartTimeUs, 0)
        }

        fun addFootageEndTimeUs(builder: FlatBufferBuilder, footageEndTimeUs: Int) {
            // The Int is the builder offset of a struct that was written inline just before this
            // call, while the table is still open.
            builder.addStruct(10, footageEndTimeUs, 0)
        }

        fun addFootageOffsetTimeUs(builder: FlatBufferBuilder, footageOffsetTimeUs: Long) {
            builder.addLong(11, footageOffsetTimeUs, 0)
        }

        fun addFootagePlaybackSpeed(builder: FlatBufferBuilder, footagePlaybackSpeed: Float) {
            builder.addFloat(12, footagePlaybackSpeed, 1.0)
        }

        fun addFootageAudioVolume(builder: FlatBufferBuilder, footageAudioVolume: Float) {
            builder.addFloat(13, footageAudioVolume, 1.0)
        }

        fun addFootageLoop(builder: FlatBufferBuilder, footageLoop: Boolean) {
            // Because the default is true, writing true stores nothing and only false takes space.
            builder.addBoolean(14, footageLoop, true)
        }

        fun addAudioFadeIn(builder: FlatBufferBuilder, audioFadeIn: Boolean) {
            builder.addBoolean(15, audioFadeIn, false)
        }

        fun addAudioFadeOut(builder: FlatBufferBuilder, audioFadeOut: Boolean) {
            builder.addBoolean(16, audioFadeOut, false)
        }

        fun addAudioTrackFadeOut(builder: FlatBufferBuilder, audioTrackFadeOut: Boolean) {
            builder.addBoolean(17, audioTrackFadeOut, false)
        }

        fun addTransform(builder: FlatBufferBuilder, transform: Int) {
            builder.addStruct(18, transform, 0)
        }

        fun addPresetAnimations(builder: FlatBufferBuilder, presetAnimations: Int) {
            builder.addOffset(19, presetAnimations, 0)
        }

        fun createPresetAnimationsVector(builder: FlatBufferBuilder, data: IntArray): Int {
            builder.startVector(4, data.size, 4)
            // The builder writes back to front, so elements are added in reverse to keep data[0]
            // as element 0: [a, b, c] is added as c, b, a.
            for (i in data.indices.reversed()) {
                builder.addOffset(data[i])
            }
            return builder.endVector()
        }

        fun startPresetAnimationsVector(builder: FlatBufferBuilder, numElems: Int) {
            // After this call, the caller adds numElems offsets in reverse order and then calls
            // endVector.
            builder.startVector(4, numElems, 4)
        }

        fun addBackgroundColor(builder: FlatBufferBuilder, backgroundColor: Int) {
            builder.addStruct(20, backgroundColor, 0)
        }

        fun addEffects(builder: FlatBufferBuilder, effects: Int) {
            builder.addOffset(21, effects, 0)
        }

        fun createEffectsVector(builder: FlatBufferBuilder, data: IntArray): Int {
            builder.startVector(4, data.size, 4)
            for (i in data.indices.reversed()) {
                builder.addInt(data[i])
            }
            return builder.endVector()
        }

        fun startEffectsVector(builder: FlatBufferBuilder, numElems: Int) {
            builder.startVector(4, numElems, 4)
        }

        fun addRichText(builder: FlatBufferBuilder, richText: Int) {
            builder.addOffset(22, richText, 0)
        }

        fun addLottieText(builder: FlatBufferBuilder, lottieText: Int) {
            builder.addOffset(23, lottieText, 0)
        }

        fun endEditorAssetData(builder: FlatBufferBuilder): Int {
            val o = builder.endTable()
            // required fails when id (vtable slot 4) was never added; every other field may be
            // absent.
            builder.required(o, 4) // id
            return o
        }
    }
}
