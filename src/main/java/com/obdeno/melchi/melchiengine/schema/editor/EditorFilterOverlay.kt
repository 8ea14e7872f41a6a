/*
 * Reads and writes one overlay record in a FlatBuffers buffer: a kind code, blend, shape and
 * extent strings, an opacity, a color, point, center and ratio structs, and a vector of gradient
 * stops. Getters read straight from the buffer through the table's vtable, and fall back to a
 * default when a field is absent. Writing needs a fixed order: create the strings and the colors
 * vector first, then call startEditorFilterOverlay, the add calls, and endEditorFilterOverlay.
 */
package com.obdeno.melchi.melchiengine.schema.editor

import com.google.flatbuffers.Constants
import com.google.flatbuffers.FlatBufferBuilder
import com.google.flatbuffers.Table
import com.obdeno.melchi.melchiengine.schema.Color4f
import com.obdeno.melchi.melchiengine.schema.Vec2f
import java.nio.ByteBuffer
import java.nio.ByteOrder

@Suppress("unused")
class EditorFilterOverlay : Table() {

    fun __init(_i: Int, _bb: ByteBuffer) {
        __reset(_i, _bb)
    }
    fun __assign(_i: Int, _bb: ByteBuffer) : EditorFilterOverlay {
        __init(_i, _bb)
        return this
    }
    /**
     * The vtable offset is 4 + 2 × slot, so type (slot 0) is at 4 and colors (slot 9) is at 22; an
     * absent type reads as 0.
     */
    val type : Int get() {
        val o = __offset(4)
        return if (o != 0) bb.getInt(o + bb_pos) else 0
    }
    val blend : String? get() {
        val o = __offset(6)
        return if (o != 0) __string(o + bb_pos) else null
    }
    val blendAsByteBuffer : ByteBuffer get() = __vector_as_bytebuffer(6, 1)
    fun blendInByteBuffer(_bb: ByteBuffer) : ByteBuffer = __vector_in_bytebuffer(_bb, 6, 1)
    /**
     * The default 1.0f matches addOpacity, so writing 1.0 stores nothing yet still reads back as
     * 1.0.
     */
    val opacity : Float get() {
        val o = __offset(8)
        return if(o != 0) bb.getFloat(o + bb_pos) else 1.0f
    }
    val color : Color4f? get() = color(Color4f())
    /**
     * Reuses obj to avoid allocating; the color property makes a new Color4f on every call.
     */
    fun color(obj: Color4f) : Color4f? {
        val o = __offset(10)
        return if (o != 0) obj.__assign(o + bb_pos, bb) else null
    }
    val points : EditorFilterOverlayPoints? get() = points(EditorFilterOverlayPoints())
    fun points(obj: EditorFilterOverlayPoints) : EditorFilterOverlayPoints? {
        val o = __offset(12)
        return if (o != 0) obj.__assign(o + bb_pos, bb) else null
    }
    val center : Vec2f? get() = center(Vec2f())
    fun center(obj: Vec2f) : Vec2f? {
        val o = __offset(14)
        return if (o != 0) obj.__assign(o + bb_pos, bb) else null
    }
    val ratio : Vec2f? get() = ratio(Vec2f())
    fun ratio(obj: Vec2f) : Vec2f? {
        val o = __offset(16)
        return if (o != 0) obj.__assign(o + bb_pos, bb) else null
    }
    val shape : String? get() {
        val o = __offset(18)
        return if (o != 0) __string(o + bb_pos) else null
    }
    val shapeAsByteBuffer : ByteBuffer get() = __vector_as_bytebuffer(18, 1)
    fun shapeInByteBuffer(_bb: ByteBuffer) : ByteBuffer = __vector_in_bytebuffer(_bb, 18, 1)
    val extentKeyword : String? get() {
        val o = __offset(20)
        return if (o != 0) __string(o + bb_pos) else null
    }
    val extentKeywordAsByteBuffer : ByteBuffer get() = __vector_as_bytebuffer(20, 1)
    fun extentKeywordInByteBuffer(_bb: ByteBuffer) : ByteBuffer = __vector_in_bytebuffer(_bb, 20, 1)
    fun colors(j: Int) : EditorFilterOverlayGradientPoint? = colors(EditorFilterOverlayGradientPoint(), j)
    /**
     * The stride of 24 matches the gradient point struct size, so j = 2 reads at vector start +
     * 48; callers keep j below colorsLength.
     */
    fun colors(obj: EditorFilterOverlayGradientPoint, j: Int) : EditorFilterOverlayGradientPoint? {
        val o = __offset(22)
        return if (o != 0) obj.__assign(__vector(o) + j * 24, bb) else null
    }
    val colorsLength : Int get() {
        val o = __offset(22)
        return if (o != 0) __vector_len(o) else 0
    }

    companion object {
        fun validateVersion() = Constants.FLATBUFFERS_1_12_0()
        fun getRootAsEditorFilterOverlay(_bb: ByteBuffer): EditorFilterOverlay = getRootAsEditorFilterOverlay(_bb, EditorFilterOverlay())
        /**
         * Sets _bb to little-endian, then adds the root offset stored at the current position to
         * that position: position 8 holding 12 gives a table at 20.
         */
        fun getRootAsEditorFilterOverlay(_bb: ByteBuffer, obj: EditorFilterOverlay): EditorFilterOverlay {
            _bb.order(ByteOrder.LITTLE_ENDIAN)
            return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb))
        }
        fun startEditorFilterOverlay(builder: FlatBufferBuilder) = builder.startTable(10)
        /**
         * An add whose value equals its default writes nothing unless the builder forces defaults;
         * the getter returns that same default anyway.
         */
        fun addType(builder: FlatBufferBuilder, type: Int) = builder.addInt(0, type, 0)
        fun addBlend(builder: FlatBufferBuilder, blend: Int) = builder.addOffset(1, blend, 0)
        fun addOpacity(builder: FlatBufferBuilder, opacity: Float) = builder.addFloat(2, opacity, 1.0)
        /**
         * Takes the offset just returned by the struct's create call; the builder rejects a struct
         * that was not written immediately before this call.
         */
        fun addColor(builder: FlatBufferBuilder, color: Int) = builder.addStruct(3, color, 0)
        fun addPoints(builder: FlatBufferBuilder, points: Int) = builder.addStruct(4, points, 0)
        fun addCenter(builder: FlatBufferBuilder, center: Int) = builder.addStruct(5, center, 0)
        fun addRatio(builder: FlatBufferBuilder, ratio: Int) = builder.addStruct(6, ratio, 0)
        fun addShape(builder: FlatBufferBuilder, shape: Int) = builder.addOffset(7, shape, 0)
        fun addExtentKeyword(builder: FlatBufferBuilder, extentKeyword: Int) = builder.addOffset(8, extentKeyword, 0)
        fun addColors(builder: FlatBufferBuilder, colors: Int) = builder.addOffset(9, colors, 0)
        /**
         * Elements are 24 bytes, aligned to 4. The builder fills back to front, so create the
         * gradient points in reverse order, then call endVector.
         */
        fun startColorsVector(builder: FlatBufferBuilder, numElems: Int) = builder.startVector(24, numElems, 4)
        fun endEditorFilterOverlay(builder: FlatBufferBuilder) : Int {
            val o = builder.endTable()
            return o
        }
    }
}
