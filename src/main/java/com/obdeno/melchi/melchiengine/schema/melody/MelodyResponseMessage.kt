/*
 * Reads and builds the root FlatBuffers table of a melody response. It holds a nested engine
 * response table, an inline size struct, three doubles, four vectors of child tables and an image
 * table. Readers start at getRootAsMelodyResponseMessage and call the accessors, each of which
 * resolves its slot through the vtable and returns null, 0.0 or 0 when the field is absent.
 * Writers first build every child table, vector and the image. They then call
 * startMelodyResponseMessage, the add methods and endMelodyResponseMessage, and finally a finish
 * method to write the root offset.
 */
package com.obdeno.melchi.melchiengine.schema.melody

import com.google.flatbuffers.Constants
import com.google.flatbuffers.FlatBufferBuilder
import com.google.flatbuffers.Table
import com.obdeno.melchi.melchiengine.schema.EngineResponseMessage
import com.obdeno.melchi.melchiengine.schema.ImageData
import com.obdeno.melchi.melchiengine.schema.SizeI
import java.nio.ByteBuffer
import java.nio.ByteOrder

@Suppress("unused")
class MelodyResponseMessage : Table() {
    fun __init(_i: Int, _bb: ByteBuffer) {
        __reset(
            _i,
            _bb
        )
    }

    fun __assign(_i: Int, _bb: ByteBuffer): MelodyResponseMessage {
        __init(_i, _bb)
        return this
    }

    val engineResponse: EngineResponseMessage?
        get() = engineResponse(EngineResponseMessage())
    /**
     * Slot 4 holds a relative offset to a separate table, so __indirect follows it to the child's
     * absolute position. The property form allocates a new EngineResponseMessage on every read,
     * while this overload refills the object passed in.
     */
    fun engineResponse(obj: EngineResponseMessage): EngineResponseMessage? {
        val o: Int = __offset(4)
        return if (o != 0) obj.__assign(
            __indirect(o + bb_pos),
            bb
        ) else null
    }

    val compositionSize: SizeI?
        get() = compositionSize(SizeI())
    /**
     * There is no __indirect here. A struct is stored inline in the table, so the field position
     * itself is where the struct starts.
     */
    fun compositionSize(obj: SizeI): SizeI? {
        val o: Int = __offset(6)
        return if (o != 0) obj.__assign(
            o + bb_pos,
            bb
        ) else null
    }

    /**
     * An absent value and an explicitly stored 0.0 read the same, since addFramePerSeconds skips
     * values equal to its 0.0 default.
     */
    val framePerSeconds: Double
        get() {
            val o: Int = __offset(8)
            return if (o != 0) bb.getDouble(o + bb_pos) else 0.0
        }
    val inFrame: Double
        get() {
            val o: Int = __offset(10)
            return if (o != 0) bb.getDouble(o + bb_pos) else 0.0
        }
    val outFrame: Double
        get() {
            val o: Int = __offset(12)
            return if (o != 0) bb.getDouble(o + bb_pos) else 0.0
        }

    fun nodes(j: Int): MelodyNode? = nodes(
        MelodyNode(),
        j
    )

    /**
     * __vector gives the start of the element data, and each element is a 4-byte offset, so
     * element j sits j * 4 bytes in before __indirect follows it. For j = 2 that is 8 bytes. j is
     * not range-checked, so callers keep it below nodesLength.
     */
    fun nodes(obj: MelodyNode, j: Int): MelodyNode? {
        val o: Int = __offset(14)
        return if (o != 0) {
            obj.__assign(
                __indirect(__vector(o) + j * 4),
                bb
            )
        } else null
    }

    /**
     * Returns 0 both for a missing vector and for an empty one.
     */
    val nodesLength: Int
        get() {
            val o: Int = __offset(14)
            return if (o != 0) __vector_len(o) else 0
        }

    fun resources(j: Int): MelodyResources? = resources(
        MelodyResources(),
        j
    )

    fun resources(obj: MelodyResources, j: Int): MelodyResources? {
        val o: Int = __offset(16)
        return if (o != 0) {
            obj.__assign(
                __indirect(__vector(o) + j * 4),
                bb
            )
        } else null
    }

    val resourcesLength: Int
        get() {
            val o: Int = __offset(16)
            return if (o != 0) __vector_len(o) else 0
        }

    fun userComps(j: Int): MelodyUserComposition? = userComps(
        MelodyUserComposition(),
        j
    )

    fun userComps(obj: MelodyUserComposition, j: Int): MelodyUserComposition? {
        val o: Int = __offset(18)
        return if (o != 0) {
            obj.__assign(
                __indirect(__vector(o) + j * 4),
                bb
            )
        } else null
    }

    val userCompsLength: Int
        get() {
            val o: Int = __offset(18)
            return if (o != 0) __vector_len(o) else 0
        }

    fun guideComps(j: Int): MelodyGuideComposition? = guideComps(
        MelodyGuideComposition(),
        j
    )

    fun guideComps(obj: MelodyGuideComposition, j: Int): MelodyGuideComposition? {
        val o: Int = __offset(20)
        return if (o != 0) {
            obj.__assign(
                __indirect(__vector(o) + j * 4),
                bb
            )
        } else null
    }

    val guideCompsLength: Int
        get() {
            val o: Int = __offset(20)
            return if (o != 0) __vector_len(o) else 0
        }
    val image: ImageData?
        get() = image(ImageData())
    fun image(obj: ImageData): ImageData? {
        val o: Int = __offset(22)
        return if (o != 0) obj.__assign(
            __indirect(o + bb_pos),
            bb
        ) else null
    }

    companion object {
        fun validateVersion() = Constants.FLATBUFFERS_1_12_0()
        fun getRootAsMelodyResponseMessage(_bb: ByteBuffer): MelodyResponseMessage =
            getRootAsMelodyResponseMessage(
                _bb,
                MelodyResponseMessage()
            )

        /**
         * Changes the byte order of _bb itself and reads the root offset at its current position.
         * A buffer from finishSizePrefixedMelodyResponseMessageBuffer must first have its position
         * moved past the 4-byte size.
         */
        fun getRootAsMelodyResponseMessage(
            _bb: ByteBuffer,
            obj: MelodyResponseMessage
        ): MelodyResponseMessage {
            _bb.order(ByteOrder.LITTLE_ENDIAN)
            return obj.__assign(
                _bb.getInt(_bb.position()) + _bb.position(),
                _bb
            )
        }

        /**
         * Ten slots, indexes 0 to 9, match the vtable offsets 4 through 22 that the getters read.
         */
        fun startMelodyResponseMessage(builder: FlatBufferBuilder) = builder.startTable(10)
        fun addEngineResponse(builder: FlatBufferBuilder, engineResponse: Int) =
            builder.addOffset(
                0,
                engineResponse,
                0
            )

        /**
         * A struct is written in place, not referenced, so the SizeI must be serialized
         * immediately before this call while the table is open. The builder fails otherwise.
         */
        fun addCompositionSize(builder: FlatBufferBuilder, compositionSize: Int) =
            builder.addStruct(
                1,
                compositionSize,
                0
            )

        fun addFramePerSeconds(builder: FlatBufferBuilder, framePerSeconds: Double) =
            builder.addDouble(
                2,
                framePerSeconds,
                0.0
            )

        fun addInFrame(builder: FlatBufferBuilder, inFrame: Double) = builder.addDouble(
            3,
            inFrame,
            0.0
        )

        fun addOutFrame(builder: FlatBufferBuilder, outFrame: Double) = builder.addDouble(
            4,
            outFrame,
            0.0
        )

        fun addNodes(builder: FlatBufferBuilder, nodes: Int) =
            builder.addOffset(
                5,
                nodes,
                0
            )

        /**
         * The builder writes back to front, so adding in reverse index order leaves data[0] first.
         * For data [a, b, c] the adds go c, b, a, and nodes(0) returns a. Every entry must be a
         * finished table offset.
         */
        fun createNodesVector(builder: FlatBufferBuilder, data: IntArray): Int {
            builder.startVector(
                4,
                data.size,
                4
            )
            for (i in data.indices.reversed()) {
                builder.addOffset(data[i])
            }
            return builder.endVector()
        }

        /**
         * For callers that add element offsets themselves: they must add numElems offsets in
         * reverse order and then call endVector on the builder.
         */
        fun startNodesVector(builder: FlatBufferBuilder, numElems: Int) = builder.startVector(
            4,
            numElems,
            4
        )

        fun addResources(builder: FlatBufferBuilder, resources: Int) =
            builder.addOffset(
                6,
                resources,
                0
            )

        fun createResourcesVector(builder: FlatBufferBuilder, data: IntArray): Int {
            builder.startVector(
                4,
                data.size,
                4
            )
            for (i in data.indices.reversed()) {
                builder.addOffset(data[i])
            }
            return builder.endVector()
        }

        fun startResourcesVector(builder: FlatBufferBuilder, numElems: Int) = builder.startVector(
            4,
            numElems,
            4
        )

        fun addUserComps(builder: FlatBufferBuilder, userComps: Int) =
            builder.addOffset(
                7,
                userComps,
                0
            )

        fun createUserCompsVector(builder: FlatBufferBuilder, data: IntArray): Int {
            builder.startVector(
                4,
                data.size,
                4
            )
            for (i in data.indices.reversed()) {
                builder.addOffset(data[i])
            }
            return builder.endVector()
        }

        fun startUserCompsVector(builder: FlatBufferBuilder, numElems: Int) = builder.startVector(
            4,
            numElems,
            4
        )

        fun addGuideComps(builder: FlatBufferBuilder, guideComps: Int) =
            builder.addOffset(
                8,
                guideComps,
                0
            )

        fun createGuideCompsVector(builder: FlatBufferBuilder, data: IntArray): Int {
            builder.startVector(
                4,
                data.size,
                4
            )
            for (i in data.indices.reversed()) {
                builder.addOffset(data[i])
            }
            return builder.endVector()
        }

        fun startGuideCompsVector(builder: FlatBufferBuilder, numElems: Int) = builder.startVector(
            4,
            numElems,
            4
        )

        fun addImage(builder: FlatBufferBuilder, image: Int) =
            builder.addOffset(
                9,
                image,
                0
            )

        /**
         * Fails unless both engine_response and composition_size were added. The other eight
         * fields may be left out.
         */
        fun endMelodyResponseMessage(builder: FlatBufferBuilder): Int {
            val o = builder.endTable()
            builder.required(
                o,
                4
            ) // engine_response
            builder.required(
                o,
                6
            )  // composition_size
            return o
        }

        /**
         * Writes the root offset that getRootAsMelodyResponseMessage reads at the buffer's
         * position.
         */
        fun finishMelodyResponseMessageBuffer(builder: FlatBufferBuilder, offset: Int) =
            builder.finish(offset)

        fun finishSizePrefixedMelodyResponseMessageBuffer(
            builder: FlatBufferBuilder,
            offset: Int
        ) = builder.finishSizePrefixed(offset)
    }
}
