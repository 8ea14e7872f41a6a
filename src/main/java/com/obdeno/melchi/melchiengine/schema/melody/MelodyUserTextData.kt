/*
 * Reads and writes the FlatBuffers table for a text element's input, with uri in slot 0 and font
 * in slot 1. Writers build both strings first, then call createMelodyUserTextData. Either offset
 * may be 0 to leave that field out.
 */
package com.obdeno.melchi.melchiengine.schema.melody

import com.google.flatbuffers.Constants
import com.google.flatbuffers.FlatBufferBuilder
import com.google.flatbuffers.Table
import java.nio.ByteBuffer

/**
 * A text element's input: the text (uri) and the font it depends on. An absent uri keeps the
 * template's text.
 */
@Suppress("unused")
class MelodyUserTextData : Table() {
    fun __init(_i: Int, _bb: ByteBuffer) {
        __reset(_i, _bb)
    }

    fun __assign(_i: Int, _bb: ByteBuffer): MelodyUserTextData {
        __init(_i, _bb)
        return this
    }

    val uri: String?
        get() {
            val o = __offset(4)
            return if (o != 0) __string(o + bb_pos) else null
        }

    val font: String?
        get() {
            val o = __offset(6)
            return if (o != 0) __string(o + bb_pos) else null
        }

    companion object {
        fun validateVersion() = Constants.FLATBUFFERS_1_12_0()
        fun createMelodyUserTextData(builder: FlatBufferBuilder, uriOffset: Int, fontOffset: Int): Int {
            builder.startTable(2)
            addFont(builder, fontOffset)
            // A uriOffset of 0 is skipped as the default, so the reader sees a null uri.
            addUri(builder, uriOffset)
            return endMelodyUserTextData(builder)
        }

        fun addUri(builder: FlatBufferBuilder, uri: Int) = builder.addOffset(0, uri, 0)
        fun addFont(builder: FlatBufferBuilder, font: Int) = builder.addOffset(1, font, 0)
        fun endMelodyUserTextData(builder: FlatBufferBuilder): Int = builder.endTable()
    }
}
