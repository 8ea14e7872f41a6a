/*
 * Converts RichText objects to and from JSON with Moshi. fromJson reads the keys once and hands
 * each value to a delegate adapter built from the supplied Moshi. It records in a bit mask which
 * of the seven properties appeared, then passes the values and the mask to a cached, reflectively
 * found RichText constructor that supplies defaults for absent keys. toJson writes all seven keys
 * in a fixed order.
 */
package com.obdeno.melchi.tv.ui.vedit.engine.protocols

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class RichTextJsonAdapter(moshi: Moshi) : JsonAdapter<RichText>() {
    /**
     * Key order fixes the indices selectName returns, so each when branch in fromJson and each
     * mask bit depend on this order.
     */
    private val options = JsonReader.Options.of("layout_size", "align", "auto_layout", "height",
            "vertical_align", "word_wrap", "texts")

    private val nullableXYIntDataAdapter = moshi.adapter<XYIntData?>(XYIntData::class.java,
            emptySet(), "layout_size")

    /**
     * Shared by align, auto_layout and vertical_align; a JSON null for any of them is rejected in
     * fromJson.
     */
    private val intAdapter = moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(), "align")

    @Suppress("DEPRECATION")
    private val floatAdapter = moshi.adapter<Float>(Float::class.javaPrimitiveType, emptySet(),
            "height")

    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType,
            emptySet(), "word_wrap")

    private val listOfTextSpanAdapter = moshi.adapter<List<TextSpan>>(Types.newParameterizedType(
            List::class.java, TextSpan::class.java), emptySet(), "texts")

    /**
     * Caches the reflective constructor lookup; if two threads race, both look it up and either
     * result is stored.
     */
    @Volatile
    private var constructorRef: Constructor<RichText>? = null

    override fun toString(): String = "GeneratedJsonAdapter(${"RichText"})"

    override fun fromJson(reader: JsonReader): RichText {
        var layout_size: XYIntData? = null
        // These starting values are only placeholders: when a key is absent its mask bit stays set
        // and the constructor uses its own default instead.
        var align: Int? = 0
        var auto_layout: Int? = 0
        var height: Float? = 0f
        var vertical_align: Int? = 0
        var word_wrap: Boolean? = false
        var texts: List<TextSpan>? = null
        // All bits start set, and each key read clears its bit, from bit 0 for layout_size up to
        // bit 6 for texts. For an object with only align and texts, the mask ends as 0xFFFFFFBD,
        // so bits 0 and 2 to 5 ask for defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // A miss leaves the name unread, so it is skipped before its value; unknown
                    // keys are thus ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 ->{
                    // Only layout_size accepts an explicit JSON null, which is stored and still
                    // clears its bit.
                    layout_size = nullableXYIntDataAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // A JSON null for a non-null property throws instead of falling back to the
                    // default.
                    align = intAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("align", "align", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    auto_layout = intAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("auto_layout", "auto_layout",
                                    reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    height = floatAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("height", "height", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    vertical_align = intAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("vertical_align", "vertical_align",
                                    reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    word_wrap = booleanAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("word_wrap", "word_wrap", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    texts = listOfTextSpanAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("texts", "texts", reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
            }
        }
        reader.endObject()
        // The constructor taking the seven properties plus an Int mask and a marker parameter is
        // the Kotlin one that applies default values for set mask bits; the null passed below
        // fills the marker.
        val localConstructor: Constructor<RichText> = this.constructorRef ?:
                RichText::class.java.getDeclaredConstructor(XYIntData::class.java, Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, Float::class.java, Int::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType, List::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(layout_size, align, auto_layout, height,
                vertical_align, word_wrap, texts, mask0, null)
    }

    /**
     * Every key is written, defaults included, in the same order as the options list.
     */
    override fun toJson(writer: JsonWriter, value_: RichText?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("layout_size")
        nullableXYIntDataAdapter.toJson(writer, value_.layout_size)
        writer.name("align")
        intAdapter.toJson(writer, value_.align)
        writer.name("auto_layout")
        intAdapter.toJson(writer, value_.auto_layout)
        writer.name("height")
        floatAdapter.toJson(writer, value_.height)
        writer.name("vertical_align")
        intAdapter.toJson(writer, value_.vertical_align)
        writer.name("word_wrap")
        booleanAdapter.toJson(writer, value_.word_wrap)
        writer.name("texts")
        listOfTextSpanAdapter.toJson(writer, value_.texts)
        writer.endObject()
    }
}
