/*
 * Reads and writes XYIntData as a JSON object with names x and y through a single Int adapter from
 * the given Moshi. fromJson notes each name it read by clearing a mask bit and builds the result
 * through a cached default-arguments constructor, which fills any unread coordinate with its
 * default. toJson writes both names every time.
 */
package com.obdeno.melchi.tv.ui.vedit.engine.protocols

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class XYIntDataJsonAdapter(moshi: Moshi) : JsonAdapter<XYIntData>() {

  private val options: JsonReader.Options = JsonReader.Options.of("x", "y")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
      emptySet(), "x")

  @Volatile
  private var constructorRef: Constructor<XYIntData>? = null

  /**
   * 31 is the exact length of the returned text: 21 + 9 + 1.
   */
  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("XYIntData").append(')')
  }

  override fun fromJson(reader: JsonReader): XYIntData {
    var x: Int = 0
    var y: Int = 0
    // Bit 0 tracks x and bit 1 tracks y. Input {"x":7,"x":9} keeps 9 for x, leaves 0xfffffffe, and
    // y gets its default of 0.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for either coordinate throws rather than using the default.
          x = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("x", "x", reader)
          mask0 = mask0 and 0xfffffffeL.toInt()
        }
        1 -> {
          y = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("y", "y", reader)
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
    // Cached after the first call: two primitive ints, the Int mask and the marker type.
    val localConstructor: Constructor<XYIntData> = this.constructorRef ?:
        XYIntData::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(x, y, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: XYIntData?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("x")
    intAdapter.toJson(writer, value.x)
    writer.name("y")
    intAdapter.toJson(writer, value.y)
    writer.endObject()
  }
}
