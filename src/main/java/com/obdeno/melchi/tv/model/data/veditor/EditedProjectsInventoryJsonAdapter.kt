/*
 * Converts EditedProjectsInventory to and from a JSON object with one key, editorStates. That
 * array is handled by Moshi's adapter for List<EditorState>. Unknown keys are skipped, and a
 * missing key yields an empty list, matching the class default.
 */
package com.obdeno.melchi.tv.model.data.veditor

import com.obdeno.melchi.tv.viewmodel.video_editor.state.EditorState
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class EditedProjectsInventoryJsonAdapter(
  moshi: Moshi
) : JsonAdapter<EditedProjectsInventory>() {
  private val options: JsonReader.Options = JsonReader.Options.of("editorStates")

  /**
   * The parameterized type makes Moshi resolve an adapter for the element type EditorState rather
   * than for a raw List.
   */
  private val listOfEditorStateAdapter: JsonAdapter<List<EditorState>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, EditorState::class.java),
      emptySet(), "editorStates")

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("EditedProjectsInventory").append(')')
  }

  override fun fromJson(reader: JsonReader): EditedProjectsInventory {
    var editorStates: List<EditorState>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // An explicit null array throws, unlike an absent key, which falls back to an empty
            // list below.
            editorStates = listOfEditorStateAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("editorStates", "editorStates", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return EditedProjectsInventory(
        editorStates = editorStates ?: listOf()
    )
  }

  override fun toJson(writer: JsonWriter, value: EditedProjectsInventory?) {
    // Null inventories are rejected; wrap the adapter with nullSafe() to write them.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("editorStates")
    listOfEditorStateAdapter.toJson(writer, value.editorStates)
    writer.endObject()
  }
}
