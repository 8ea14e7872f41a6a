/*
 * Reads and writes NoticeResponse as a JSON object with "rowCount" and "noticeList" keys, passing
 * each value to a Moshi adapter built once in the constructor. fromJson keeps each field in a
 * nullable local until the object ends and then rejects a missing count. toJson writes both keys
 * in a fixed order and needs a non-null value.
 */
package com.obdeno.melchi.tv.model.repository

import com.obdeno.melchi.tv.model.data.etc.Notice
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class NoticeResponseJsonAdapter(moshi: Moshi) : JsonAdapter<NoticeResponse>() {
    public override fun toString(): String =
        buildString(36) {
            append("GeneratedJsonAdapter("). append("NoticeResponse") .append(')')
        }

    /**
     * Index 0 is rowCount and index 1 is noticeList, matching the branches in fromJson, and any
     * other key yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("rowCount", "noticeList")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
        "rowCount")

    private val nullableListOfNoticeAdapter: JsonAdapter<List<Notice>?> =
        moshi.adapter<List<Notice>?>(Types.newParameterizedType(List::class.java,
      Notice::class.java), emptySet(), "noticeList")

    public override fun fromJson(reader: JsonReader): NoticeResponse {
        var rowCount: Int? = null
        var noticeList: List<Notice>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for rowCount fails here, apart from the check for a
                // missing key after the loop.
                0 -> rowCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rowCount",
                    "rowCount", reader)
                1 -> noticeList = nullableListOfNoticeAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return NoticeResponse(
            rowCount = rowCount ?: throw Util.missingProperty("rowCount", "rowCount", reader),
            noticeList = noticeList
        )
    }

    public override fun toJson(writer: JsonWriter, value: NoticeResponse?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("rowCount")
        intAdapter.toJson(writer, value.rowCount)
        writer.name("noticeList")
        nullableListOfNoticeAdapter.toJson(writer, value.noticeList)
        writer.endObject()
    }
}
