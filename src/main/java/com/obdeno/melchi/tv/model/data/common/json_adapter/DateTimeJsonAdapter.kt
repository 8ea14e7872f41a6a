/*
 * Converts a Joda DateTime to and from a JSON string of epoch milliseconds; a non-numeric string
 * makes toLong throw.
 */
package com.obdeno.melchi.tv.model.data.common.json_adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import org.joda.time.DateTime

class DateTimeJsonAdapter {
    @ToJson
    fun toJson(dateTime: DateTime) = dateTime.millis.toString()

    @FromJson
    fun fromJson(dateStr: String) = DateTime(dateStr.toLong())
}
