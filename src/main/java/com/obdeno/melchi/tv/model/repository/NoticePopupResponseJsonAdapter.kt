/*
 * Converts NoticePopupResponse to and from a JSON object whose only recognised key is "popups",
 * and hands the list itself to a Moshi adapter for List<NoticePopup>. Reading keeps the value in a
 * local variable until the object closes, then builds the response from it. Writing needs a
 * non-null value and always names the "popups" key.
 */
package com.obdeno.melchi.tv.model.repository

import com.obdeno.melchi.tv.model.data.etc.NoticePopup
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class NoticePopupResponseJsonAdapter(moshi: Moshi) : JsonAdapter<NoticePopupResponse>() {
  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("NoticePopupResponse").append(')')
  }

    /**
     * selectName returns index 0 for "popups" and -1 for any other key, and the when branches in
     * fromJson follow these indexes.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("popups")

    private val nullableListOfNoticePopupAdapter: JsonAdapter<List<NoticePopup>?> =
        moshi.adapter<List<NoticePopup>?>(Types.newParameterizedType(List::class.java,
      NoticePopup::class.java), emptySet(), "popups")

    public override fun fromJson(reader: JsonReader): NoticePopupResponse {
        var popups: List<NoticePopup>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A missing "popups" key or a JSON null leaves popups null, and if the key
                // repeats, the last value wins.
                0 -> popups = nullableListOfNoticePopupAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its whole value must be skipped, or the reader would stay
                    // inside the unknown entry.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return NoticePopupResponse(
            popups = popups
        )
    }

    public override fun toJson(writer: JsonWriter, value: NoticePopupResponse?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("popups")
        nullableListOfNoticePopupAdapter.toJson(writer, value.popups)
        writer.endObject()
    }
}
