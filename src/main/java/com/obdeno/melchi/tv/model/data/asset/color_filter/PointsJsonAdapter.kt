/*
 * Reads and writes Points as a JSON object with keys start and end, handing each value to the
 * Point adapter obtained from Moshi. fromJson records which keys appeared in a bitmask and builds
 * Points through its cached default-argument constructor, so missing keys keep their defaults;
 * toJson writes both keys in order and throws on a null Points.
 */
package com.obdeno.melchi.tv.model.data.asset.color_filter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class PointsJsonAdapter(moshi: Moshi) : JsonAdapter<Points>() {
    private val options: JsonReader.Options = JsonReader.Options.of("start", "end")

    private val nullablePointAdapter: JsonAdapter<Point?> = moshi.adapter(Point::class.java,
            emptySet(), "start")

    @Volatile
    private var constructorRef: Constructor<Points>? = null

    override fun toString(): String = buildString(28) {
            append("GeneratedJsonAdapter(").append("Points").append(')') }

    override fun fromJson(reader: JsonReader): Points {
        var start: Point? = null
        var end: Point? = null
        // Bit 0 stands for start and bit 1 for end, and a set bit tells the constructor to use the
        // default; an empty object {} leaves -1 and yields Points(null, null).
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys are skipped together with their whole value, nested objects included.
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    start = this.nullablePointAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    end = this.nullablePointAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // Looked up once and kept in the volatile field; the trailing null fills the marker
        // parameter.
        val localConstructor: Constructor<Points> = this.constructorRef ?:
        Points::class.java.getDeclaredConstructor(Point::class.java, Point::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
        }
        return localConstructor.newInstance(
            start,
            end,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: Points?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("start")
        this.nullablePointAdapter.toJson(writer, value.start)
        writer.name("end")
        this.nullablePointAdapter.toJson(writer, value.end)
        writer.endObject()
    }
}
