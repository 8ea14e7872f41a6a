/*
 * Converts EngineSettingsGUIData to and from a JSON object through Moshi. Reading matches each
 * name against the options table, decodes the value with a per-type child adapter and records in a
 * bit mask which properties appeared. The object is then built through the data class's defaults
 * constructor, which is found once by reflection and cached. Writing emits all six properties in a
 * fixed order with the same child adapters.
 */
package com.obdeno.melchi.tv.ui.vedit.engine.protocols

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EngineSettingsGUIDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<EngineSettingsGUIData>() {

  /**
   * The order here fixes the index selectName returns, so the when branches 0 to 5 and the mask
   * bits depend on it; reordering names needs matching changes below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("selection_box",
      "selected_layers", "render_select_overlay", "render_align_guideline", "render_action_button",
      "render_reflect_button")

  private val nullableEngineSettingsSelectionBoxAdapter:
      JsonAdapter<EngineSettingsSelectionBox?> =
      moshi.adapter(EngineSettingsSelectionBox::class.java, emptySet(), "selection_box")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "selected_layers")

  /**
   * One primitive Boolean adapter is shared by all four render flags.
   */
  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "render_select_overlay")

  @Volatile
  private var constructorRef: Constructor<EngineSettingsGUIData>? = null

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("EngineSettingsGUIData").append(')') }

  override fun fromJson(reader: JsonReader): EngineSettingsGUIData {
    var selection_box: EngineSettingsSelectionBox? = null
    var selected_layers: List<String>? = null
    // These starting values are placeholders: when a flag is absent its mask bit stays set and the
    // constructor substitutes the data class default, so render_action_button still ends up true.
    var render_select_overlay: Boolean = false
    var render_align_guideline: Boolean = false
    var render_action_button: Boolean = false
    var render_reflect_button: Boolean = false
    // Each property read clears its bit; bits left set make the constructor use the default value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          selection_box = nullableEngineSettingsSelectionBoxAdapter.fromJson(reader)
          // 0xfffffffe clears bit 0; the later branches clear bits 1 to 5 in options order.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          selected_layers = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // An explicit JSON null for a flag throws rather than falling back to the default; only
          // the two nullable properties accept null.
          render_select_overlay = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("render_select_overlay", "render_select_overlay", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          render_align_guideline = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("render_align_guideline", "render_align_guideline", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          render_action_button = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("render_action_button", "render_action_button", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          render_reflect_button = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("render_reflect_button", "render_reflect_button", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
      }
    }
    reader.endObject()
    // Looks up the synthetic constructor Kotlin emits for default arguments, which takes the six
    // properties, the mask and a marker parameter.
    @Suppress("UNCHECKED_CAST", "UNUSED_VALUE") val localConstructorRef = this.constructorRef
        ?: (EngineSettingsGUIData::class.java.getDeclaredConstructor(EngineSettingsSelectionBox::class.java, List::class.java, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).apply {
          this@EngineSettingsGUIDataJsonAdapter.constructorRef = this
        })
    // Example: input holding only render_select_overlay true leaves mask0 at 0xfffffffb, so bits
    // 0, 1, 3, 4 and 5 pick defaults, giving a null box, null layers, overlay true, guideline
    // false, and action and reflect true.
    return localConstructorRef.newInstance(
        selection_box,
        selected_layers,
        render_select_overlay,
        render_align_guideline,
        render_action_button,
        render_reflect_button,
        mask0,
        null
    )
  }

  /**
   * A null value throws, while a null selection_box or selected_layers is handed to the nullable
   * adapters.
   */
  override fun toJson(writer: JsonWriter, value: EngineSettingsGUIData?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("selection_box")
    nullableEngineSettingsSelectionBoxAdapter.toJson(writer, value.selection_box)
    writer.name("selected_layers")
    nullableListOfStringAdapter.toJson(writer, value.selected_layers)
    writer.name("render_select_overlay")
    booleanAdapter.toJson(writer, value.render_select_overlay)
    writer.name("render_align_guideline")
    booleanAdapter.toJson(writer, value.render_align_guideline)
    writer.name("render_action_button")
    booleanAdapter.toJson(writer, value.render_action_button)
    writer.name("render_reflect_button")
    booleanAdapter.toJson(writer, value.render_reflect_button)
    writer.endObject()
  }
}
