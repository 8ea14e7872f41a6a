/*
 * Converts a TemplateProjectInventory to and from a JSON object with a single "listTemplate"
 * field. The list's elements are handled by a Moshi adapter for List<TemplateMakingState>, which
 * is built once in the constructor. Reading matches field names against a prebuilt options table,
 * skips unknown fields, and requires the list to be present and non-null. Writing rejects a null
 * value.
 */
package com.obdeno.melchi.tv.model.data.template

import com.obdeno.melchi.tv.viewmodel.template.state.TemplateMakingState
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class TemplateProjectInventoryJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TemplateProjectInventory>() {

    /**
     * selectName returns 0 for "listTemplate" and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("listTemplate")

    private val listOfTemplateMakingStateAdapter: JsonAdapter<List<TemplateMakingState>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                TemplateMakingState::class.java,
            ),
            emptySet(),
            "listTemplate",
        )

    override fun fromJson(reader: JsonReader): TemplateProjectInventory {
        var listTemplate: List<TemplateMakingState>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // If the key appears twice, the later value replaces the earlier one.
                    listTemplate = listOfTemplateMakingStateAdapter.fromJson(reader)
                    listTemplate ?: throw Util.unexpectedNull(
                        "listTemplate",
                        "listTemplate",
                        reader,
                    )
                }

                -1 -> {
                    // Both the name and its value are consumed, so the reader stays positioned at
                    // the next field.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent key fails here through missingProperty, while an explicit JSON null has
        // already failed through unexpectedNull.
        return TemplateProjectInventory(
            listTemplate = listTemplate ?: throw Util.missingProperty(
                "listTemplate",
                "listTemplate",
                reader,
            ),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: TemplateProjectInventory?,
    ) {
        // Callers that need to write null must wrap this adapter with nullSafe.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("listTemplate")
        listOfTemplateMakingStateAdapter.toJson(writer, value.listTemplate)
        writer.endObject()
    }

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(")
        append("TemplateProjectInventory")
        append(')')
    }
}
