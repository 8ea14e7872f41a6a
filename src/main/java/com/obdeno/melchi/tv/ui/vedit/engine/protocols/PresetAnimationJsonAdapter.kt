/*
 * Maps PresetAnimation objects to and from JSON objects with "uri" and "type" keys through Moshi.
 * fromJson matches each key by its index in options, keeps the value, and clears one bit of mask0
 * for each key it finds. It then calls the class's defaults constructor, looked up once and cached
 * in constructorRef, so keys that are absent take the constructor's default values. toJson always
 * writes both keys in a fixed order.
 */
package com.obdeno.melchi.tv.ui.vedit.engine.protocols

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PresetAnimationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PresetAnimation>() {
    /**
     * The order of these names fixes the indexes 0 and 1 that selectName returns in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uri", "type")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "uri")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "type")

    @Volatile
    private var constructorRef: Constructor<PresetAnimation>? = null

    override fun toString(): String = "GeneratedJsonAdapter(PresetAnimation)"

    override fun fromJson(reader: JsonReader): PresetAnimation {
        var uri: String? = null
        // This value is only a placeholder; it is ignored while bit 1 of mask0 stays set.
        var type: Int? = 0
        reader.beginObject()
        // All bits set means every parameter uses its default until its key is read.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // A JSON null throws here rather than falling back to the default.
                    uri = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uri",
                        "uri",
                        reader)
                    // Clearing bit 0 marks uri as supplied; with both keys present mask0 ends as
                    // -4.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    type = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                        "type",
                        reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<PresetAnimation> = this.constructorRef ?:
                PresetAnimation::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(uri, type, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: PresetAnimation?) {
        // Nullable values must go through nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uri")
        this.stringAdapter.toJson(writer, value.uri)
        writer.name("type")
        this.intAdapter.toJson(writer, value.type)
        writer.endObject()
    }
}
