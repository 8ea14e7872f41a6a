/*
 * Reads a JSON object with "color" and "stop" members into a GradientPoint and writes one back
 * with the same names. fromJson takes the members in any order and hands each value to an adapter
 * that Moshi supplies for its type. It then builds the object through GradientPoint's
 * default-argument constructor, passing a bit mask so that absent members keep their declared
 * defaults. All calls on this adapter share the reflective constructor lookup cached in
 * constructorRef.
 */
package com.obdeno.melchi.tv.model.data.asset.color_filter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GradientPointJsonAdapter(moshi: Moshi) : JsonAdapter<GradientPoint>() {
    /**
     * The position of each name in this list is the index that selectName returns and also the
     * mask bit cleared for it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("color", "stop")

    private val nullableColorAdapter: JsonAdapter<Color?> = moshi.adapter(Color::class.java, emptySet(), "color")

    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType, emptySet(), "stop")

    @Volatile
    private var constructorRef: Constructor<GradientPoint>? = null

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("GradientPoint").append(')')
    }
            
    override fun fromJson(reader: JsonReader): GradientPoint {
        var color: Color? = null
        var stop: Float? = null
        reader.beginObject()
        // All bits start set, which means every argument takes its default; bit 0 is color and bit
        // 1 is stop. For {"stop":0.5} only bit 1 is cleared, giving 0xFFFFFFFD, so color keeps its
        // default and stop becomes 0.5.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null still clears the bit, so an explicit null replaces the default
                    // with null.
                    color = nullableColorAdapter.fromJson(reader)
                    mask0 = mask0 and (0xFFFFFFFE.toInt())
                }
                1 -> {
                    stop = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and (0xFFFFFFFD.toInt())
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If threads race, each may look the constructor up, and any of the equivalent results may
        // be the one kept.
        val localConstructor = this.constructorRef ?:
                            GradientPoint::class.java.getDeclaredConstructor(Color::class.java,
                            Float::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                                .also { this.constructorRef = it }
        // The trailing null fills the marker parameter, which carries no data.
        return localConstructor.newInstance(
            color,
            stop,
            mask0, 
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: GradientPoint?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("color")
        nullableColorAdapter.toJson(writer, value.color)
        writer.name("stop")
        nullableFloatAdapter.toJson(writer, value.stop)
        writer.endObject()
    }
}
