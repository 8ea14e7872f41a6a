package com.obdeno.melchi.tv.utils.extensions

import android.content.Context
import org.joda.time.DateTime
import java.util.Locale

/**
 * A length in microseconds as players show it: "mm:ss", or "h:mm:ss" from an hour on.
 */
fun Long.getFormatPepleKnowTime(): String {
    val sec = this / 1_000_000
    return if (sec >= 3600) String.format(Locale.US, "%d:%02d:%02d", sec / 3600, sec / 60 % 60, sec % 60)
    else String.format(Locale.US, "%02d:%02d", sec / 60, sec % 60)
}

/**
 * A date (epoch milliseconds) written by pattern in the device's locale; null stays null.
 */
fun Long?.pepleKnowStr(context: Context, pattern: String = "yyyy.MM.dd"): String? =
    this?.let { DateTime(it).pepleKnowStr(context, pattern) }

fun DateTime.pepleKnowStr(context: Context, pattern: String = "yyyy.MM.dd"): String =
    toString(pattern, context.currentLocale)
