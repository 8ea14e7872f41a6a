/*
 * Reads and writes a one-field FlatBuffers table holding a text asset's text in slot 0. Writers
 * build the string first and pass its offset to createEditorRichText. Readers get null when the
 * field was left out.
 */
package com.obdeno.melchi.melchiengine.schema.editor

import com.google.flatbuffers.Constants
import com.google.flatbuffers.FlatBufferBuilder
import com.google.flatbuffers.Table
import java.nio.ByteBuffer

/**
 * Rich text of a text asset: the text it shows.
 */
@Suppress("unused")
class EditorRichText : Table() {
    fun __init(_i: Int, _bb: ByteBuffer) {
        __reset(_i, _bb)
    }

    fun __assign(_i: Int, _bb: ByteBuffer): EditorRichText {
        __init(_i, _bb)
        return this
    }

    val text: String?
        get() {
            val o = __offset(4)
            return if (o != 0) __string(o + bb_pos) else null
        }

    companion object {
        fun validateVersion() = Constants.FLATBUFFERS_1_12_0()
        fun createEditorRichText(builder: FlatBufferBuilder, textOffset: Int): Int {
            builder.startTable(1)
            // A textOffset of 0 is skipped as the default, leaving an empty table whose text reads
            // null.
            addText(builder, textOffset)
            return endEditorRichText(builder)
        }

        fun addText(builder: FlatBufferBuilder, text: Int) = builder.addOffset(0, text, 0)
        fun endEditorRichText(builder: FlatBufferBuilder): Int = builder.endTable()
    }
}
