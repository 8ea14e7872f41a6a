/*
 * Converts Faq objects to and from JSON objects with Moshi, covering the eight fields faqUuid
 * through platform. The constructor fetches one shared adapter per value type from the given
 * Moshi, and both fromJson and toJson hand each field to those adapters. Reading matches keys
 * against a fixed name table, and the order of that table defines the indexes the when branches
 * expect, so the two must change together.
 */
package com.obdeno.melchi.tv.model.data.etc

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FaqJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Faq>() {
  /**
   * selectName returns the position of a key in this list, so 0 means faqUuid and 7 means
   * platform; reordering the list breaks the mapping in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("faqUuid", "title", "content",
      "registeredDate", "auserUuid", "category", "type", "platform")

  /**
   * One String adapter serves all four text fields, though the trailing name passed to Moshi is
   * faqUuid even when it reads title or content.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "faqUuid")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "registeredDate")

  /**
   * Shared by category, type and platform, all read as Int.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "category")

  override fun toString(): String = buildString(25) {
      append("GeneratedJsonAdapter(").append("Faq").append(')') }

  /**
   * Keys may arrive in any order. A key that never appears leaves its local null, and a repeated
   * key keeps its last value. For {"title":"A","x":1} the result has title A, x skipped and every
   * other field null.
   */
  override fun fromJson(reader: JsonReader): Faq? {
    var faqUuid: String? = null
    var title: String? = null
    var content: String? = null
    var registeredDate: Long? = null
    var auserUuid: String? = null
    var category: Int? = null
    var type: Int? = null
    var platform: Int? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> faqUuid = nullableStringAdapter.fromJson(reader)
        1 -> title = nullableStringAdapter.fromJson(reader)
        2 -> content = nullableStringAdapter.fromJson(reader)
        3 -> registeredDate = nullableLongAdapter.fromJson(reader)
        4 -> auserUuid = nullableStringAdapter.fromJson(reader)
        5 -> category = nullableIntAdapter.fromJson(reader)
        6 -> type = nullableIntAdapter.fromJson(reader)
        7 -> platform = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Faq(
        faqUuid = faqUuid,
        title = title,
        content = content,
        registeredDate = registeredDate,
        auserUuid = auserUuid,
        category = category,
        type = type,
        platform = platform,
    )
  }

  /**
   * Writes the eight keys in the fixed order faqUuid to platform, whatever order they were read
   * in. A null Faq throws instead of producing JSON null.
   */
  override fun toJson(writer: JsonWriter, value: Faq?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("faqUuid")
    nullableStringAdapter.toJson(writer, value.faqUuid)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.name("content")
    nullableStringAdapter.toJson(writer, value.content)
    writer.name("registeredDate")
    nullableLongAdapter.toJson(writer, value.registeredDate)
    writer.name("auserUuid")
    nullableStringAdapter.toJson(writer, value.auserUuid)
    writer.name("category")
    nullableIntAdapter.toJson(writer, value.category)
    writer.name("type")
    nullableIntAdapter.toJson(writer, value.type)
    writer.name("platform")
    nullableIntAdapter.toJson(writer, value.platform)
    writer.endObject()
  }
}
