/*
 * Converts EffectData to and from a JSON object with eight keys, using one Moshi delegate adapter
 * per field type, all fetched once when the adapter is built. fromJson starts from the same
 * defaults as the EffectData constructor. It overwrites a field each time a key matches by its
 * index in options, then builds the record. toJson writes every key in a fixed order through the
 * same delegates. Its toString reports it as GeneratedJsonAdapter(EffectData).
 */
package com.obdeno.melchi.tv.ui.vedit.engine.protocols

import com.obdeno.melchi.tv.model.data.asset.color_filter.ColorFilterData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class EffectDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<EffectData>() {

    /**
     * The position of each name is the index that selectName returns, so this order must match the
     * branches in fromJson. Reordering the list would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "type",
        "name",
        "start",
        "duration",
        "css_filter",
        "from_layer",
        "to_layer",
    )

    /**
     * Shared by id, from_layer and to_layer, which all accept null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Shared by type and name. Null is rejected in fromJson rather than by this adapter.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "type")

    /**
     * Shared by start and duration.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "start")

    private val nullableColorFilterDataAdapter: JsonAdapter<ColorFilterData?> =
        moshi.adapter(ColorFilterData::class.java, emptySet(), "css_filter")

    override fun toString(): String =
        StringBuilder(32).append("GeneratedJsonAdapter(").append("EffectData").append(')').toString()

    /**
     * The locals mirror the constructor defaults, so a missing key gives the default value. For
     * example, {"type":"x"} yields a null id, an empty name and a start of 0.
     */
    override fun fromJson(reader: JsonReader): EffectData {
        var id: String? = null
        var type: String = ""
        var name: String = ""
        var start: Long = 0
        var duration: Long = 0
        var css_filter: ColorFilterData? = null
        var from_layer: String? = null
        var to_layer: String? = null

        reader.beginObject()
        // A key that appears twice is read twice, and the later value wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the name and its value must be skipped to keep the reader positioned at
                    // the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                }

                1 -> {
                    // An explicit JSON null throws JsonDataException, while an absent key keeps
                    // the empty default.
                    type =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                }

                2 -> {
                    name =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                }

                3 -> {
                    // As with type, a null start throws, while a missing start stays 0. The same
                    // holds for duration.
                    start =
                        longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("start", "start", reader)
                }

                4 -> {
                    duration =
                        longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration", "duration", reader)
                }

                5 -> {
                    // A null or absent css_filter both leave the field null.
                    css_filter = nullableColorFilterDataAdapter.fromJson(reader)
                }

                6 -> {
                    from_layer = nullableStringAdapter.fromJson(reader)
                }

                7 -> {
                    to_layer = nullableStringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // Arguments are passed by position, so they must follow the constructor's parameter order.
        return EffectData(
            id,
            type,
            name,
            start,
            duration,
            css_filter,
            from_layer,
            to_layer,
        )
    }

    /**
     * Null values are rejected here. To write a nullable EffectData, callers must wrap this
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: EffectData?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are always written in this order, whatever the field values are.
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("start")
        longAdapter.toJson(writer, value.start)
        writer.name("duration")
        longAdapter.toJson(writer, value.duration)
        writer.name("css_filter")
        nullableColorFilterDataAdapter.toJson(writer, value.css_filter)
        writer.name("from_layer")
        nullableStringAdapter.toJson(writer, value.from_layer)
        writer.name("to_layer")
        nullableStringAdapter.toJson(writer, value.to_layer)
        writer.endObject()
    }

}
