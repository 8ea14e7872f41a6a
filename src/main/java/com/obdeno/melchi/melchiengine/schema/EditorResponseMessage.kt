/*
 * Reads and writes a FlatBuffers table holding a message id string, an engine mode int, a pts long
 * and a vector of EditorResponseAssetData tables. getRootAsEditorResponseMessage binds an instance
 * to a buffer, and each getter finds its field through the vtable, giving null or 0 when the field
 * is absent. Writers build the string and the asset vector first, pass their offsets to
 * createEditorResponseMessage or to the start/add/end calls, then finish the buffer.
 */
package com.obdeno.melchi.melchiengine.schema

import com.google.flatbuffers.Constants
import com.google.flatbuffers.FlatBufferBuilder
import com.google.flatbuffers.Table
import java.nio.ByteBuffer
import java.nio.ByteOrder

@Suppress("unused")
class EditorResponseMessage : Table() {
    /**
     * Points this accessor at table position _i in _bb; __assign does the same and returns this,
     * so one instance can be reused for many tables without new allocations.
     */
    fun __init(_i: Int, _bb: ByteBuffer) {
        __reset(_i, _bb)
    }

    fun __assign(_i: Int, _bb: ByteBuffer): EditorResponseMessage {
        __init(_i, _bb)
        return this
    }

    val applicationMessageId: String?
        get() {
            val o = __offset(4)
            return if (o != 0) __string(o + bb_pos) else null
        }
    val applicationMessageIdAsByteBuffer: ByteBuffer
        get() = __vector_as_bytebuffer(4, 1)

    fun applicationMessageIdInByteBuffer(_bb: ByteBuffer): ByteBuffer {
        return __vector_in_bytebuffer(_bb, 4, 1)
    }

    val engineMode: Int
        get() {
            val o = __offset(6)
            return if (o != 0) bb!!.getInt(o + bb_pos) else 0
        }
    val pts: Long
        get() {
            val o = __offset(8)
            return if (o != 0) bb!!.getLong(o + bb_pos) else 0L
        }

    fun assets(j: Int): EditorResponseAssetData? {
        return assets(EditorResponseAssetData(), j)
    }

    /**
     * Element j is a 4-byte relative offset stored at the vector start plus j*4, which __indirect
     * follows to the asset table; j is not checked, so keep it below assetsLength.
     */
    fun assets(obj: EditorResponseAssetData, j: Int): EditorResponseAssetData? {
        val o = __offset(10)
        var res: EditorResponseAssetData? = null
        if (o != 0) {
            res = obj.__assign(__indirect(__vector(o) + j * 4), bb)
        }
        return res
    }

    val assetsLength: Int
        get() {
            val o = __offset(10)
            return if (o != 0) __vector_len(o) else 0
        }

    companion object {
        fun validateVersion() = Constants.FLATBUFFERS_1_12_0()
        fun getRootAsEditorResponseMessage(_bb: ByteBuffer): EditorResponseMessage {
            return getRootAsEditorResponseMessage(
                _bb,
                EditorResponseMessage()
            )
        }

        fun getRootAsEditorResponseMessage(
            _bb: ByteBuffer,
            obj: EditorResponseMessage
        ): EditorResponseMessage {
            // Sets little-endian on the caller's buffer, then adds the root offset stored at the
            // current position to that position: position 0 holding 16 places the table at 16.
            _bb.order(ByteOrder.LITTLE_ENDIAN)
            return obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)
        }

        fun createEditorResponseMessage(
            builder: FlatBufferBuilder,
            applicationMessageIdOffset: Int,
            engineMode: Int,
            pts: Long,
            assetsOffset: Int
        ): Int {
            // The long goes in before the 4-byte values to keep padding low; a 0 offset or a zero
            // value matches the default and is not stored, so its getter returns null or 0.
            builder.startTable(4)
            addPts(builder, pts)
            addAssets(builder, assetsOffset)
            addEngineMode(builder, engineMode)
            addApplicationMessageId(builder, applicationMessageIdOffset)
            return endEditorResponseMessage(builder)
        }

        fun startEditorResponseMessage(builder: FlatBufferBuilder) {
            builder.startTable(4)
        }

        fun addApplicationMessageId(builder: FlatBufferBuilder, applicationMessageId: Int) {
            builder.addOffset(0, applicationMessageId, 0)
        }

        fun addEngineMode(builder: FlatBufferBuilder, engineMode: Int) {
            builder.addInt(1, engineMode, 0)
        }

        fun addPts(builder: FlatBufferBuilder, pts: Long) {
            builder.addLong(2, pts, 0)
        }

        fun addAssets(builder: FlatBufferBuilder, assets: Int) {
            builder.addOffset(3, assets, 0)
        }

        /**
         * The builder writes back to front, so offsets are added in reverse to leave data[0]
         * first; each must point at an asset table already built, and this must run before the
         * message table is started.
         */
        fun createAssetsVector(builder: FlatBufferBuilder, data: IntArray): Int {
            builder.startVector(4, data.size, 4)
            for (i in data.indices.reversed()) {
                builder.addOffset(data[i])
            }
            return builder.endVector()
        }

        fun startAssetsVector(builder: FlatBufferBuilder, numElems: Int) {
            builder.startVector(4, numElems, 4)
        }

        fun endEditorResponseMessage(builder: FlatBufferBuilder): Int {
            return builder.endTable()
        }

        fun finishEditorResponseMessageBuffer(builder: FlatBufferBuilder, offset: Int) {
            builder.finish(offset)
        }

        fun finishSizePrefixedEditorResponseMessageBuffer(
            builder: FlatBufferBuilder,
            offset: Int
        ) {
            // Writes a 4-byte length before the data; getRoot reads at the buffer position, so a
            // reader must step past that prefix first.
            builder.finishSizePrefixed(offset)
        }
    }
}
