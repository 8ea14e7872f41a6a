/*
 * Reads and writes AudioData as a JSON object with the keys volume, sample_rate, byte_per_sample
 * and channel_count. fromJson walks the object once, matches each key against options, and decodes
 * its value with the shared Float or Int adapter. For each key it sees, it clears one bit in a
 * mask. It then calls AudioData's defaults constructor with the values and the mask, so any key
 * that was absent takes the class default. That constructor is looked up by reflection once and
 * cached. toJson writes all four keys in a fixed order.
 */
package com.obdeno.melchi.tv.ui.vedit.engine.protocols

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi JSON adapter for [AudioData].
 *
 * @see [com.squareup.moshi.JsonAdapter]
 */
@Suppress("unused")
class AudioDataJsonAdapter(moshi: Moshi) : JsonAdapter<AudioData>() {
    public override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("AudioData").append(')')
    }

    /**
     * selectName returns the position of a matched key in this list, so the order here must match
     * the when branches in fromJson; a key that is not listed yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("volume", "sample_rate",
                "byte_per_sample", "channel_count")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter<Float>(Float::class.java,
                emptySet(), "volume")

    /**
     * One Int adapter serves all three integer keys; the name passed is the field name Moshi
     * reports in its errors.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
            "sample_rate")

    @Volatile
    private var constructorRef: Constructor<AudioData>? = null

    public override fun fromJson(reader: JsonReader): AudioData {
        // Bit i stays set while the key at index i of options is absent. For example, JSON with
        // only volume and channel_count gives -1 and 0xfffffffe and 0xfffffff7, which is
        // 0xfffffff6 (-10).
        var mask = -1
        var volume: Float = 0.0f
        var sample_rate: Int = 0
        var byte_per_sample: Int = 0
        var channel_count: Int = 0
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
                0 -> {
                    // An explicit JSON null throws instead of falling back to the default; only a
                    // key that is absent gets the default.
                    volume = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("volume",
                            "volume", reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    sample_rate = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "sample_rate", "sample_rate", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    byte_per_sample = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "byte_per_sample", "byte_per_sample", reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    channel_count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "channel_count", "channel_count", reader)
                    mask = mask and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // Reflectively invoke the synthetic defaults constructor
        val localConstructor: Constructor<AudioData> = this.constructorRef ?:
                AudioData::class.java.getDeclaredConstructor(Float::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The arguments are the four values, the mask, and null for the marker parameter.
        // Placeholder zeros in the locals are discarded wherever their bit is still set.
        return localConstructor.newInstance(
            volume,
            sample_rate,
            byte_per_sample,
            channel_count,
            mask,
            null
        )
    }

    public override fun toJson(writer: JsonWriter, value: AudioData?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All four keys are written, so output read back by fromJson clears every mask bit and no
        // default is applied.
        writer.beginObject()
        writer.name("volume")
        floatAdapter.toJson(writer, value.volume)
        writer.name("sample_rate")
        intAdapter.toJson(writer, value.sample_rate)
        writer.name("byte_per_sample")
        intAdapter.toJson(writer, value.byte_per_sample)
        writer.name("channel_count")
        intAdapter.toJson(writer, value.channel_count)
        writer.endObject()
    }
}
