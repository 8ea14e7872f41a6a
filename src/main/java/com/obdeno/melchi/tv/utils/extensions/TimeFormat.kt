/*
 * Formats durations, counts and dates as text. The digit formats use Locale.US, so numbers keep
 * ASCII digits and commas whatever the device language.
 */
package com.obdeno.melchi.tv.utils.extensions

import android.content.Context
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/** A duration in microseconds as people read it: 75,000,000 gives "01:15", an hour or more "1:01:15". */
// Was read as milliseconds, which showed the timeline's play head at 1.4 s as "23:20"; its callers pass microseconds.
fun Long.getFormatPepleKnowTime(): String = convertSecondsToTime(this, TimeUnit.MICROSECONDS)

/** A duration in [unit] as minutes and seconds, with hours in front when there are any. */
fun convertSecondsToTime(duration: Long, unit: TimeUnit): String {
    // toSeconds truncates, so 75,999,999 µs still reads "01:15".
    val seconds = unit.toSeconds(duration)
    // With hours present the minutes wrap at 60: 3,675 s gives h = 1, then 61 % 60 = 1 minute and
    // 15 seconds.
    val h = seconds / 3600
    return if (h > 0) String.format(Locale.US, "%d:%02d:%02d", h, seconds / 60 % 60, seconds % 60)
    else String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60)
}

/** A duration in microseconds in seconds with one decimal: 2,350,000 gives "2.3". */
fun Long.getFormatTimeUsec(): String = String.format(Locale.US, "%.1f", this / 1_000_000f)

/** 12345 gives "12,345". */
fun Int.getFormatUSNumber(): String = NumberFormat.getNumberInstance(Locale.US).format(this)

/** A time in epoch milliseconds as a date in [pattern] and the context's locale; null gives "". */
fun Long?.pepleKnowStr(context: Context, pattern: String? = null): String =
    this?.let { SimpleDateFormat(pattern ?: "yyyy.MM.dd", context.currentLocale).format(Date(it)) } ?: ""
