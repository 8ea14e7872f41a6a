/*
 * Converts TextData to and from JSON with Moshi, delegating each value to an adapter taken from
 * the Moshi instance at construction. fromJson walks the object's keys, matches each one by index
 * against a fixed name list, stores the value in a local, and clears one bit of a mask for every
 * field it sees. It then calls TextData's default-arguments constructor, found by reflection and
 * cached, so fields missing from the JSON take the class's declared defaults. toJson writes every
 * field in the same order as the name list. The options order, the when branch numbers, the mask
 * bits and the reflected parameter list must stay aligned.
 */
package com.obdeno.melchi.tv.model.data.asset

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TextDataJsonAdapter(moshi: Moshi) : JsonAdapter<TextData>() {

    @Volatile
    private var constructorRef: Constructor<TextData>? = null

    /**
     * selectName returns a key's position in this list, so the branch numbers in fromJson and the
     * mask0 bit positions follow this order. Inserting a name in the middle shifts every later
     * index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "text",
        "font",
        "fontColor",
        "fontSize",
        "fontSizePercent",
        "backgroundColor",
        "backgroundRadius",
        "shadowEffect",
        "verticalAlign",
        "letterSpacing",
        "lineSpacing",
        "alpha",
        "bold",
        "italic",
        "underline",
        "seekBarThumbX",
        "seekBarColor",
        "align",
        "autoLayout",
        "textTemplatePosition",
        "wordWrap"
    )

    /**
     * One adapter is built per value type and shared by every field of that type; the name
     * argument only labels it.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "text")

    private val nullableAssetAdapter: JsonAdapter<Asset?> =
        moshi.adapter(Asset::class.java, emptySet(), "font")

    /**
     * Shared by fontColor and seekBarColor.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "fontColor")

    /**
     * Shared by fontSize, backgroundRadius and seekBarThumbX.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> =
        moshi.adapter(Float::class.javaObjectType, emptySet(), "fontSize")

    /**
     * Built for the primitive float type and used for the non-nullable fontSizePercent and alpha;
     * fromJson rejects a null result from it with Util.unexpectedNull.
     */
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(
        Float::class.javaPrimitiveType!!,
        emptySet(), "fontSizePercent"
    )

    /**
     * Shared by backgroundColor, shadowEffect, letterSpacing, lineSpacing and
     * textTemplatePosition.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "backgroundColor")

    /**
     * The enum adapters serve non-nullable properties, so fromJson throws when one of them yields
     * null.
     */
    private val verticalAlignAdapter: JsonAdapter<TextData.VerticalAlign> =
        moshi.adapter(TextData.VerticalAlign::class.java, emptySet(), "verticalAlign")

    /**
     * Shared by bold, italic, underline and wordWrap.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!,
        emptySet(), "bold"
    )

    private val textAlignAdapter: JsonAdapter<TextData.TextAlign> =
        moshi.adapter(TextData.TextAlign::class.java, emptySet(), "align")

    private val autoLayoutAdapter: JsonAdapter<TextData.AutoLayout> =
        moshi.adapter(TextData.AutoLayout::class.java, emptySet(), "autoLayout")

    override fun toString(): String {
        return buildString(30) {
            append("GeneratedJsonAdapter(").append("TextData").append(')')
        }
    }

    /**
     * Expects the reader to be at the start of a JSON object and consumes it through its closing
     * brace. Returns a new TextData, or throws if a non-nullable field is given JSON null.
     */
    override fun fromJson(reader: JsonReader): TextData {
        var text: String? = null
        var font: Asset? = null
        var fontColor: Long? = null
        var fontSize: Float? = null
        // For primitive fields, zero and false are only placeholders. When the key is absent, its
        // mask bit stays set and the constructor ignores the placeholder in favour of the declared
        // default.
        var fontSizePercent: Float = 0f
        var backgroundColor: Int? = null
        var backgroundRadius: Float? = null
        var shadowEffect: Int? = null
        var verticalAlign: TextData.VerticalAlign? = null
        var letterSpacing: Int? = null
        var lineSpacing: Int? = null
        var alpha: Float = 0f
        var bold: Boolean = false
        var italic: Boolean = false
        var underline: Boolean = false
        var seekBarThumbX: Float? = null
        var seekBarColor: Long? = null
        var align: TextData.TextAlign? = null
        var autoLayout: TextData.AutoLayout? = null
        var textTemplatePosition: Int? = null
        var wordWrap: Boolean = false
        // Every bit starts set, meaning "use the default". Bit i matches option index i. For
        // example, JSON that holds only "text" and "bold" clears bits 0 and 12, leaving
        // 0xffffeffe.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys that are not in options yield -1. Branch order inside when does not affect
            // matching, because each branch compares against a distinct constant.
            when (reader.selectName(options)) {
                0 -> {
                    text = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the JSON value is null, so an explicit null
                    // replaces the property's default instead of falling back to it.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    font = nullableAssetAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    fontColor = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    fontSize = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                4 -> {
                    // A JSON null here throws a JsonDataException naming the field and the
                    // reader's path, rather than using the default.
                    fontSizePercent = floatAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("fontSizePercent", "fontSizePercent", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }

                5 -> {
                    backgroundColor = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }

                6 -> {
                    backgroundRadius = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }

                7 -> {
                    shadowEffect = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Drops the unknown key and its entire value, nested objects included, and
                    // leaves the mask unchanged.
                    reader.skipValue()
                }

                8 -> {
                    // verticalAlign is non-nullable, so a JSON null is an error rather than a
                    // request for the default.
                    verticalAlign = verticalAlignAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "verticalAlign",
                            "verticalAlign",
                            reader
                        )
                    mask0 = mask0 and 0xfffffeff.toInt()
                }

                9 -> {
                    letterSpacing = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }

                10 -> {
                    lineSpacing = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }

                11 -> {
                    alpha = floatAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("alpha", "alpha", reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }

                12 -> {
                    bold = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("bold", "bold", reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }

                13 -> {
                    italic = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("italic", "italic", reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }

                14 -> {
                    underline = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("underline", "underline", reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }

                15 -> {
                    seekBarThumbX = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }

                16 -> {
                    seekBarColor = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffeffff.toInt()
                }

                17 -> {
                    align = textAlignAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "align",
                        "align",
                        reader
                    )
                    mask0 = mask0 and 0xfffdffff.toInt()
                }

                18 -> {
                    autoLayout = autoLayoutAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "autoLayout",
                        "autoLayout",
                        reader
                    )
                    // Same null rule as align: an absent key keeps the default, while a JSON null
                    // throws.
                    mask0 = mask0 and 0xfffbffff.toInt()
                }

                19 -> {
                    textTemplatePosition = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfff7ffff.toInt()
                }

                20 -> {
                    wordWrap = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "wordWrap",
                        "wordWrap",
                        reader
                    )
                    // Bit 20 is the last one used. Bits 21 to 31 stay set and match no parameter.
                    mask0 = mask0 and 0xffefffff.toInt()
                }
            }
        }
        // Consumes the closing brace so the reader sits just past this object before construction
        // starts.
        reader.endObject()
        // The target is the synthetic constructor Kotlin emits for default arguments: the 21
        // property types in declaration order, then an Int mask, then the marker type. Each
        // primitive or boxed class must match the property's nullability exactly; otherwise
        // getDeclaredConstructor throws NoSuchMethodException.
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<TextData> =
            this.constructorRef ?: TextData::class.java.getDeclaredConstructor(
                String::class.java,
                Asset::class.java,
                Long::class.javaObjectType,
                Float::class.javaObjectType,
                Float::class.javaPrimitiveType,
                Int::class.javaObjectType,
                Float::class.javaObjectType,
                Int::class.javaObjectType,
                TextData.VerticalAlign::class.java,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Float::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Float::class.javaObjectType,
                Long::class.javaObjectType,
                TextData.TextAlign::class.java,
                TextData.AutoLayout::class.java,
                Int::class.javaObjectType,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Primitive locals are boxed for reflection. The mask tells the constructor which
        // arguments to replace with defaults, and the trailing null fills the marker parameter.
        return localConstructor.newInstance(
            text,
            font,
            fontColor,
            fontSize,
            fontSizePercent,
            backgroundColor,
            backgroundRadius,
            shadowEffect,
            verticalAlign,
            letterSpacing,
            lineSpacing,
            alpha,
            bold,
            italic,
            underline,
            seekBarThumbX,
            seekBarColor,
            align,
            autoLayout,
            textTemplatePosition,
            wordWrap,
            mask0,
            null
        )
    }

    /**
     * A null value throws; callers that need to write null should wrap this adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: TextData?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written unconditionally, in options order. A null property becomes a
        // JSON null, which the writer may drop depending on its serializeNulls setting.
        writer.beginObject()
        writer.name("text")
        nullableStringAdapter.toJson(writer, value_.text)
        writer.name("font")
        nullableAssetAdapter.toJson(writer, value_.font)
        writer.name("fontColor")
        nullableLongAdapter.toJson(writer, value_.fontColor)
        writer.name("fontSize")
        nullableFloatAdapter.toJson(writer, value_.fontSize)
        writer.name("fontSizePercent")
        floatAdapter.toJson(writer, value_.fontSizePercent)
        writer.name("backgroundColor")
        nullableIntAdapter.toJson(writer, value_.backgroundColor)
        writer.name("backgroundRadius")
        nullableFloatAdapter.toJson(writer, value_.backgroundRadius)
        writer.name("shadowEffect")
        nullableIntAdapter.toJson(writer, value_.shadowEffect)
        writer.name("verticalAlign")
        // The enum properties are non-nullable, so the enum adapters always receive a value here.
        verticalAlignAdapter.toJson(writer, value_.verticalAlign)
        writer.name("letterSpacing")
        nullableIntAdapter.toJson(writer, value_.letterSpacing)
        writer.name("lineSpacing")
        nullableIntAdapter.toJson(writer, value_.lineSpacing)
        writer.name("alpha")
        floatAdapter.toJson(writer, value_.alpha)
        writer.name("bold")
        booleanAdapter.toJson(writer, value_.bold)
        writer.name("italic")
        booleanAdapter.toJson(writer, value_.italic)
        writer.name("underline")
        booleanAdapter.toJson(writer, value_.underline)
        writer.name("seekBarThumbX")
        nullableFloatAdapter.toJson(writer, value_.seekBarThumbX)
        writer.name("seekBarColor")
        nullableLongAdapter.toJson(writer, value_.seekBarColor)
        writer.name("align")
        textAlignAdapter.toJson(writer, value_.align)
        writer.name("autoLayout")
        autoLayoutAdapter.toJson(writer, value_.autoLayout)
        writer.name("textTemplatePosition")
        nullableIntAdapter.toJson(writer, value_.textTemplatePosition)
        writer.name("wordWrap")
        // Writing wordWrap last mirrors its final position in options, so output read back through
        // fromJson reaches the same branches in order.
        booleanAdapter.toJson(writer, value_.wordWrap)
        writer.endObject()
    }
}
