/*
 * Reads and builds a FlatBuffers table with three fields: a capture type, an inline SizeI image
 * size and an image quality. Reading starts at getRootAsCaptureSettings, after which each getter
 * finds its field through the vtable. A getter returns 0, or null for the size, when its field is
 * absent. Building must call startCaptureSettings, then the add calls, then endCaptureSettings.
 */
package com.obdeno.melchi.melchiengine.schema

import com.google.flatbuffers.Constants
import com.google.flatbuffers.FlatBufferBuilder
import com.google.flatbuffers.Table
import java.nio.ByteBuffer
import java.nio.ByteOrder

@Suppress("unused")
class CaptureSettings : Table() {
    fun __init(_i: Int, _bb: ByteBuffer) {
        __reset(_i, _bb)
    }

    fun __assign(_i: Int, _bb: ByteBuffer): CaptureSettings {
        __init(_i, _bb)
        return this
    }

    val type: Int
        get() {
            val o = __offset(4)
            // __offset returns 0 when the vtable has no entry for the slot, so an unwritten type
            // reads as the default 0.
            return if (o != 0) bb.getInt(o + bb_pos) else 0
        }
    val imageSize: SizeI?
        get() = imageSize(SizeI())

    /**
     * The passed SizeI is reused. The struct is stored inline, so its position is the field
     * position itself and no offset has to be followed.
     */
    fun imageSize(obj: SizeI): SizeI? {
        val o = __offset(6)
        return if (o != 0) obj.__assign(o + bb_pos, bb) else null
    }
    val imageQuality: Int
        get() {
            val o = __offset(8)
            return if (o != 0) bb.getInt(o + bb_pos) else 0
        }

    companion object {
        fun validateVersion() = Constants.FLATBUFFERS_1_12_0()
        fun getRootAsCaptureSettings(_bb: ByteBuffer): CaptureSettings =
            getRootAsCaptureSettings(_bb, CaptureSettings())

        fun getRootAsCaptureSettings(_bb: ByteBuffer, obj: CaptureSettings): CaptureSettings {
            _bb.order(ByteOrder.LITTLE_ENDIAN)
            // The first int at the position is the root table's offset relative to that position.
            // For example, position 0 holding 12 puts the table at 12.
            return obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)
        }

        fun startCaptureSettings(builder: FlatBufferBuilder) = builder.startTable(3)
        /**
         * A value equal to the default 0 is not written unless the builder forces defaults, and
         * readers then get 0 back anyway.
         */
        fun addType(builder: FlatBufferBuilder, type: Int) = builder.addInt(
            0,
            type,
            0
        )

        fun addImageSize(builder: FlatBufferBuilder, imageSize: Int) = builder.addStruct(
            1,
            imageSize,
            0
        )

        fun addImageQuality(builder: FlatBufferBuilder, imageQuality: Int) = builder.addInt(
            2,
            imageQuality,
            0
        )

        fun endCaptureSettings(builder: FlatBufferBuilder): Int {
            val o = builder.endTable()
            // Vtable offset 6 is slot 1, which is imageSize (4 + 1×2), so ending the table without
            // addImageSize fails.
            builder.required(o, 6)
            return o
        }
    }
}
