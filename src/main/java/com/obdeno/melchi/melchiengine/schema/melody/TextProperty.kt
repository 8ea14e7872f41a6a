/*
 * Reads and writes a FlatBuffers table with two string fields: text in slot 0 and font in slot 1.
 * Both strings must be created in the builder first, and their offsets passed to
 * createTextProperty, because strings cannot be written while a table is open.
 */
package com.obdeno.melchi.melchiengine.schema.melody

import com.google.flatbuffers.Constants
import com.google.flatbuffers.FlatBufferBuilder
import com.google.flatbuffers.Table
import java.nio.ByteBuffer

/**
 * A text node's text and the font it depends on.
 */
@Suppress("unused")
class TextProperty : Table() {
    fun __init(_i: Int, _bb: ByteBuffer) {
        __reset(_i, _bb)
    }

    fun __assign(_i: Int, _bb: ByteBuffer): TextProperty {
        __init(_i, _bb)
        return this
    }

    val text: String?
        get() {
            val o = __offset(4)
            // A missing field gives null, not an empty string.
            return if (o != 0) __string(o + bb_pos) else null
        }

    val font: String?
        get() {
            val o = __offset(6)
            return if (o != 0) __string(o + bb_pos) else null
        }

    companion object {
        fun validateVersion() = Constants.FLATBUFFERS_1_12_0()
        fun createTextProperty(builder: FlatBufferBuilder, textOffset: Int, fontOffset: Int): Int {
            builder.startTable(2)
            // The order of the add calls only changes where each value sits in the buffer, not
            // which slot it fills, so font may be added before text.
            addFont(builder, fontOffset)
            addText(builder, textOffset)
            return endTextProperty(builder)
        }

        /**
         * An offset of 0 equals the default and is not written, so that field then reads back as
         * null.
         */
        fun addText(builder: FlatBufferBuilder, text: Int) = builder.addOffset(0, text, 0)
        fun addFont(builder: FlatBufferBuilder, font: Int) = builder.addOffset(1, font, 0)
        fun endTextProperty(builder: FlatBufferBuilder): Int = builder.endTable()
    }
}
