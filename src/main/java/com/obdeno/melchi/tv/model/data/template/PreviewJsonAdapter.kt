/*
 * Converts Preview to and from a JSON object with optional image and video keys, passing each
 * value to one shared WebFile adapter. Reading walks the object's names in any order, and writing
 * always emits both keys in a fixed order.
 */
package com.obdeno.melchi.tv.model.data.template

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PreviewJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Preview>() {
  /**
   * Name indexes 0 and 1 match the when branches in fromJson, so reordering these strings swaps
   * the two fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("image", "video")

  private val nullableWebFileAdapter: JsonAdapter<WebFile?> = moshi.adapter(WebFile::class.java,
      emptySet(), "image")

  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Preview").append(')')
  }

  override fun fromJson(reader: JsonReader): Preview {
    var image: WebFile? = null
    var video: WebFile? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A missing key leaves its field null, and a repeated key keeps the last value read.
      when (reader.selectName(options)) {
        0 -> image = nullableWebFileAdapter.fromJson(reader)
        1 -> video = nullableWebFileAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Preview(
        image = image,
        video = video
    )
  }

  override fun toJson(writer: JsonWriter, value: Preview?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("image")
    nullableWebFileAdapter.toJson(writer, value.image)
    writer.name("video")
    nullableWebFileAdapter.toJson(writer, value.video)
    writer.endObject()
  }
}
