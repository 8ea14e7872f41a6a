/*
 * Converts TextSpan values to and from JSON objects through Moshi, handing each field to a
 * per-type adapter taken from the Moshi instance at construction. Reading walks the object's keys,
 * stores values in locals and records in a bit mask which keys were seen. It then calls TextSpan's
 * Kotlin default-arguments constructor by reflection, so absent keys take the class defaults.
 * Writing emits all twelve keys in declaration order, and the only mutable field is the cached
 * constructor.
 */
package com.obdeno.melchi.tv.ui.vedit.engine.protocols

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * # TextSpanJsonAdapter
 *
 * GeneratedJsonAdapter for [TextSpan]
 *
 * @param moshi the [Moshi] instance
 */
class TextSpanJsonAdapter(moshi: Moshi) : JsonAdapter<TextSpan>() {

    /**
     * This key order fixes the indices that selectName returns, and fromJson's branch numbers and
     * mask bits use the same indices, so inserting a key in the middle means renumbering every
     * branch and mask constant.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type", "text", "font_uri", "font_size", "bold", "italic", "foreground_color", "background_color", "letter_spacing", "word_spacing", "under_line", "shadow")

    /**
     * Boxed classes select Moshi's null-safe adapters, so a JSON null for type or the float fields
     * reads as null instead of failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "type")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "text")

    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType, emptySet(), "font_size")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "bold")

    private val floatArrayAdapter: JsonAdapter<FloatArray> = moshi.adapter(FloatArray::class.java, emptySet(), "foreground_color")

    /**
     * The adapter is built from List<Shadow>, so Moshi supplies a collection adapter that uses
     * whatever adapter is registered for Shadow.
     */
    private val nullableListOfShadowAdapter: JsonAdapter<List<Shadow>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Shadow::class.java), emptySet(), "shadow")

    @Volatile
    private var constructorRef: Constructor<TextSpan>? = null

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("TextSpan").append(')')
    }

    override fun fromJson(reader: JsonReader): TextSpan {
        // These starting values reach the constructor only as placeholders: for any key not read,
        // its mask bit stays set and the constructor substitutes the TextSpan default.
        var type: Int? = null
        var text: String? = null
        var font_uri: String? = null
        var font_size: Float? = null
        var bold: Boolean = false
        var italic: Boolean = false
        var foreground_color: FloatArray? = null
        var background_color: FloatArray? = null
        var letter_spacing: Float? = null
        var word_spacing: Float? = null
        var under_line: Float? = null
        var shadow: List<Shadow>? = null
        // A set bit i means parameter i was not read and takes its default; -1 starts with all
        // bits set and each branch clears its own bit. For JSON holding only text and bold, bits 1
        // and 4 are cleared, leaving 0xffffffed, so the other ten fields get defaults.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key is read again and overwrites the local, so the last occurrence wins.
            when (reader.selectName(options)) {
                0 -> {
                    type = nullableIntAdapter.fromJson(reader)
                    // The bit is cleared even when the value read is null, so an explicit null for
                    // type yields a null property, while an absent key yields the default 0.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // If the adapter yields null, the read fails with Util.unexpectedNull naming
                    // the key instead of falling back to the empty-string default.
                    text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text",
                            "text", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    font_uri = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("font_uri",
                            "font_uri", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    font_size = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    bold = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bold",
                            "bold", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    italic = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("italic",
                            "italic", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    foreground_color = floatArrayAdapter.fromJson(reader) ?: throw Util.unexpectedNull("foreground_color",
                            "foreground_color", reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    background_color = floatArrayAdapter.fromJson(reader) ?: throw Util.unexpectedNull("background_color",
                            "background_color", reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    letter_spacing = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    word_spacing = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    under_line = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    shadow = nullableListOfShadowAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This is the synthetic constructor Kotlin emits for default arguments: the twelve
        // property types, then the Int mask and a DefaultConstructorMarker, so this list must
        // track TextSpan's property order.
        val localConstructor: Constructor<TextSpan> = this.constructorRef ?:
            TextSpan::class.java.getDeclaredConstructor(Int::class.javaObjectType, String::class.java,
                String::class.java, Float::class.javaObjectType, Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType, FloatArray::class.java, FloatArray::class.java,
                Float::class.javaObjectType, Float::class.javaObjectType, Float::class.javaObjectType,
                List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
        // The trailing null fills the marker slot, and reflection wraps any exception the
        // constructor throws in InvocationTargetException.
        return localConstructor.newInstance(
            type,
            text,
            font_uri,
            font_size,
            bold,
            italic,
            foreground_color,
            background_color,
            letter_spacing,
            word_spacing,
            under_line,
            shadow,
            mask0,
            /* DefaultConstructorMarker */ null
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun toJson(writer: JsonWriter, value: TextSpan?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written with the same names and order as options, so output read back through
        // fromJson clears all twelve mask bits. Whether a null property appears as null or is
        // dropped depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("type")
        nullableIntAdapter.toJson(writer, value.type)
        writer.name("text")
        stringAdapter.toJson(writer, value.text)
        writer.name("font_uri")
        stringAdapter.toJson(writer, value.font_uri)
        writer.name("font_size")
        nullableFloatAdapter.toJson(writer, value.font_size)
        writer.name("bold")
        booleanAdapter.toJson(writer, value.bold)
        writer.name("italic")
        booleanAdapter.toJson(writer, value.italic)
        writer.name("foreground_color")
        floatArrayAdapter.toJson(writer, value.foreground_color)
        writer.name("background_color")
        floatArrayAdapter.toJson(writer, value.background_color)
        writer.name("letter_spacing")
        nullableFloatAdapter.toJson(writer, value.letter_spacing)
        writer.name("word_spacing")
        nullableFloatAdapter.toJson(writer, value.word_spacing)
        writer.name("under_line")
        nullableFloatAdapter.toJson(writer, value.under_line)
        writer.name("shadow")
        nullableListOfShadowAdapter.toJson(writer, value.shadow)
        writer.endObject()
    }
}
