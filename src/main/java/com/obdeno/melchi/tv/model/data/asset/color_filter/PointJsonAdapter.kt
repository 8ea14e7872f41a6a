/*
 * Reads and writes Point as a JSON object with the keys x and y. fromJson records in a bitmask
 * which known keys appeared and then calls Point's Kotlin default-argument constructor, found by
 * reflection once and cached, so absent keys take their declared defaults. toJson writes both keys
 * in fixed order and throws on a null Point.
 */
package com.obdeno.melchi.tv.model.data.asset.color_filter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class PointJsonAdapter(moshi: Moshi) : JsonAdapter<`Point`>() {
    private val options: JsonReader.Options = JsonReader.Options.of("x", "y")

    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.java,
            emptySet(), "x")

    @Volatile
    private var constructorRef: Constructor<`Point`>? = null

    override fun toString(): String = buildString(27) {
            append("GeneratedJsonAdapter(").append("Point").append(')') }

    override fun fromJson(reader: JsonReader): `Point` {
        var x: Float? = null
        var y: Float? = null
        // Every bit starts set, meaning use the default, and each key read clears its own bit;
        // with only x present the mask ends as 0xfffffffe, so y keeps its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 for a name not listed; a repeated
            // key overwrites the earlier value.
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    x = this.nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    y = this.nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // The synthetic constructor takes both fields, the mask and a marker argument passed as
        // null; concurrent first calls may each look it up, and the later write replaces the
        // cache.
        val localConstructor: Constructor<`Point`> = this.constructorRef ?:
        `Point`::class.java.getDeclaredConstructor(Float::class.javaObjectType, Float::class.javaObjectType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
        }
        return localConstructor.newInstance(
            x,
            y,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: `Point`?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("x")
        this.nullableFloatAdapter.toJson(writer, value.x)
        writer.name("y")
        this.nullableFloatAdapter.toJson(writer, value.y)
        writer.endObject()
    }
}
