/*
 * Reads and writes BoxSize as a JSON object with width and height keys, using one nullable Int
 * adapter for both. Reading clears one mask bit for each key found and passes the mask to
 * BoxSize's default-arguments constructor. Writing always emits both keys, even when their values
 * are null.
 */
package com.obdeno.melchi.tv.model.data.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BoxSizeJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BoxSize>() {
  private val options: JsonReader.Options = JsonReader.Options.of("width", "height")

  /**
   * One adapter serves both width and height, since both properties are nullable Int.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, setOf(),
      "width")

  @Volatile
  private var constructorRef: Constructor<BoxSize>? = null

  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("BoxSize").append(')') }

  override fun fromJson(reader: JsonReader): BoxSize {
    var width: Int? = null
    var height: Int? = null
    // Bit 0 stands for width and bit 1 for height. A payload containing only height clears bit 1,
    // giving 0xfffffffd, so width keeps its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          width = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          height = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Boxed Int types match the nullable parameters, and the trailing primitive Int plus the
    // marker select the default-arguments constructor.
    val localConstructor: Constructor<BoxSize> = constructorRef ?:
        BoxSize::class.java.getDeclaredConstructor(Int::class.javaObjectType,
            Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
    return localConstructor.newInstance(
        width,
        height,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: BoxSize?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("width")
    nullableIntAdapter.toJson(writer, value.width)
    writer.name("height")
    nullableIntAdapter.toJson(writer, value.height)
    writer.endObject()
  }
}
