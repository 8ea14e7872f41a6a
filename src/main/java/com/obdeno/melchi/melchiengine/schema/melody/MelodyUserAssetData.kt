/*
 * Reads and builds one FlatBuffers table describing a user asset. It holds a uri string, three
 * inline TransformVector structs for position, scale and anchor point, a float rotation, an int
 * encodedOrigin and a 64-bit start time. Getters map each field to its vtable slot and fall back
 * to the schema default when the field is absent. The companion writes a table through
 * startMelodyUserAssetData, the add methods and endMelodyUserAssetData, with the uri string
 * created beforehand.
 */
package com.obdeno.melchi.melchiengine.schema.melody

import com.google.flatbuffers.Constants
import com.google.flatbuffers.FlatBufferBuilder
import com.google.flatbuffers.Table
import com.obdeno.melchi.melchiengine.schema.TransformVector
import java.nio.ByteBuffer
import java.nio.ByteOrder

@Suppress("unused")
class MelodyUserAssetData : Table() {
    fun __init(_i: Int, _bb: ByteBuffer) {
        __reset(
            _i,
            _bb
        )
    }

    fun __assign(_i: Int, _bb: ByteBuffer): MelodyUserAssetData {
        __init(
            _i,
            _bb
        )
        return this
    }

    val uri: String?
        get() {
            val o: Int = __offset(4)
            return if (o != 0) __string(o + bb_pos) else null
        }
    val uriAsByteBuffer: ByteBuffer
        get() {
            return __vector_as_bytebuffer(4, 1)
        }

    fun uriInByteBuffer(_bb: ByteBuffer): ByteBuffer {
        return __vector_in_bytebuffer(
            _bb,
            4,
            1
        )
    }

    val position: TransformVector?
        get() = position(TransformVector())
    /**
     * Structs are inline, so the struct starts at the field position with no __indirect. Each call
     * reassigns the passed object to point into this table.
     */
    fun position(obj: TransformVector): TransformVector? {
        val o: Int = __offset(6)
        return if (o != 0) obj.__assign(
            o + bb_pos,
            bb
        ) else null
    }

    val rotate: Float
        get() {
            val o: Int = __offset(8)
            return if (o != 0) bb.getFloat(o + bb_pos) else 0.0f
        }
    val scale: TransformVector?
        get() = scale(TransformVector())
    fun scale(obj: TransformVector): TransformVector? {
        val o: Int = __offset(10)
        return if (o != 0) obj.__assign(
            o + bb_pos,
            bb
        ) else null
    }

    val anchorPoint: TransformVector?
        get() = anchorPoint(TransformVector())
    fun anchorPoint(obj: TransformVector): TransformVector? {
        val o: Int = __offset(12)
        return if (o != 0) obj.__assign(
            o + bb_pos,
            bb
        ) else null
    }

    /**
     * The default is 1 rather than 0, matching the 1 passed to addEncodedOrigin. The writer skips
     * a stored 1 and this getter restores it, so both defaults must change together.
     */
    val encodedOrigin: Int
        get() {
            val o: Int = __offset(14)
            return if (o != 0) bb.getInt(o + bb_pos) else 1
        }
    val startTimeUs: Long
        get() {
            val o: Int = __offset(16)
            return if (o != 0) bb.getLong(o + bb_pos) else 0
        }

    companion object {
        fun validateVersion() = Constants.FLATBUFFERS_1_12_0()
        fun getRootAsMelodyUserAssetData(_bb: ByteBuffer): MelodyUserAssetData {
            return getRootAsMelodyUserAssetData(
                _bb,
                MelodyUserAssetData()
            )
        }

        fun getRootAsMelodyUserAssetData(
            _bb: ByteBuffer,
            obj: MelodyUserAssetData
        ): MelodyUserAssetData {
            _bb.order(ByteOrder.LITTLE_ENDIAN)
            return obj.__assign(
                _bb.getInt(_bb.position()) + _bb.position(),
                _bb
            )
        }

        fun startMelodyUserAssetData(builder: FlatBufferBuilder) =
            builder.startTable(7)

        fun addUri(builder: FlatBufferBuilder, uri: Int) =
            builder.addOffset(
                0,
                uri,
                0
            )

        /**
         * The TransformVector must be written immediately before this call while the table is
         * open. The same holds for addScale and addAnchorPoint.
         */
        fun addPosition(builder: FlatBufferBuilder, position: Int) = builder.addStruct(
            1,
            position,
            0
        )

        /**
         * The default is given as a double. A rotate of 0 is not stored and reads back as 0.0f.
         */
        fun addRotate(builder: FlatBufferBuilder, rotate: Float) = builder.addFloat(
            2,
            rotate,
            0.0
        )

        fun addScale(builder: FlatBufferBuilder, scale: Int) =
            builder.addStruct(
                3,
                scale,
                0
            )

        fun addAnchorPoint(builder: FlatBufferBuilder, anchorPoint: Int) =
            builder.addStruct(
                4,
                anchorPoint,
                0
            )

        fun addEncodedOrigin(builder: FlatBufferBuilder, encodedOrigin: Int) =
            builder.addInt(
                5,
                encodedOrigin,
                1
            )

        fun addStartTimeUs(builder: FlatBufferBuilder, startTimeUs: Long) = builder.addLong(
            6,
            startTimeUs,
            0
        )

        /**
         * No field is required, so a table with no adds still ends successfully and every getter
         * returns its default.
         */
        fun endMelodyUserAssetData(builder: FlatBufferBuilder): Int =
            builder.endTable()
    }
}
