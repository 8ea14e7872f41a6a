/*
 * Reads and writes AppVersion as a JSON object with Moshi. fromJson walks the object's names,
 * matches each against the options table by index, and sends the value to the adapter for its
 * type. Unknown names are skipped, and AppVersion is built only after the whole object is read.
 * toJson writes all eleven fields back in constructor order through the same adapters.
 */
package com.obdeno.melchi.tv.model.data.etc

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AppVersionJsonAdapter(moshi: Moshi) : JsonAdapter<AppVersion>() {

  /**
   * The position of each name here is the index selectName returns, so the when branches in
   * fromJson must keep this exact order or values land in the wrong field.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("deviceType", "deviceTypeName",
      "lastestVersion", "forceVersion", "registeredDate", "appString", "appStringUplus",
      "appStringTstore", "appStringGoogle", "appStringSamsung", "appStringNaver")

  /**
   * This adapter is for non-null Int and serves only deviceType, so a JSON null there is rejected
   * below instead of stored.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "deviceType")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "deviceTypeName")

  /**
   * Asking for javaObjectType gives the boxed Integer, which lets a JSON null come back as Kotlin
   * null instead of failing as a primitive.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "lastestVersion")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "registeredDate")

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("AppVersion").append(')')
    }

  override fun fromJson(reader: JsonReader): AppVersion {
    // Every local starts null so a key that never appears can be told apart from one that was
    // read; a repeated key overwrites the earlier value.
    var deviceType: Int? = null
    var deviceTypeName: String? = null
    var lastestVersion: Int? = null
    var forceVersion: Int? = null
    var registeredDate: Long? = null
    var appString: String? = null
    var appStringUplus: String? = null
    var appStringTstore: String? = null
    var appStringGoogle: String? = null
    var appStringSamsung: String? = null
    var appStringNaver: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the name's index in options, or -1 without consuming the name when it
      // matches none.
      when (reader.selectName(options)) {
        // A present but null deviceType throws JsonDataException here, apart from the missing-key
        // check at the end.
        0 -> deviceType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceType",
            "deviceType", reader)
        1 -> deviceTypeName = nullableStringAdapter.fromJson(reader)
        2 -> lastestVersion = nullableIntAdapter.fromJson(reader)
        3 -> forceVersion = nullableIntAdapter.fromJson(reader)
        4 -> registeredDate = nullableLongAdapter.fromJson(reader)
        5 -> appString = nullableStringAdapter.fromJson(reader)
        6 -> appStringUplus = nullableStringAdapter.fromJson(reader)
        7 -> appStringTstore = nullableStringAdapter.fromJson(reader)
        8 -> appStringGoogle = nullableStringAdapter.fromJson(reader)
        9 -> appStringSamsung = nullableStringAdapter.fromJson(reader)
        10 -> appStringNaver = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue also skips a nested object or array whole, so the loop resumes at the next
          // name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // deviceType is the only required key: {"appString":"x"} throws from missingProperty, while
    // {"deviceType":1} yields an AppVersion with ten null fields.
    return AppVersion(
        deviceType = deviceType ?: throw Util.missingProperty("deviceType", "deviceType",
            reader),
        deviceTypeName = deviceTypeName,
        lastestVersion = lastestVersion,
        forceVersion = forceVersion,
        registeredDate = registeredDate,
        appString = appString,
        appStringUplus = appStringUplus,
        appStringTstore = appStringTstore,
        appStringGoogle = appStringGoogle,
        appStringSamsung = appStringSamsung,
        appStringNaver = appStringNaver
    )
  }

  override fun toJson(writer: JsonWriter, value: AppVersion?) {
    // A null value throws instead of writing JSON null; callers who need nulls wrap this adapter
    // with nullSafe().
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Every name is written even when its value is null, and the nullable adapters turn a Kotlin
    // null into a JSON null value.
    writer.beginObject()
    writer.name("deviceType")
    intAdapter.toJson(writer, value.deviceType)

    writer.name("deviceTypeName")
    nullableStringAdapter.toJson(writer, value.deviceTypeName)

    writer.name("lastestVersion")
    nullableIntAdapter.toJson(writer, value.lastestVersion)

    writer.name("forceVersion")
    nullableIntAdapter.toJson(writer, value.forceVersion)

    writer.name("registeredDate")
    nullableLongAdapter.toJson(writer, value.registeredDate)

    writer.name("appString")
    nullableStringAdapter.toJson(writer, value.appString)

    writer.name("appStringUplus")
    nullableStringAdapter.toJson(writer, value.appStringUplus)

    writer.name("appStringTstore")
    nullableStringAdapter.toJson(writer, value.appStringTstore)

    writer.name("appStringGoogle")
    nullableStringAdapter.toJson(writer, value.appStringGoogle)

    writer.name("appStringSamsung")
    nullableStringAdapter.toJson(writer, value.appStringSamsung)

    writer.name("appStringNaver")
    nullableStringAdapter.toJson(writer, value.appStringNaver)

    writer.endObject()
  }
}
