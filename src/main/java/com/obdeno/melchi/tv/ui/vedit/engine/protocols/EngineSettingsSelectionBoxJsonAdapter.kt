/*
 * Converts EngineSettingsSelectionBox to and from JSON through Moshi. It reads both arrays with
 * one FloatArray adapter and tracks which were present in a mask. It then builds the object
 * through the cached defaults constructor.
 */
package com.obdeno.melchi.tv.ui.vedit.engine.protocols

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EngineSettingsSelectionBoxJsonAdapter(moshi: Moshi) :
    JsonAdapter<EngineSettingsSelectionBox>() {

  /**
   * Index 0 is size and 1 is transform, matching the when branches and mask bits 0 and 1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("size", "transform")

  private val floatArrayAdapter: JsonAdapter<FloatArray> =
      moshi.adapter(FloatArray::class.java, emptySet(), "size")

  @Volatile
  private var constructorRef: Constructor<EngineSettingsSelectionBox>? = null

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("EngineSettingsSelectionBox").append(')') }

  override fun fromJson(reader: JsonReader): EngineSettingsSelectionBox {
    var size: FloatArray? = null
    var transform: FloatArray? = null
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
          // A JSON null for either array throws; only an absent name falls back to the default
          // array.
          size = floatArrayAdapter.fromJson(reader) ?: throw Util.unexpectedNull("size", "size",
              reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          transform = floatArrayAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("transform", "transform", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    // This is the same cached lookup as in the GUI adapter: the defaults constructor takes both
    // arrays, the mask and a marker.
    @Suppress("UNCHECKED_CAST", "UNUSED_VALUE") val localConstructorRef = this.constructorRef
        ?: (EngineSettingsSelectionBox::class.java.getDeclaredConstructor(FloatArray::class.java, FloatArray::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).apply {
          this@EngineSettingsSelectionBoxJsonAdapter.constructorRef = this
        })
    // Example: with only transform present, mask0 becomes 0xfffffffd and keeps bit 0 set, so size
    // becomes a new two-element zero array while transform is the decoded one.
    return localConstructorRef.newInstance(
        size,
        transform,
        mask0,
        null
    )
  }

  /**
   * Both arrays are always written and passed through as they are, whatever their length.
   */
  override fun toJson(writer: JsonWriter, value: EngineSettingsSelectionBox?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("size")
    floatArrayAdapter.toJson(writer, value.size)
    writer.name("transform")
    floatArrayAdapter.toJson(writer, value.transform)
    writer.endObject()
  }
}
