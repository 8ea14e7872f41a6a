/*
 * Reads and writes one node table in the FlatBuffers format: a required name string plus four
 * optional child tables for color, opacity, text and transform. Each accessor finds its field
 * through the vtable and returns null when the field is absent; the overloads that take an object
 * re-point it, while the getters allocate a new one on each read. MelodyMessage reaches these
 * nodes through its nodes vector, and the companion builds them with the same
 * create-or-start/add/end sequence.
 */
package com.obdeno.melchi.melchiengine.schema.melody

import com.google.flatbuffers.Constants
import com.google.flatbuffers.FlatBufferBuilder
import com.google.flatbuffers.Table
import java.nio.ByteBuffer
import java.nio.ByteOrder

class MelodyNode : Table() {

    fun __init(_i: Int, _bb: ByteBuffer) {
        __reset(_i, _bb)
    }

    /**
     * Returns this after re-pointing it, letting callers reuse one node object while looping over
     * a vector.
     */
    fun __assign(_i: Int, _bb: ByteBuffer): MelodyNode {
        __init(_i, _bb)
        return this
    }

    val name: String?
        get() {
            // Slot 4 is field 0; endMelodyNode requires it, so a null here means the buffer was
            // not built with this builder.
            val o = __offset(4)
            return if (o != 0) __string(o + bb_pos) else null
        }

    val nameAsByteBuffer: ByteBuffer
        get() = __vector_as_bytebuffer(4, 1)

    fun nameInByteBuffer(_bb: ByteBuffer): ByteBuffer =
        __vector_in_bytebuffer(_bb, 4, 1)

    val color: ColorProperty?
        get() = color(ColorProperty())

    /**
     * Follows the stored relative offset to the child table and points obj at it, or returns null
     * when the field is absent.
     */
    fun color(obj: ColorProperty): ColorProperty? {
        val o = __offset(6)
        return if (o != 0) obj.__assign(__indirect(o + bb_pos), bb) else null
    }

    val opacity: OpacityProperty?
        get() = opacity(OpacityProperty())

    fun opacity(obj: OpacityProperty): OpacityProperty? {
        val o = __offset(8)
        return if (o != 0) obj.__assign(__indirect(o + bb_pos), bb) else null
    }

    val text: TextProperty?
        get() = text(TextProperty())

    fun text(obj: TextProperty): TextProperty? {
        val o = __offset(10)
        return if (o != 0) obj.__assign(__indirect(o + bb_pos), bb) else null
    }

    val transform: TransformProperty?
        get() = transform(TransformProperty())

    fun transform(obj: TransformProperty): TransformProperty? {
        val o = __offset(12)
        return if (o != 0) obj.__assign(__indirect(o + bb_pos), bb) else null
    }

    companion object {
        fun validateVersion() = Constants.FLATBUFFERS_1_12_0()
        fun getRootAsMelodyNode(_bb: ByteBuffer): MelodyNode =
            getRootAsMelodyNode(_bb, MelodyNode())

        /**
         * Sets the caller's buffer to little-endian, then adds the 32-bit root offset at the
         * current position to that position to find the table.
         */
        fun getRootAsMelodyNode(_bb: ByteBuffer, obj: MelodyNode): MelodyNode {
            _bb.order(ByteOrder.LITTLE_ENDIAN)
            return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb))
        }

        /**
         * All five offsets must already exist in this builder; passing 0 for an optional field
         * leaves it absent, since 0 is its default.
         */
        fun createMelodyNode(
            builder: FlatBufferBuilder, nameOffset: Int, colorOffset: Int,
            opacityOffset: Int, textOffset: Int, transformOffset: Int
        ): Int {
            // Five slots cover field ids 0 to 4.
            builder.startTable(5)
            addTransform(builder, transformOffset)
            addText(builder, textOffset)
            addOpacity(builder, opacityOffset)
            addColor(builder, colorOffset)
            addName(builder, nameOffset)
            return endMelodyNode(builder)
        }

        fun startMelodyNode(builder: FlatBufferBuilder) = builder.startTable(5)
        fun addName(builder: FlatBufferBuilder, name: Int) = builder.addOffset(0, name, 0)
        fun addColor(builder: FlatBufferBuilder, color: Int) = builder.addOffset(1, color, 0)
        fun addOpacity(builder: FlatBufferBuilder, opacity: Int) =
            builder.addOffset(2, opacity, 0)

        fun addText(builder: FlatBufferBuilder, text: Int) = builder.addOffset(3, text, 0)
        fun addTransform(builder: FlatBufferBuilder, transform: Int) =
            builder.addOffset(4, transform, 0)

        fun endMelodyNode(builder: FlatBufferBuilder): Int {
            val o = builder.endTable()
            // Fails unless the name field (slot 4) was set, so a nameOffset of 0 is rejected.
            builder.required(o, 4)  // name
            return o
        }
    }
}
