/*
 * Reads and writes a fixed 12-byte FlatBuffers struct of three ints: sample rate at offset 0,
 * bytes per sample at 4 and channel count at 8. A reader is first pointed at a buffer position
 * through __assign, and the getters then read straight from that position.
 */
package com.obdeno.melchi.melchiengine.schema

import com.google.flatbuffers.FlatBufferBuilder
import com.google.flatbuffers.Struct
import java.nio.ByteBuffer

@Suppress("unused")
class AudioFormat : Struct() {
    fun __init(_i: Int, _bb: ByteBuffer) {
        __reset(_i, _bb)
    }

    fun __assign(_i: Int, _bb: ByteBuffer): AudioFormat {
        __init(_i, _bb)
        return this
    }

    val sampleRate: Int
        get() = bb.getInt(bb_pos + 0)
    val bytePerSample: Int
        get() = bb.getInt(bb_pos + 4)
    val channelCount: Int
        get() = bb.getInt(bb_pos + 8)

    companion object {
        fun createAudioFormat(
            builder: FlatBufferBuilder,
            sampleRate: Int,
            bytePerSample: Int,
            channelCount: Int,
        ): Int {
            // The builder fills backwards, so the fields are put in reverse order to leave
            // sampleRate at offset 0. prep aligns to 4 and reserves the 12 bytes.
            builder.prep(4, 12)
            builder.putInt(channelCount)
            builder.putInt(bytePerSample)
            builder.putInt(sampleRate)
            return builder.offset()
        }
    }
}
