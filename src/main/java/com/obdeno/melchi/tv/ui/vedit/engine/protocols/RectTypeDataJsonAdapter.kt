/*
 * Maps RectTypeData to and from JSON objects with "width" and "height" keys through Moshi.
 * fromJson reads each known key, rejects JSON nulls, and clears a bit in mask0 for each key it
 * finds. It skips unknown keys. The defaults constructor, cached in constructorRef, fills every
 * key that is absent with its declared default of 4. toJson writes both fields in order.
 */
package com.obdeno.melchi.tv.ui.vedit.engine.protocols

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RectTypeDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RectTypeData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("width", "height")

    /**
     * One Int adapter serves both fields.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "width")

    @Volatile
    private var constructorRef: Constructor<RectTypeData>? = null

    override fun toString(): String = "GeneratedJsonAdapter(RectTypeData)"

    override fun fromJson(reader: JsonReader): RectTypeData {
        var width: Int? = 0
        // Both values start as 0 placeholders, and the constructor replaces them wherever the mask
        // bit stays set.
        var height: Int? = width
        reader.beginObject()
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    width = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("width",
                        "width", reader)
                    // For an object with only "height", mask0 ends as -3: bit 0 is still set, so
                    // width becomes 4 while height keeps the value that was read.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    height = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("height",
                        "height", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both name and value keeps the reader positioned at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<RectTypeData> = this.constructorRef ?:
                RectTypeData::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The trailing null fills the constructor-marker parameter.
        return localConstructor.newInstance(width, height, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: RectTypeData?) {
        // A null value throws instead of writing JSON null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("width")
        this.intAdapter.toJson(writer, value.width)
        writer.name("height")
        this.intAdapter.toJson(writer, value.height)
        writer.endObject()
    }
}
