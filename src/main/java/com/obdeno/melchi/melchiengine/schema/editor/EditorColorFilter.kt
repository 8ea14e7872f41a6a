/*
 * Reads and writes a FlatBuffers table that holds a list of filter property tables and one
 * optional overlay table. Reading starts at getRootAsEditorColorFilter, which positions a reusable
 * view, and filters(j) and overlay then follow stored offsets to sub-tables. Writing needs the
 * filter vector and overlay table built first. They are then attached either through
 * createEditorColorFilter or through the start/add/end sequence.
 */
package com.obdeno.melchi.melchiengine.schema.editor

import com.google.flatbuffers.Constants
import com.google.flatbuffers.FlatBufferBuilder
import com.google.flatbuffers.Table
import java.nio.ByteBuffer
import java.nio.ByteOrder

@Suppress("unused")
class EditorColorFilter : Table() {
    fun __init(_i: Int, _bb: ByteBuffer) {
        __reset(_i, _bb)
    }

    fun __assign(_i: Int, _bb: ByteBuffer): EditorColorFilter {
        __init(_i, _bb)
        return this
    }

    fun filters(j: Int): EditorFilterProperty? {
        return filters(EditorFilterProperty(), j)
    }

    fun filters(obj: EditorFilterProperty, j: Int): EditorFilterProperty? {
        val o = __offset(4)
        // Entry j is a 4-byte offset at vector start + 4 × j, followed by __indirect. j is not
        // checked against filtersLength.
        return if (o != 0) obj.__assign(__indirect(__vector(o) + j * 4), bb) else null
    }

    val filtersLength: Int
        get() {
            val o = __offset(4)
            return if (o != 0) __vector_len(o) else 0
        }

    fun getOverlay(): EditorFilterOverlay? {
        return overlay(EditorFilterOverlay())
    }

    fun overlay(obj: EditorFilterOverlay): EditorFilterOverlay? {
        val o = __offset(6)
        // The overlay is a separate table, so its stored offset is followed with __indirect; the
        // result is null when no overlay was written.
        return if (o != 0) obj.__assign(__indirect(o + bb_pos), bb) else null
    }

    companion object {
        fun validateVersion() = Constants.FLATBUFFERS_1_12_0()
        fun getRootAsEditorColorFilter(_bb: ByteBuffer): EditorColorFilter {
            return getRootAsEditorColorFilter(_bb, EditorColorFilter())
        }

        fun getRootAsEditorColorFilter(
            _bb: ByteBuffer,
            obj: EditorColorFilter
        ): EditorColorFilter {
            _bb.order(ByteOrder.LITTLE_ENDIAN)
            return obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)
        }

        /**
         * Both offsets must already be finished in the builder. The order of the add calls does
         * not change where fields land, since each call names its slot index. An offset of 0
         * leaves that field absent.
         */
        fun createEditorColorFilter(
            builder: FlatBufferBuilder,
            filtersOffset: Int,
            overlayOffset: Int
        ): Int {
            builder.startTable(2)
            addOverlay(builder, overlayOffset)
            addFilters(builder, filtersOffset)
            return endEditorColorFilter(builder)
        }

        fun startEditorColorFilter(builder: FlatBufferBuilder) {
            builder.startTable(2)
        }

        fun addFilters(builder: FlatBufferBuilder, filters: Int) {
            builder.addOffset(0, filters, 0)
        }

        fun createFiltersVector(builder: FlatBufferBuilder, data: IntArray): Int {
            // Offsets are added from the last to the first because the builder fills backwards,
            // which leaves data[0] as element 0.
            builder.startVector(4, data.size, 4)
            for (i in data.indices.reversed()) {
                builder.addOffset(data[i])
            }
            return builder.endVector()
        }

        fun startFiltersVector(builder: FlatBufferBuilder, numElems: Int) {
            builder.startVector(4, numElems, 4)
        }

        fun addOverlay(builder: FlatBufferBuilder, overlay: Int) {
            builder.addOffset(1, overlay, 0)
        }

        fun endEditorColorFilter(builder: FlatBufferBuilder): Int {
            // No field is required, so an empty table is accepted.
            return builder.endTable()
        }
    }
}
