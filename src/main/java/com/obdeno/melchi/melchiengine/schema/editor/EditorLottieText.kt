/*
 * Reads and writes the FlatBuffers table pairing a Lottie file's uri (slot 0) with its text (slot
 * 1). Writers build both strings first, since their offsets must exist before startTable, then
 * call createEditorLottieText. Readers get null for any field left out.
 */
package com.obdeno.melchi.melchiengine.schema.editor

import com.google.flatbuffers.Constants
import com.google.flatbuffers.FlatBufferBuilder
import com.google.flatbuffers.Table
import java.nio.ByteBuffer

/**
 * Text of a Lottie asset: the Lottie file's uri and the text it shows.
 */
@Suppress("unused")
class EditorLottieText : Table() {
    fun __init(_i: Int, _bb: ByteBuffer) {
        __reset(_i, _bb)
    }

    fun __assign(_i: Int, _bb: ByteBuffer): EditorLottieText {
        __init(_i, _bb)
        return this
    }

    val uri: String?
        get() {
            val o = __offset(4)
            return if (o != 0) __string(o + bb_pos) else null
        }

    val text: String?
        get() {
            val o = __offset(6)
            return if (o != 0) __string(o + bb_pos) else null
        }

    companion object {
        fun validateVersion() = Constants.FLATBUFFERS_1_12_0()
        fun createEditorLottieText(builder: FlatBufferBuilder, uriOffset: Int, textOffset: Int): Int {
            builder.startTable(2)
            // Passing 0 for either offset leaves that field out, because addOffset skips values
            // equal to the default 0.
            addText(builder, textOffset)
            addUri(builder, uriOffset)
            return endEditorLottieText(builder)
        }

        fun addUri(builder: FlatBufferBuilder, uri: Int) = builder.addOffset(0, uri, 0)
        fun addText(builder: FlatBufferBuilder, text: Int) = builder.addOffset(1, text, 0)
        fun endEditorLottieText(builder: FlatBufferBuilder): Int = builder.endTable()
    }
}
