/*
 * Reads and writes Rotation as a JSON object with the keys revolution and degree through Moshi.
 * fromJson tracks which keys appeared in a bitmask and passes it to Rotation's reflective defaults
 * constructor, which is cached after first use, so a missing key falls back to 0 or 0f. Unknown
 * keys are skipped, and toJson always writes both keys.
 */
package com.obdeno.melchi.tv.model.data.veditor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RotationJsonAdapter(moshi: Moshi) : JsonAdapter<Rotation>() {
    private val options: JsonReader.Options = JsonReader.Options.of("revolution", "degree")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "revolution")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType, emptySet(), "degree")

    @Volatile
    private var constructorRef: Constructor<Rotation>? = null

    override fun toString(): String {
        // 30 is the exact length of GeneratedJsonAdapter(Rotation).
        return buildString(30) { append("GeneratedJsonAdapter(").append("Rotation").append(')') }
    }

    override fun fromJson(reader: JsonReader): Rotation {
        var revolution: Int = 0
        var degree: Float = 0f
        // Bits 0 and 1 stand for the two parameters. For {"degree": 45} only bit 1 is cleared,
        // giving -3, so revolution takes its default of 0.
        var mask: Int = -1

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
            0 -> {
            // A JSON null throws instead of becoming 0, because revolution is a non-null Int.
            revolution = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("revolution", "revolution", reader)
            mask = mask and 0xFFFFFFFE.toInt()
            }
            1 -> {
            degree = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("degree", "degree", reader)
            mask = mask and 0xFFFFFFFD.toInt()
            }
            -1 -> {
            // An unmatched name is still pending after selectName, so it is skipped before its
            // value.
            reader.skipName()
            reader.skipValue()
            }
            }
        }
        reader.endObject()
        // The trailing Int and marker class select the defaults constructor; the lookup runs once
        // and is then reused.
        val localConstructor: Constructor<Rotation> = this.constructorRef ?: Rotation::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType!!, Float::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
        }
        return localConstructor.newInstance(
        revolution,
        degree,
        mask,
        null)
    }

    override fun toJson(writer: JsonWriter, value: Rotation?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("revolution")
        intAdapter.toJson(writer, value.revolution)
        writer.name("degree")
        floatAdapter.toJson(writer, value.degree)
        writer.endObject()
    }
}
