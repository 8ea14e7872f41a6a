/*
 * Converts Color to and from a JSON object with keys "a", "b", "g" and "r", sharing one nullable
 * Float adapter across all four. Color's fields have no defaults, so this adapter calls the
 * constructor directly, with no mask or reflection, and a missing key simply leaves its channel
 * null.
 */
package com.obdeno.melchi.tv.model.data.asset.color_filter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ColorJsonAdapter(moshi: Moshi) : JsonAdapter<Color>() {
  private val options: JsonReader.Options = JsonReader.Options.of("a", "b", "g", "r")

  private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
      emptySet(), "a")

  /**
   * 27 is the exact length of "GeneratedJsonAdapter(Color)".
   */
  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Color").append(')')
  }

  override fun fromJson(reader: JsonReader): Color {
    var a: Float? = null
    var b: Float? = null
    var g: Float? = null
    var r: Float? = null
    reader.beginObject()
    // If a key repeats, the later value overwrites the earlier one; unknown keys have both name
    // and value skipped.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> a = nullableFloatAdapter.fromJson(reader)
        1 -> b = nullableFloatAdapter.fromJson(reader)
        2 -> g = nullableFloatAdapter.fromJson(reader)
        3 -> r = nullableFloatAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Color(
        a = a,
        b = b,
        g = g,
        r = r
        )
  }

  /**
   * Writes the channels in the fixed order a, b, g, r and passes null channels to the float
   * adapter rather than leaving out their names.
   */
  override fun toJson(writer: JsonWriter, value: Color?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("a")
    nullableFloatAdapter.toJson(writer, value.a)
    writer.name("b")
    nullableFloatAdapter.toJson(writer, value.b)
    writer.name("g")
    nullableFloatAdapter.toJson(writer, value.g)
    writer.name("r")
    nullableFloatAdapter.toJson(writer, value.r)
    writer.endObject()
  }
}
