/*
 * Reads and writes AnchorPoint as a JSON object with x, y and z fields. fromJson records which
 * fields appeared in a bitmask and passes it to Kotlin's defaults constructor, so absent fields
 * take the data class defaults instead of the local zero placeholders. That constructor is looked
 * up by reflection on the first parse and then reused from a volatile field.
 */
package com.obdeno.melchi.tv.model.data.veditor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AnchorPointJsonAdapter(moshi: Moshi) : JsonAdapter<AnchorPoint>() {
    private val options: JsonReader.Options = JsonReader.Options.of("x", "y", "z")
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(), "x")
    @Volatile
    private var constructorRef: Constructor<AnchorPoint>? = null

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("AnchorPoint").append(')')
    }

    override fun fromJson(reader: JsonReader): AnchorPoint {
        var x: Float = 0f
        var y: Float = 0f
        var z: Float = 0f

        // All bits set means every parameter takes its default, and each field read clears its own
        // bit. For example, {"x": 10} leaves the mask at -2, so y and z come out as 50 and 0.
        var mask: Int = -1

        reader.beginObject()
        while (reader.hasNext()) {
            val selectName = reader.selectName(options)
            when (selectName) {
                0 -> {
                    // An explicit JSON null is an error here; it does not fall back to the
                    // default.
                    x = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("x", "x", reader)
                    // 4294967294 as an Int is -2, which clears bit 0 for x. The y and z branches
                    // clear bits 1 and 2 in the same way.
                    mask = mask and 4294967294.toInt()
                }
                1 -> {
                    y = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("y", "y", reader)
                    mask = mask and 4294967293.toInt()
                }
                2 -> {
                    z = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("z", "z", reader)
                    mask = mask and 4294967291.toInt()
                }
                -1 -> {
                    // Names other than the three options are skipped along with their values, so
                    // extra keys do not fail the read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        val localConstructor: Constructor<AnchorPoint>? = this.constructorRef
        return if (localConstructor == null) {
            // Cache the defaults constructor for later calls.
            val constructorRef = AnchorPoint::class.java.getDeclaredConstructor(Float::class.java,Float::class.java,Float::class.java,Int::class.java,Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = constructorRef
            constructorRef
        } else {
            localConstructor
        }.newInstance(
            x,
            y,
            z,
            mask, /* DefaultConstructorMarker */null
        )
    }

    /**
     * All three fields are always written, and a null value throws instead of emitting JSON null.
     */
    override fun toJson(writer: JsonWriter, value: AnchorPoint?) {
        if (value != null) {
            writer.beginObject()
            writer.name("x")
            floatAdapter.toJson(writer, value.x)
            writer.name("y")
            floatAdapter.toJson(writer, value.y)
            writer.name("z")
            floatAdapter.toJson(writer, value.z)
            writer.endObject()
        } else {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
    }

}
