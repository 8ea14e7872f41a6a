/*
 * Converts LottieText to and from a JSON object keyed font_uri, text and fill_color. fromJson
 * reads the keys in any order into locals and marks in a bit mask which optional key appeared. It
 * then builds the object through the data class's synthetic default-argument constructor, which is
 * found once by reflection and kept in constructorRef. toJson writes all three keys in a fixed
 * order through the same child adapters.
 */
package com.obdeno.melchi.tv.ui.vedit.engine.protocols

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LottieTextJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LottieText>() {
  /**
   * selectName returns each key's index in this list, so the branch numbers in fromJson depend on
   * this order; -1 stands for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("font_uri", "text", "fill_color")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "font_uri")

  private val nullableColorTypeDataAdapter: JsonAdapter<ColorTypeData?> =
      moshi.adapter(ColorTypeData::class.java, emptySet(), "fill_color")

  @Volatile
  private var constructorRef: Constructor<LottieText>? = null

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("LottieText").append(')')
    }

  override fun fromJson(reader: JsonReader): LottieText {
    var font_uri: String? = null
    var text: String? = null
    var fill_color: ColorTypeData? = null
    // All bits start set, which tells the constructor to use the default. Only bit 2 (fill_color,
    // the third parameter) is ever cleared, and the synthetic constructor ignores bits for
    // parameters that have no default.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null fails here, while an absent key fails only after endObject. A
          // repeated key keeps its last value.
          font_uri = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("font_uri",
              "font_uri", reader)
        }
        1 -> {
          text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
        }
        2 -> {
          fill_color = nullableColorTypeDataAdapter.fromJson(reader)
          // This bit is `0` when value of field is specified in source
          mask = mask and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val localConstructor: Constructor<LottieText>? = constructorRef
    if (localConstructor == null) {
      constructorRef = LottieText::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, ColorTypeData::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
    }
    // Example: {"font_uri":"a","text":"b"} passes mask -1, so fill_color gets its default null.
    // Adding "fill_color" passes 0xfffffffb and the value that was read.
    val result: LottieText = constructorRef!!.newInstance(font_uri ?: throw
        Util.missingProperty("font_uri", "font_uri", reader), text ?: throw
        Util.missingProperty("text", "text", reader), fill_color, mask, null)
    return result
  }

  override fun toJson(writer: JsonWriter, value: LottieText?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("font_uri")
    stringAdapter.toJson(writer, value.font_uri)
    writer.name("text")
    stringAdapter.toJson(writer, value.text)
    writer.name("fill_color")
    nullableColorTypeDataAdapter.toJson(writer, value.fill_color)
    writer.endObject()
  }
}
