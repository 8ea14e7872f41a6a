/*
 * Converts Filter to and from a JSON object with Moshi. Reading walks the object's keys and
 * matches each one by index against a fixed name table. It decodes each value with a shared Point
 * or Float adapter and clears one bit in a mask for every key seen. The values and the mask then
 * go to Filter's defaults constructor, which is found once by reflection and cached. Writing emits
 * every property under its name in declaration order.
 */
package com.obdeno.melchi.tv.model.data.asset.color_filter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class FilterJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Filter>() {
    /**
     * Index order here is the contract for the when branches in fromJson: position 0 is blur,
     * through 9 for invert.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("blur", "brightness",
        "contrast", "saturate", "grayscale", "hue_rotate", "opacity", "sepia",
        "saturated_brightness", "invert")

    private val nullablePointAdapter: JsonAdapter<Point?> = moshi.adapter(Point::class.java,
        emptySet(), "blur")

    /**
     * One nullable Float adapter serves all nine float properties, so a JSON null yields a null
     * field rather than an error.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
        emptySet(), "brightness")

    /**
     * Caches the reflective constructor lookup. It is volatile so that a value set by one thread
     * is seen by others, and a race only repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Filter>? = null

    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Filter").append(')')
    }

    override fun fromJson(reader: JsonReader): Filter {
        var blur: Point? = null
        var brightness: Float? = null
        var contrast: Float? = null
        var saturate: Float? = null
        var grayscale: Float? = null
        var hue_rotate: Float? = null
        var opacity: Float? = null
        var sepia: Float? = null
        var saturated_brightness: Float? = null
        var invert: Float? = null
        // Starts with all bits set, meaning every parameter takes its default. Each matched key
        // clears its bit, from bit 0 for blur up to bit 9 for invert, so an object holding only
        // brightness leaves mask = 0xfffffffd.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    blur = nullablePointAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    brightness = nullableFloatAdapter.fromJson(reader)
                    // A key present with a JSON null still clears its bit, which passes an
                    // explicit null equal to the default.
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    contrast = nullableFloatAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    saturate = nullableFloatAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    grayscale = nullableFloatAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    hue_rotate = nullableFloatAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    opacity = nullableFloatAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    sepia = nullableFloatAdapter.fromJson(reader)
                    mask = mask and 0xffffff7f.toInt()
                }
                8 -> {
                    saturated_brightness = nullableFloatAdapter.fromJson(reader)
                    mask = mask and 0xfffffeff.toInt()
                }
                9 -> {
                    invert = nullableFloatAdapter.fromJson(reader)
                    mask = mask and 0xfffffdff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are dropped along with their whole value, nested or not, so
                    // extra fields do not fail parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reflectively invoke the synthetic defaults constructor.
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<Filter> = this.constructorRef ?:
                Filter::class.java.getDeclaredConstructor(Point::class.java, Float::class.javaObjectType, Float::class.javaObjectType, Float::class.javaObjectType, Float::class.javaObjectType, Float::class.javaObjectType, Float::class.javaObjectType, Float::class.javaObjectType, Float::class.javaObjectType, Float::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        // The last two arguments are the mask and a null marker. Every parameter whose bit is
        // still set receives its declared null default.
        return localConstructor.newInstance(
            blur,
            brightness,
            contrast,
            saturate,
            grayscale,
            hue_rotate,
            opacity,
            sepia,
            saturated_brightness,
            invert,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: Filter?) {
        // A null Filter is rejected here; wrapping the adapter with nullSafe() handles null before
        // this method is reached.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("blur")
        // All ten names are written even for null values; the writer's serializeNulls setting
        // decides whether those nulls appear in the output.
        nullablePointAdapter.toJson(writer, value.blur)
        writer.name("brightness")
        nullableFloatAdapter.toJson(writer, value.brightness)
        writer.name("contrast")
        nullableFloatAdapter.toJson(writer, value.contrast)
        writer.name("saturate")
        nullableFloatAdapter.toJson(writer, value.saturate)
        writer.name("grayscale")
        nullableFloatAdapter.toJson(writer, value.grayscale)
        writer.name("hue_rotate")
        nullableFloatAdapter.toJson(writer, value.hue_rotate)
        writer.name("opacity")
        nullableFloatAdapter.toJson(writer, value.opacity)
        writer.name("sepia")
        nullableFloatAdapter.toJson(writer, value.sepia)
        writer.name("saturated_brightness")
        nullableFloatAdapter.toJson(writer, value.saturated_brightness)
        writer.name("invert")
        nullableFloatAdapter.toJson(writer, value.invert)
        writer.endObject()
    }
}
