/*
 * Reads and writes a FlatBuffers table of encoding settings: a file URI string, encoding type,
 * image quality and audio bit rate ints, an end-of-stream flag, and two inline structs, SizeI for
 * the image size and Fraction for the frame rate. Readers bind with getRootAsEncodingData and get
 * 0, false or null for absent fields. Writers use startEncodingData, the add calls and
 * endEncodingData, which requires both structs to be present.
 */
package com.obdeno.melchi.melchiengine.schema

import com.google.flatbuffers.Constants
import com.google.flatbuffers.FlatBufferBuilder
import com.google.flatbuffers.Table
import java.nio.ByteBuffer
import java.nio.ByteOrder

@Suppress("unused")
class EncodingData : Table() {
    fun __init(_i: Int, _bb: ByteBuffer) {
        __reset(_i, _bb)
    }

    fun __assign(_i: Int, _bb: ByteBuffer): EncodingData {
        __init(_i, _bb)
        return this
    }

    val fileUri: String?
        get() {
            val o = __offset(4)
            return if (o != 0) __string(o + bb_pos) else null
        }
    val fileUriAsByteBuffer: ByteBuffer
        get() = __vector_as_bytebuffer(4, 1)

    fun fileUriInByteBuffer(_bb: ByteBuffer): ByteBuffer {
        return __vector_in_bytebuffer(_bb, 4, 1)
    }

    val encodingType: Int
        get() {
            val o = __offset(6)
            return if (o != 0) bb!!.getInt(o + bb_pos) else 0
        }
    val imageSize: SizeI?
        get() = imageSize(SizeI())

    /**
     * Structs are stored inline in the table, so the accessor points straight at o + bb_pos with
     * no __indirect hop.
     */
    fun imageSize(obj: SizeI): SizeI? {
        val o = __offset(8)
        return if (o != 0) obj.__assign(o + bb_pos, bb) else null
    }

    val imageQuality: Int
        get() {
            val o = __offset(10)
            return if (o != 0) bb!!.getInt(o + bb_pos) else 0
        }
    val frameRate: Fraction?
        get() = frameRate(Fraction())

    fun frameRate(obj: Fraction): Fraction? {
        val o = __offset(12)
        return if (o != 0) obj.__assign(o + bb_pos, bb) else null
    }

    val audioBitRate: Int
        get() {
            val o = __offset(14)
            return if (o != 0) bb!!.getInt(o + bb_pos) else 0
        }
    val endOfStream: Boolean
        get() {
            val o = __offset(16)
            // Any nonzero stored byte reads as true; an absent field reads as false.
            return 0.toByte() != if (o != 0) bb!!.get(o + bb_pos) else 0.toByte()
        }

    companion object {
        fun validateVersion() = Constants.FLATBUFFERS_1_12_0()
        fun getRootAsEncodingData(_bb: ByteBuffer): EncodingData {
            return getRootAsEncodingData(_bb, EncodingData())
        }

        fun getRootAsEncodingData(_bb: ByteBuffer, obj: EncodingData): EncodingData {
            _bb.order(ByteOrder.LITTLE_ENDIAN)
            return obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)
        }

        fun startEncodingData(builder: FlatBufferBuilder) {
            // Reserves seven slots; there is no single-call creator, because the two structs must
            // be written inline while the table is open.
            builder.startTable(7)
        }

        fun addFileUri(builder: FlatBufferBuilder, fileUri: Int) {
            builder.addOffset(0, fileUri, 0)
        }

        fun addEncodingType(builder: FlatBufferBuilder, encodingType: Int) {
            builder.addInt(1, encodingType, 0)
        }

        /**
         * The struct must be the last thing written to the builder, created after
         * startEncodingData and right before this call, or the builder's inline check throws.
         */
        fun addImageSize(builder: FlatBufferBuilder, imageSize: Int) {
            builder.addStruct(2, imageSize, 0)
        }

        fun addImageQuality(builder: FlatBufferBuilder, imageQuality: Int) {
            builder.addInt(3, imageQuality, 0)
        }

        fun addFrameRate(builder: FlatBufferBuilder, frameRate: Int) {
            builder.addStruct(4, frameRate, 0)
        }

        fun addAudioBitRate(builder: FlatBufferBuilder, audioBitRate: Int) {
            builder.addInt(5, audioBitRate, 0)
        }

        /**
         * false matches the default and is not written, so only true takes space in the table.
         */
        fun addEndOfStream(builder: FlatBufferBuilder, endOfStream: Boolean) {
            builder.addBoolean(6, endOfStream, false)
        }

        fun endEncodingData(builder: FlatBufferBuilder): Int {
            val o = builder.endTable()
            builder.required(o, 8) // imageSize
            builder.required(o, 12) // frameRate
            return o
        }
    }
}
