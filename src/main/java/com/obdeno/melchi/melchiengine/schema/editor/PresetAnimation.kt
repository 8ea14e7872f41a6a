/*
 * Reads and writes the FlatBuffers table for a preset animation, with the file uri in slot 0 and
 * an int type in slot 1. Writers build the uri string first, then call createPresetAnimation;
 * readers get null or 0 for fields left out.
 */
package com.obdeno.melchi.melchiengine.schema.editor

import com.google.flatbuffers.Constants
import com.google.flatbuffers.FlatBufferBuilder
import com.google.flatbuffers.Table
import java.nio.ByteBuffer

/**
 * A preset animation of an asset: the animation file's uri and its type.
 */
@Suppress("unused")
class PresetAnimation : Table() {
    fun __init(_i: Int, _bb: ByteBuffer) {
        __reset(_i, _bb)
    }

    fun __assign(_i: Int, _bb: ByteBuffer): PresetAnimation {
        __init(_i, _bb)
        return this
    }

    val uri: String?
        get() {
            val o = __offset(4)
            return if (o != 0) __string(o + bb_pos) else null
        }

    val type: Int
        get() {
            val o = __offset(6)
            // A type written as 0 and an absent type both read 0, since addInt skips values equal
            // to the default, so the two cannot be told apart.
            return if (o != 0) bb.getInt(o + bb_pos) else 0
        }

    companion object {
        fun validateVersion() = Constants.FLATBUFFERS_1_12_0()
        fun createPresetAnimation(builder: FlatBufferBuilder, uriOffset: Int, type: Int): Int {
            builder.startTable(2)
            addType(builder, type)
            addUri(builder, uriOffset)
            return endPresetAnimation(builder)
        }

        fun addUri(builder: FlatBufferBuilder, uri: Int) = builder.addOffset(0, uri, 0)
        fun addType(builder: FlatBufferBuilder, type: Int) = builder.addInt(1, type, 0)
        fun endPresetAnimation(builder: FlatBufferBuilder): Int = builder.endTable()
    }
}
