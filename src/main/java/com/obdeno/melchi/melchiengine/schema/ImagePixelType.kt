/*
 * Reads and writes a FlatBuffers table with a color type and an inline color space struct. Writers
 * call startImagePixelType, then the add functions, then endImagePixelType, and readers start from
 * getRootAsImagePixelType.
 */
package com.obdeno.melchi.melchiengine.schema

import com.google.flatbuffers.Constants
import com.google.flatbuffers.FlatBufferBuilder
import com.google.flatbuffers.Table
import java.nio.ByteBuffer
import java.nio.ByteOrder

class ImagePixelType : Table() {
    fun __init(_i: Int, _bb: ByteBuffer) {
        __reset(_i, _bb)
    }

    fun __assign(_i: Int, _bb: ByteBuffer): ImagePixelType {
        __init(_i, _bb)
        return this
    }

    /**
     * color type
     */
    val colorType: Int
        get() {
            val o: Int = __offset(4)
            // A zero vtable offset means the field was absent, which gives the default 0.
            return if (o != 0) {
                bb.getInt(o + bb_pos)
            } else {
                0
            }
        }

    /**
     * color space
     */
    val colorSpace: ColorSpace?
        get() = colorSpace(ColorSpace())

    /**
     * Reusing obj avoids an allocation on each read; null means the field is absent.
     */
    fun colorSpace(obj: ColorSpace): ColorSpace? {
        val o: Int = __offset(6)
        return if (o != 0) {
            obj.__assign(o + bb_pos, bb)
        } else {
            null
        }
    }

    companion object {
        fun validateVersion() {
            Constants.FLATBUFFERS_1_12_0()
        }

        fun getRootAsImagePixelType(_bb: ByteBuffer): ImagePixelType {
            return getRootAsImagePixelType(_bb, ImagePixelType())
        }

        fun getRootAsImagePixelType(_bb: ByteBuffer, obj: ImagePixelType): ImagePixelType {
            // Changes the caller's buffer byte order, then adds the stored root offset to position
            // to find the table.
            _bb.order(ByteOrder.LITTLE_ENDIAN)
            return obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)
        }

        fun startImagePixelType(builder: FlatBufferBuilder) {
            builder.startTable(2)
        }

        fun addColorType(builder: FlatBufferBuilder, colorType: Int) {
            // A value equal to the default 0 may be left out of the buffer, and readers get 0
            // either way.
            builder.addInt(0, colorType, 0)
        }

        fun addColorSpace(builder: FlatBufferBuilder, colorSpace: Int) {
            // The struct must be built just before this call, while the table is still open.
            builder.addStruct(1, colorSpace, 0)
        }

        fun endImagePixelType(builder: FlatBufferBuilder): Int {
            val o = builder.endTable()
            return o
        }
    }
}
