/*
 * Converts Notice objects to and from JSON objects through Moshi, covering all ten fields. Three
 * shared adapters, for String, Long and Boolean, are fetched once from the given Moshi and reused
 * in both directions. fromJson maps each key to a local through its index in the name table, then
 * builds a Notice from those locals. toJson emits the same ten keys in table order.
 */
package com.obdeno.melchi.tv.model.data.etc

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NoticeJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Notice>() {
  /**
   * selectName returns the position of a key in this list, so 5 means isTop and 9 means selection;
   * the when branches in fromJson depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("noticeUuid", "title", "content",
      "registeredDate", "auserUuid", "isTop", "displayDate", "isNew", "isRead", "selection")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "noticeUuid")

  /**
   * Shared by registeredDate and displayDate, both read as Long.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "registeredDate")

  /**
   * Serves the four flags isTop, isNew, isRead and selection.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isTop")

  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Notice").append(')') }

  /**
   * Unlisted keys are skipped, absent keys stay null, and a duplicate key keeps its final value.
   * Example: {"isTop":true,"isNew":false} yields isTop true, isNew false and all other fields
   * null.
   */
  override fun fromJson(reader: JsonReader): Notice? {
    var noticeUuid: String? = null
    var title: String? = null
    var content: String? = null
    var registeredDate: Long? = null
    var auserUuid: String? = null
    var isTop: Boolean? = null
    var displayDate: Long? = null
    var isNew: Boolean? = null
    var isRead: Boolean? = null
    var selection: Boolean? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> noticeUuid = nullableStringAdapter.fromJson(reader)
        1 -> title = nullableStringAdapter.fromJson(reader)
        2 -> content = nullableStringAdapter.fromJson(reader)
        3 -> registeredDate = nullableLongAdapter.fromJson(reader)
        4 -> auserUuid = nullableStringAdapter.fromJson(reader)
        5 -> isTop = nullableBooleanAdapter.fromJson(reader)
        6 -> displayDate = nullableLongAdapter.fromJson(reader)
        7 -> isNew = nullableBooleanAdapter.fromJson(reader)
        8 -> isRead = nullableBooleanAdapter.fromJson(reader)
        9 -> selection = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Notice(
        noticeUuid = noticeUuid,
        title = title,
        content = content,
        registeredDate = registeredDate,
        auserUuid = auserUuid,
        isTop = isTop,
        displayDate = displayDate,
        isNew = isNew,
        isRead = isRead,
        selection = selection,
    )
  }

  /**
   * A null Notice throws, so callers who need JSON null must wrap the adapter with nullSafe, as
   * the message says. writer.name is called for every key, and whether a null value is actually
   * emitted depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: Notice?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("noticeUuid")
    nullableStringAdapter.toJson(writer, value.noticeUuid)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.name("content")
    nullableStringAdapter.toJson(writer, value.content)
    writer.name("registeredDate")
    nullableLongAdapter.toJson(writer, value.registeredDate)
    writer.name("auserUuid")
    nullableStringAdapter.toJson(writer, value.auserUuid)
    writer.name("isTop")
    nullableBooleanAdapter.toJson(writer, value.isTop)
    writer.name("displayDate")
    nullableLongAdapter.toJson(writer, value.displayDate)
    writer.name("isNew")
    nullableBooleanAdapter.toJson(writer, value.isNew)
    writer.name("isRead")
    nullableBooleanAdapter.toJson(writer, value.isRead)
    writer.name("selection")
    nullableBooleanAdapter.toJson(writer, value.selection)
    writer.endObject()
  }
}
