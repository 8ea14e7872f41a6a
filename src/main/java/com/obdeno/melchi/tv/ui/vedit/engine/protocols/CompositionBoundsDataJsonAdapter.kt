/*
 * Converts CompositionBoundsData to and from a JSON object with the integer keys x, y, width and
 * height. Every value passes through a single Int adapter. fromJson clears one mask bit per key it
 * reads, then builds the result through the reflectively found and cached defaults constructor.
 * Absent keys therefore fall back to the declared defaults of 0 for position and 1 for size.
 * toJson writes every field back out.
 */
package com.obdeno.melchi.tv.ui.vedit.engine.protocols

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi JSON adapter for [CompositionBoundsData].
 *
 * @see [com.squareup.moshi.JsonAdapter]
 */
@Suppress("unused")
class CompositionBoundsDataJsonAdapter(moshi: Moshi) : JsonAdapter<CompositionBoundsData>() {
    public override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("CompositionBoundsData").append(')')
    }

    /**
     * The index of each name is the bit that fromJson clears: x is bit 0, y bit 1, width bit 2 and
     * height bit 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("x", "y", "width", "height")

    /**
     * A number that is not an exact Int, such as 1.5, makes this adapter throw rather than
     * rounding.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "x")

    @Volatile
    private var constructorRef: Constructor<CompositionBoundsData>? = null

    public override fun fromJson(reader: JsonReader): CompositionBoundsData {
        // For example, {"width":640,"height":480} clears bits 2 and 3, giving 0xfffffff3 (-13), so
        // x and y stay at their default 0. An empty object keeps -1 and yields 0, 0, 1, 1.
        var mask = -1
        var x: Int = 0
        var y: Int = 0
        var width: Int = 0
        var height: Int = 0
        reader.beginObject()
        // Keys may arrive in any order; a repeated key overwrites the earlier value and clears the
        // same bit again.
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
                0 -> {
                    x = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("x", "x",
                            reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    y = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("y", "y",
                            reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    width = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("width",
                            "width", reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    height = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("height",
                            "height", reader)
                    mask = mask and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // Reflectively invoke the synthetic defaults constructor
        val localConstructor: Constructor<CompositionBoundsData> =
                this.constructorRef ?: CompositionBoundsData::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    // Storing the constructor after the first lookup spares later calls the
                    // reflective search.
                    this.constructorRef = it }
        // The mask tells the constructor which parameters to replace with defaults; null fills the
        // marker slot.
        return localConstructor.newInstance(
            x,
            y,
            width,
            height,
            mask,
            null
        )
    }

    public override fun toJson(writer: JsonWriter, value: CompositionBoundsData?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field is written, including ones equal to their defaults, so nothing is left for
        // the reader to fill in.
        writer.beginObject()
        writer.name("x")
        intAdapter.toJson(writer, value.x)
        writer.name("y")
        intAdapter.toJson(writer, value.y)
        writer.name("width")
        intAdapter.toJson(writer, value.width)
        writer.name("height")
        intAdapter.toJson(writer, value.height)
        writer.endObject()
    }
}
