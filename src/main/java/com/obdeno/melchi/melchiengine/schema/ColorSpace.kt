/*
 * Reads and writes an 8-byte FlatBuffers struct pairing a transfer function code at offset 0 with
 * a gamut code at offset 4. Both are plain ints, meant to hold ColorSpaceTransferFunction and
 * ColorSpaceGamut codes.
 */
package com.obdeno.melchi.melchiengine.schema

import com.google.flatbuffers.FlatBufferBuilder
import com.google.flatbuffers.Struct
import java.nio.ByteBuffer

@Suppress("unused")
class ColorSpace : Struct() {
    fun __init(_i: Int, _bb: ByteBuffer) {
        __reset(_i, _bb)
    }

    fun __assign(_i: Int, _bb: ByteBuffer): ColorSpace {
        __init(_i, _bb)
        return this
    }

    val transferFunction: Int
        get() = bb.getInt(bb_pos + 0)
    val gamut: Int
        get() = bb.getInt(bb_pos + 4)

    companion object {
        fun createColorSpace(builder: FlatBufferBuilder, transferFunction: Int, gamut: Int): Int {
            // Gamut is put first because the builder fills backwards, so transferFunction ends at
            // offset 0 as the getter expects.
            builder.prep(4, 8)
            builder.putInt(gamut)
            builder.putInt(transferFunction)
            return builder.offset()
        }
    }
}
