/*
 * Reads and writes a 16-byte inline struct holding a start and an end Vec2f point.
 */
package com.obdeno.melchi.melchiengine.schema.editor

import com.google.flatbuffers.FlatBufferBuilder
import com.google.flatbuffers.Struct
import com.obdeno.melchi.melchiengine.schema.Vec2f
import java.nio.ByteBuffer

@Suppress("unused")
class EditorFilterOverlayPoints : Struct() {

    fun __init(_i: Int, _bb: ByteBuffer)  {
        __reset(_i, _bb)
    }
    fun __assign(_i: Int, _bb: ByteBuffer) : EditorFilterOverlayPoints {
        __init(_i, _bb)
        return this
    }
    val start : Vec2f get() = start(Vec2f())
    /**
     * start sits at byte 0 and end at byte 8, each stored as an x float then a y float.
     */
    fun start(obj: Vec2f) : Vec2f = obj.__assign(bb_pos + 0, bb)
    val end : Vec2f get() = end(Vec2f())
    fun end(obj: Vec2f) : Vec2f = obj.__assign(bb_pos + 8, bb)

    companion object {
        fun createEditorFilterOverlayPoints(builder: FlatBufferBuilder, start_x: Float, start_y: Float, end_x: Float, end_y: Float) : Int {
            // Written back to front: end_y, end_x, then start_y, start_x, so start_x lands at
            // offset 0; the inner prep calls align each 8-byte point to 4.
            builder.prep(4, 16)
            builder.prep(4, 8)
            builder.putFloat(end_y)
            builder.putFloat(end_x)
            builder.prep(4, 8)
            builder.putFloat(start_y)
            builder.putFloat(start_x)
            return builder.offset()
        }
    }
}
