/*
 * A fixed 8-byte FlatBuffers struct of two Ints, read at a known position and written inline with
 * `createFraction`.
 */
package com.obdeno.melchi.melchiengine.schema

import com.google.flatbuffers.FlatBufferBuilder
import com.google.flatbuffers.Struct
import java.nio.ByteBuffer

@Suppress("unused")
class Fraction : Struct() {
    fun __init(_i: Int, _bb: ByteBuffer) {
        __reset(_i, _bb)
    }

    fun __assign(_i: Int, _bb: ByteBuffer): Fraction {
        __init(_i, _bb)
        return this
    }

    val numerator: Int
        get() {
            return bb.getInt(bb_pos + 0)
        }
    val denominator: Int
        get() {
            return bb.getInt(bb_pos + 4)
        }

    companion object {
        fun createFraction(
            builder: FlatBufferBuilder,
            numerator: Int,
            denominator: Int
        ): Int {
            // Aligns to 4 and reserves 8 bytes. The builder fills back to front, so the
            // denominator is put first and the numerator ends up at offset 0, as the getters
            // expect.
            builder.prep(4, 8)
            builder.putInt(denominator)
            builder.putInt(numerator)
            return builder.offset()
        }
    }
}
