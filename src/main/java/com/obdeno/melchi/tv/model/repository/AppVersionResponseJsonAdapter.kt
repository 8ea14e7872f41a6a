/*
 * Reads and writes AppVersionResponse as a JSON object with one field. The list inside is passed
 * to an adapter for List<AppVersion>. Unknown names are skipped, and a missing or null appVersions
 * gives null.
 */
package com.obdeno.melchi.tv.model.repository

import com.obdeno.melchi.tv.model.data.etc.AppVersion
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class AppVersionResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AppVersionResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("appVersions")
  /**
   * A parameterized type is needed because List::class.java alone carries no element type.
   */
  private val nullableListOfAppVersionAdapter: JsonAdapter<List<AppVersion>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AppVersion::class.java),
      emptySet(), "appVersions")

  override fun toString(): String = buildString(40) {
    append("GeneratedJsonAdapter(").append("AppVersionResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): AppVersionResponse {
    var appVersions: List<AppVersion>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null here is accepted as is. If the key appears twice, the later value wins.
        0 -> appVersions = nullableListOfAppVersionAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    return AppVersionResponse(
        appVersions = appVersions
    )
  }

  /**
   * Only a null outer value is rejected; a null list inside it is passed on to the list adapter.
   */
  override fun toJson(writer: JsonWriter, value: AppVersionResponse?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("appVersions")
    nullableListOfAppVersionAdapter.toJson(writer, value.appVersions)
    writer.endObject()
  }
}
