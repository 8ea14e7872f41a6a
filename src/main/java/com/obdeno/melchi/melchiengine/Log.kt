/*
 * Forwards each level to android.util.Log with the same tag and message and returns its int
 * result, so engine code logs through one object.
 */
package com.obdeno.melchi.melchiengine

/**
 * The engine's log, written to logcat under the caller's tag.
 */
object Log {
    fun v(tag: String, msg: String) = android.util.Log.v(tag, msg)
    fun d(tag: String, msg: String) = android.util.Log.d(tag, msg)
    fun i(tag: String, msg: String) = android.util.Log.i(tag, msg)
    fun w(tag: String, msg: String) = android.util.Log.w(tag, msg)
    fun e(tag: String, msg: String) = android.util.Log.e(tag, msg)
}
