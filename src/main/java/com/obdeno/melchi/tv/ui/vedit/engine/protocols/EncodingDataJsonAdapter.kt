/*
 * Reads and writes EncodingData as a JSON object whose keys are the property names, using Moshi
 * adapters fetched once per adapter instance. fromJson stores each recognised field in a local and
 * records in a bit mask which fields appeared. It skips unknown keys, then builds the object
 * through the reflected default-argument constructor so that absent fields take the data class
 * defaults. toJson always writes all five keys in a fixed order, nulls included.
 */
package com.obdeno.melchi.tv.ui.vedit.engine.protocols

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EncodingDataJsonAdapter(moshi: Moshi) : JsonAdapter<EncodingData>() {
    /**
     * Option indexes 0 to 4 select the branches in fromJson, so this order must match those
     * branches and their mask bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("file_uri", "video_bit_rate", "frame_rate",
        "audio_bit_rate", "end_of_stream")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "file_uri")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "video_bit_rate")

    private val nullableXYIntDataAdapter: JsonAdapter<XYIntData?> =
        moshi.adapter(XYIntData::class.java, emptySet(), "frame_rate")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "end_of_stream")

    @Volatile
    private var constructorRef: Constructor<EncodingData>? = null

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("EncodingData").append(')')
    }

    override fun fromJson(reader: JsonReader): EncodingData {
        var fileUri: String? = null
        // These are placeholders only: when a key is missing, its mask bit stays set and the
        // constructor uses the default instead.
        var videoBitRate: Int? = 0
        var frameRate: XYIntData? = null
        var audioBitRate: Int? = 0
        var endOfStream: Boolean? = false
        // a cleared bit marks a field read from JSON; set bits let the constructor use its default
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    fileUri = nullableStringAdapter.fromJson(reader)
                    // Option n clears bit n. If only video_bit_rate and end_of_stream arrive, bits
                    // 1 and 4 are cleared and mask0 ends as 0xffffffed.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // A JSON null is rejected for the non-null Int and Boolean fields, while
                    // file_uri and frame_rate accept null.
                    videoBitRate = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("video_bit_rate", "video_bit_rate", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    frameRate = nullableXYIntDataAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    audioBitRate = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("audio_bit_rate", "audio_bit_rate", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    endOfStream = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("end_of_stream", "end_of_stream", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                -1 -> {
                    // Consumes an unknown key and its value so that reading continues with the
                    // next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The signature is the five property types plus the int mask and the default-constructor
        // marker that Kotlin adds for default arguments; the trailing null fills the marker slot.
        val localConstructor: Constructor<EncodingData> = this.constructorRef
            ?: EncodingData::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType,
                XYIntData::class.java, Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(fileUri, videoBitRate, frameRate, audioBitRate, endOfStream, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: EncodingData?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("file_uri")
        nullableStringAdapter.toJson(writer, value.file_uri)
        writer.name("video_bit_rate")
        intAdapter.toJson(writer, value.video_bit_rate)
        writer.name("frame_rate")
        nullableXYIntDataAdapter.toJson(writer, value.frame_rate)
        writer.name("audio_bit_rate")
        intAdapter.toJson(writer, value.audio_bit_rate)
        writer.name("end_of_stream")
        booleanAdapter.toJson(writer, value.end_of_stream)
        writer.endObject()
    }
}
