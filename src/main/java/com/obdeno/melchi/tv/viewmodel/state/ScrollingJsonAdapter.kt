/*
 * Reads and writes Scrolling as a JSON object with "scroller" and "mode" keys. It hands each value
 * to the adapters that Moshi supplies when the adapter is built. fromJson takes the keys in any
 * order and skips unknown ones. It throws if either key is missing or null, and toJson always
 * writes scroller first, then mode.
 */
package com.obdeno.melchi.tv.viewmodel.state

import com.obdeno.melchi.tv.utils.view.CustomScroller
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ScrollingJsonAdapter(moshi: Moshi) : JsonAdapter<Scrolling>() {
    /**
     * selectName returns a key's position in this list, so the order here must match the 0 and 1
     * branches below.
     */
    private val options =
        JsonReader.Options.of("scroller", "mode")

    private val customScrollerAdapter = moshi.adapter<CustomScroller>(
        CustomScroller::class.java, setOf(), "scroller"
    )

    private val scrollModeAdapter = moshi.adapter<ScrollMode>(
        ScrollMode::class.java,
        setOf(), "mode"
    )

    override fun fromJson(reader: JsonReader): Scrolling {
        var scroller: CustomScroller? = null
        var mode: ScrollMode? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // For example, {"mode":"Fling","x":1} sets mode to FLING and skips x, then the build
            // below throws because scroller is missing.
            when (reader.selectName(options)) {
                0 -> scroller =
                    customScrollerAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "scroller", "scroller", reader
                    )
                1 -> mode = scrollModeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "mode", "mode",
                    reader
                )
                -1 -> {
// Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If a key appears twice, the last value read wins.
        return Scrolling(
            scroller = scroller ?: throw Util.missingProperty("scroller", "scroller", reader),
            mode = mode ?: throw Util.missingProperty("mode", "mode", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Scrolling?) {
        // Only a null top-level value is rejected here; wrapping the adapter with nullSafe lets it
        // write JSON null instead.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("scroller")
        customScrollerAdapter.toJson(writer, value.scroller)
        writer.name("mode")
        scrollModeAdapter.toJson(writer, value.mode)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(31) {
            append("GeneratedJsonAdapter(").append("Scrolling")
            append(')')
        }
    }
}
