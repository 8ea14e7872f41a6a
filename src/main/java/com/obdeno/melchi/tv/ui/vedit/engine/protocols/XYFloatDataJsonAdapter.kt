/*
 * Reads and writes XYFloatData as a JSON object with names x and y, both handled by one Float
 * adapter from the given Moshi. fromJson records which names it read in a bit mask and builds the
 * result through a cached default-arguments constructor, so a missing coordinate takes the class
 * default. toJson always writes both names.
 */
package com.obdeno.melchi.tv.ui.vedit.engine.protocols

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class XYFloatDataJsonAdapter(moshi: Moshi) : JsonAdapter<XYFloatData>() {

  private val options: JsonReader.Options = JsonReader.Options.of("x", "y")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter<Float>(Float::class.javaPrimitiveType,
      emptySet(), "x")

  @Volatile
  private var constructorRef: Constructor<XYFloatData>? = null

  /**
   * 33 is the exact length of the returned text: 21 + 11 + 1.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("XYFloatData").append(')')
  }

  override fun fromJson(reader: JsonReader): XYFloatData {
    var x: Float = 0f
    var y: Float = 0f
    // Bit 0 stands for x and bit 1 for y, and a set bit selects the default. Input {"y":2.5}
    // leaves 0xfffffffd, so x takes its default and y is 2.5.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null here throws instead of falling back to the default.
          x = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("x", "x", reader)
          mask0 = mask0 and 0xfffffffeL.toInt()
        }
        1 -> {
          y = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("y", "y", reader)
          mask0 = mask0 and 0xfffffffdL.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Looked up once: two primitive floats, the Int mask and the marker type.
    val localConstructor: Constructor<XYFloatData> = this.constructorRef ?:
        XYFloatData::class.java.getDeclaredConstructor(Float::class.javaPrimitiveType,
            Float::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(x, y, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: XYFloatData?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("x")
    floatAdapter.toJson(writer, value.x)
    writer.name("y")
    floatAdapter.toJson(writer, value.y)
    writer.endObject()
  }
}
