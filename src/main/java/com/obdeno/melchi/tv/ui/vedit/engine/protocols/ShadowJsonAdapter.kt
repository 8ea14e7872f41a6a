/*
 * Converts Shadow objects to and from JSON with Moshi. fromJson collects the three values and
 * clears one mask bit per key read. It passes the values and the mask to a cached, reflectively
 * found Shadow constructor, which fills in the defaults declared in Shadow for keys left out.
 * toJson writes all three keys in the order color, offset, blur_radius.
 */
package com.obdeno.melchi.tv.ui.vedit.engine.protocols

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class ShadowJsonAdapter(moshi: Moshi) : JsonAdapter<Shadow>() {
    private val options = JsonReader.Options.of("color", "offset", "blur_radius")

    /**
     * Shared by color and offset; a JSON null for either throws in fromJson.
     */
    private val floatArrayAdapter = moshi.adapter<FloatArray>(FloatArray::class.java, emptySet(),
            "color")

    @Suppress("DEPRECATION")
    private val nullableFloatAdapter = moshi.adapter<Float?>(Float::class.javaObjectType,
            emptySet(), "blur_radius")

    @Volatile
    private var constructorRef: Constructor<Shadow>? = null

    override fun toString(): String = "GeneratedJsonAdapter(${"Shadow"})"

    override fun fromJson(reader: JsonReader): Shadow {
        var color: FloatArray? = null
        var offset: FloatArray? = null
        var blur_radius: Float? = null
        // Bit 0 is color, bit 1 is offset and bit 2 is blur_radius. With only offset present the
        // mask ends as 0xFFFFFFFD, so color becomes 0, 0, 0, 1 and blur_radius becomes 1.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    color = floatArrayAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("color", "color", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    offset = floatArrayAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("offset", "offset", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    // An explicit JSON null is kept and clears the bit, so the result holds null
                    // rather than the default of 1.
                    blur_radius = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // Float::class.javaObjectType matches the nullable blur_radius parameter; a primitive
        // float type would not find the constructor.
        val localConstructor: Constructor<Shadow> = this.constructorRef ?:
                Shadow::class.java.getDeclaredConstructor(FloatArray::class.java,
                        FloatArray::class.java, Float::class.javaObjectType,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it }
        return localConstructor.newInstance(color, offset, blur_radius, mask0, null)
    }

    /**
     * Null values are refused here; callers that need null support wrap this adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: Shadow?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("color")
        floatArrayAdapter.toJson(writer, value_.color)
        writer.name("offset")
        floatArrayAdapter.toJson(writer, value_.offset)
        writer.name("blur_radius")
        nullableFloatAdapter.toJson(writer, value_.blur_radius)
        writer.endObject()
    }
}
