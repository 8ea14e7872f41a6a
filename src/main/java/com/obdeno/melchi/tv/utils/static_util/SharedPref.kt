/*
 * Forwards settings reads and writes to the getPrefBoolean, putPrefBoolean and putPrefString
 * extensions, adding nothing of its own.
 */
package com.obdeno.melchi.tv.utils.static_util

import android.content.Context
import com.obdeno.melchi.tv.utils.extensions.getPrefBoolean
import com.obdeno.melchi.tv.utils.extensions.putPrefBoolean
import com.obdeno.melchi.tv.utils.extensions.putPrefString

/**
 * The app's "setting" preferences under the names the screens use; values written here are read back by
 * getPrefString / getPrefBoolean.
 */
fun Context.getSharedPrefBool(key: String, defValue: Boolean): Boolean = getPrefBoolean(key, defValue = defValue)

/**
 * The two putSharedPref overloads are picked by the value's type, Boolean or String.
 */
fun Context.putSharedPref(key: String, value: Boolean) = putPrefBoolean(key, value)

fun Context.putSharedPref(key: String, value: String) = putPrefString(key, value)
