/*
 * Reads and writes one 24-byte gradient stop stored inline: a color, a stop position, and a flag
 * saying whether the stop is set.
 */
package com.obdeno.melchi.melchiengine.schema.editor

import com.google.flatbuffers.FlatBufferBuilder
import com.google.flatbuffers.Struct
import com.obdeno.melchi.melchiengine.schema.Color4f
import java.nio.ByteBuffer

@Suppress("unused")
class EditorFilterOverlayGradientPoint : Struct() {

    fun __init(_i: Int, _bb: ByteBuffer)  {
        __reset(_i, _bb)
    }
    fun __assign(_i: Int, _bb: ByteBuffer) : EditorFilterOverlayGradientPoint {
        __init(_i, _bb)
        return this
    }
    val color : Color4f get() = color(Color4f())
    fun color(obj: Color4f) : Color4f = obj.__assign(bb_pos + 0, bb)
    /**
     * Layout: the color floats r, g, b, a sit at 0–15, stop at 16, the flag byte at 20, then 3 pad
     * bytes up to 24.
     */
    val stop : Float get() = bb.getFloat(bb_pos + 16)
    /**
     * Any nonzero byte reads as true.
     */
    val stopHasValue : Boolean get() = 0.toByte() != bb.get(bb_pos + 20)

    companion object {
        fun createEditorFilterOverlayGradientPoint(builder: FlatBufferBuilder, color_r: Float, color_g: Float, color_b: Float, color_a: Float, stop: Float, stopHasValue: Boolean) : Int {
            // The builder writes back to front, so fields go in reverse: pad and flag first, alpha
            // before red, which leaves red at offset 0.
            builder.prep(4, 24)
            builder.pad(3)
            builder.putBoolean(stopHasValue)
            builder.putFloat(stop)
            builder.prep(4, 16)
            builder.putFloat(color_a)
            builder.putFloat(color_b)
            builder.putFloat(color_g)
            builder.putFloat(color_r)
            return builder.offset()
        }
    }
}
