/*
 * Converts ColorTypeData to and from a JSON object with the float keys r, g, b and a, using one
 * Float adapter for all four. fromJson records which keys appeared as cleared bits in a mask. It
 * passes the values and the mask to the class's defaults constructor, which is found by reflection
 * and cached, so absent keys get the declared defaults. toJson always writes all four channels.
 */
package com.obdeno.melchi.tv.ui.vedit.engine.protocols

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi JSON adapter for [ColorTypeData].
 *
 * @see [com.squareup.moshi.JsonAdapter]
 */
@Suppress("unused")
class ColorTypeDataJsonAdapter(moshi: Moshi) : JsonAdapter<ColorTypeData>() {
    public override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("ColorTypeData").append(')')
    }

    private val options: JsonReader.Options = JsonReader.Options.of("r", "g", "b", "a")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter<Float>(Float::class.java,
                emptySet(), "r")

    @Volatile
    private var constructorRef: Constructor<ColorTypeData>? = null

    public override fun fromJson(reader: JsonReader): ColorTypeData {
        // For example, {"r":0.5} clears only bit 0, giving 0xfffffffe (-2). The result is r=0.5,
        // g=0, b=0, and a=1 from the declared default, not the local 0.0f.
        var mask = -1
        var r: Float = 0.0f
        var g: Float = 0.0f
        var b: Float = 0.0f
        var a: Float = 0.0f
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
                0 -> {
                    // A JSON null for a channel throws rather than taking the default, because
                    // each property is a non-null Float.
                    r = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("r", "r",
                            reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    g = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("g", "g",
                            reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    b = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("b", "b",
                            reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    a = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("a", "a",
                            reader)
                    mask = mask and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // Reflectively invoke the synthetic defaults constructor
        val localConstructor: Constructor<ColorTypeData> = this.constructorRef ?:
                ColorTypeData::class.java.getDeclaredConstructor(Float::class.javaPrimitiveType,
                Float::class.javaPrimitiveType, Float::class.javaPrimitiveType,
                Float::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The constructor takes four floats, the Int mask and the marker, for which null is
        // passed; newInstance wraps any exception the constructor throws in
        // InvocationTargetException.
        return localConstructor.newInstance(
            r,
            g,
            b,
            a,
            mask,
            null
        )
    }

    public override fun toJson(writer: JsonWriter, value: ColorTypeData?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Channels are written as given, in r, g, b, a order, with no range check.
        writer.beginObject()
        writer.name("r")
        floatAdapter.toJson(writer, value.r)
        writer.name("g")
        floatAdapter.toJson(writer, value.g)
        writer.name("b")
        floatAdapter.toJson(writer, value.b)
        writer.name("a")
        floatAdapter.toJson(writer, value.a)
        writer.endObject()
    }
}
