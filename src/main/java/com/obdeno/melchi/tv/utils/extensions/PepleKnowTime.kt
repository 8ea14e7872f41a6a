package com.obdeno.melchi.tv.utils.extensions

import android.content.Context
import org.joda.time.DateTime

/**
 * A media file's date (MediaFile.createTime) written by pattern in the device's locale.
 */
fun DateTime.pepleKnowStr(context: Context, pattern: String? = null): String =
    toString(pattern ?: "yyyy.MM.dd", context.currentLocale)
