/*
 * Reads and writes a FlatBuffers table describing an image: a type code, a byte vector of pixel
 * data, an inline size struct and a nested pixel type table. `getRootAsImageData` points an
 * instance at the root table, and each accessor resolves its field through the vtable. To build
 * one, create the data vector and the pixel type table first, then call `startImageData`, the add
 * methods and `endImageData`. The `SizeI` struct is written just before `addDimensions`.
 */
package com.obdeno.melchi.melchiengine.schema

import com.google.flatbuffers.Constants
import com.google.flatbuffers.FlatBufferBuilder
import com.google.flatbuffers.Table
import java.nio.ByteBuffer
import java.nio.ByteOrder

@Suppress("unused")
class ImageData : Table() {
    fun __init(_i: Int, _bb: ByteBuffer) {
        __reset(_i, _bb)
    }

    fun __assign(_i: Int, _bb: ByteBuffer): ImageData {
        __init(_i, _bb)
        return this
    }

    val type: Int
        get() {
            val o = __offset(4)
            return if (o != 0) bb.getInt(o + bb_pos) else 0
        }

    fun data(j: Int): UByte {
        val o = __offset(6)
        // `__vector` finds where the byte vector starts, and j is added to that as a byte index. A
        // missing field gives 0.
        return if (o != 0) bb.get(__vector(o) + j * 1)
            .toUByte() else 0.toUByte()
    }
    val dataLength: Int
        get() {
            val o = __offset(6)
            // Zero both for an absent field and for an empty vector.
            return if (o != 0) __vector_len(o) else 0
        }
    val dataAsByteBuffer: ByteBuffer
        get() {
            return __vector_as_bytebuffer(6, 1)
        }

    fun dataInByteBuffer(_bb: ByteBuffer): ByteBuffer {
        return __vector_in_bytebuffer(_bb, 6, 1)
    }

    val dimensions: SizeI? get() = dimensions(SizeI())
    fun dimensions(obj: SizeI): SizeI? {
        val o = __offset(8)
        return if (o != 0) obj.__assign(o + bb_pos, bb) else null
    }

    val pixelType: ImagePixelType? get() = pixelType(ImagePixelType())
    fun pixelType(obj: ImagePixelType): ImagePixelType? {
        val o = __offset(10)
        return if (o != 0) obj.__assign(__indirect(o + bb_pos), bb) else null
    }

    companion object {
        fun validateVersion() = Constants.FLATBUFFERS_1_12_0()
        fun getRootAsImageData(_bb: ByteBuffer): ImageData =
            getRootAsImageData(_bb, ImageData())

        fun getRootAsImageData(_bb: ByteBuffer, obj: ImageData): ImageData {
            _bb.order(ByteOrder.LITTLE_ENDIAN)
            return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb))
        }

        fun startImageData(builder: FlatBufferBuilder) = builder.startTable(4)
        fun addType(builder: FlatBufferBuilder, type: Int) = builder.addInt(0, type, 0)
        fun addData(builder: FlatBufferBuilder, data: Int) = builder.addOffset(1, data, 0)
        fun createDataVector(builder: FlatBufferBuilder, data: UByteArray): Int {
            builder.startVector(1, data.size, 1)
            // The builder fills its buffer from the end, so the bytes go in last to first to keep
            // their order. For example, [1,2,3] is written 3,2,1 and reads back as 1,2,3.
            for (i in data.size - 1 downTo 0) {
                builder.addByte(data[i].toByte())
            }
            return builder.endVector()
        }

        fun startDataVector(builder: FlatBufferBuilder, numElems: Int) =
            builder.startVector(1, numElems, 1)

        fun addDimensions(builder: FlatBufferBuilder, dimensions: Int) =
            builder.addStruct(2, dimensions, 0)

        fun addPixelType(builder: FlatBufferBuilder, pixelType: Int) =
            builder.addOffset(3, pixelType, 0)

        fun endImageData(builder: FlatBufferBuilder): Int = builder.endTable()
    }
}
