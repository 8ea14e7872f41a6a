/*
 * Context extensions for inflation, dp and px conversion, display and status-bar sizes, locale,
 * colors, and SharedPreferences reads and writes. Timeline and version-number calculations are
 * built on these. Preference helpers default to the private file "setting", and deviceId uses them
 * to keep a fallback id.
 */
package com.obdeno.melchi.tv.utils.extensions

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.DisplayMetrics
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.ColorRes
import com.facebook.litho.FastMath
import com.obdeno.melchi.tv.R
import java.util.Locale
import java.util.UUID

/**
 * A non-null root means the inflated view is attached to it, and the root is returned.
 */
fun Context.layoutInflate(resource: Int, root: ViewGroup?): View =
    LayoutInflater.from(this).inflate(resource, root)

fun Context.layoutInflater(): LayoutInflater = LayoutInflater.from(this)

// Callers also use the property form and the plain-function form.
val Context.layoutInflater: LayoutInflater get() = layoutInflater()

/**
 * The JvmName is needed because the extension layoutInflater() already compiles to
 * layoutInflater(Context).
 */
@JvmName("layoutInflaterOf")
fun layoutInflater(context: Context): LayoutInflater = context.layoutInflater()

/**
 * Uses the system density rather than this context's, rounded to the nearest pixel; at density
 * 2.0, 10.3 dp gives 21.
 */
fun Context.convertDpToPx(dp: Float): Int {
    return FastMath.round(
        dp * Resources.getSystem().displayMetrics.density)
}

fun Context.convertDpToPx(dp: Int): Int {
    return FastMath.round(
        dp * Resources.getSystem().displayMetrics.density)
}

/**
 * The result is not rounded; at density 2.0, 21 px gives 10.5 dp.
 */
fun Context.convertPxToDp(px: Float): Float {
    return px / Resources.getSystem().displayMetrics.density
}

fun Context.convertPxToDp(px: Int): Float {
    return px / Resources.getSystem().displayMetrics.density
}

/**
 * Reads system resources, not this context's window.
 */
val Context.displaySize: Size
    get() = Resources.getSystem().displayMetrics.run {
        Size(widthPixels, heightPixels)
    }

/**
 * From Q on, a null defaultDisplay leaves the fresh metrics at zero, giving Size(0, 0). Below Q,
 * getMetrics is used rather than getRealMetrics.
 */
val Activity.realDisplaySize: Size
    get() = DisplayMetrics().run {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // An Activity's own window manager holds its display (getDisplay() can throw on a non-visual base).
            (this@realDisplaySize).windowManager.defaultDisplay?.getRealMetrics(this)
        } else {
            (this@realDisplaySize.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(this)
        }
        Size(widthPixels, heightPixels)
    }

val Context.statusBarSize: Int
    get() {
        // getIdentifier returns 0 when the dimen is missing, which yields a height of 0.
        val statusBarId = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if(statusBarId > 0) {
            resources.getDimensionPixelSize(statusBarId)
        } else {
            0
        }
    }

// The call forms the screens use for the sizes above.
@JvmName("convertDpToPxOf")
fun convertDpToPx(context: Context, dp: Float): Int = context.convertDpToPx(dp)
/**
 * These JvmNames avoid clashes with the extension overloads, which compile to the same signatures.
 */
@JvmName("convertDpToPxOf")
fun convertDpToPx(context: Context, dp: Int): Int = context.convertDpToPx(dp)
@JvmName("displaySizeOf")
fun getDisplaySize(context: Context): Size = context.displaySize
@JvmName("displaySizeOfContext")
fun Context.getDisplaySize(): Size = displaySize
@JvmName("statusBarSizeOfContext")
fun Context.getStatusBarSize(): Int = statusBarSize

@Suppress("DEPRECATION")
val Context.currentLocale: Locale
    get() {
        // From N on, the first locale in the configuration's list is used.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            resources.configuration.locales[0]
        } else {
            resources.configuration.locale
        }
    }

fun Context.color(@ColorRes color: Int): Int {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        this.getColor(color)
    } else {
        this.resources.getColor(color)
    }
}

/**
 * Returns null when the key is absent.
 */
fun Context.getPrefString(key: String, prefKey: String = "setting"): String? {
    return getSharedPreferences(prefKey,Context.MODE_PRIVATE).getString(key, null)
}

fun Context.getPrefBoolean(key: String, prefKey: String = "setting", defValue: Boolean = false): Boolean {
    return getSharedPreferences(prefKey,Context.MODE_PRIVATE).getBoolean(key, defValue)
}

/**
 * apply() queues the write to disk, so the call does not wait for it.
 */
fun Context.putPrefString(key: String, value: String, prefKey: String = "setting") {
    getSharedPreferences(prefKey,Context.MODE_PRIVATE).edit().putString(key, value).apply()
}

fun Context.putPrefBoolean(key: String, value: Boolean, prefKey: String = "setting") {
    getSharedPreferences(prefKey,Context.MODE_PRIVATE).edit().putBoolean(key, value).apply()
}

@get:SuppressLint("HardwareIds")
val Context.deviceId: String
    get() {
        // An exception or a null ANDROID_ID falls back to a stored id. If none is stored, a random
        // UUID is saved so later calls get the same value. Each branch assigns a non-null id
        // before the !!.
        var id = runCatching {
            Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
        }.getOrNull()
        id ?: run {
            id = getPrefString("melchi_temp_id") ?: run {
                UUID.randomUUID().toString().apply {
                    putPrefString("melchi_temp_id", this)
                }
            }
        }
        return id!!
    }

fun Context.getDeviceWidth(): Int {
    return resources.displayMetrics.widthPixels
}

fun Context.getDeviceHeight(): Int {
    return resources.displayMetrics.heightPixels
}

/**
 * Takes device width minus padding on both sides, split across visibleCnt slots; width 1920 and
 * padding 40 give 1840 / 10 = 184. A visibleCnt of 0 throws ArithmeticException.
 */
fun Context.getTimelineOneTakeWidth(visibleCnt: Int = 10): Int {
    val timelineWidth = getDeviceWidth() - resources.getDimensionPixelSize(R.dimen.default_timeline_padding).times(2)
    return timelineWidth / visibleCnt
}

fun Context.getTimelineWidth(): Int {
    return getDeviceWidth() - resources.getDimensionPixelSize(R.dimen.default_timeline_padding).times(2)
}

fun Context.getOneSceneDuration(videoDuration: Long, templateNeedDuration: Long): Long {
    val videoThumbWidth = resources.getDimensionPixelSize(R.dimen.default_video_thumb_width)
    val visibleCntF = getTimelineWidth() / videoThumbWidth
    // This is timeline width divided by thumb width; 1840 / 92 gives 20.0.
    val oneVideoThumbWidth = getTimelineWidth().toFloat() / videoThumbWidth
    // videoDuration / templateNeedDuration is Long division and truncates before scaling. For
    // 60000 and 15000, 4 × 20 gives 80 thumbs, so 60000 / 80 = 750. A count of 0 throws at the
    // division.
    val oneSceneThumbCnt = ((videoDuration / templateNeedDuration) * oneVideoThumbWidth).toInt()
    return videoDuration / oneSceneThumbCnt
}

fun Context.goAppStore() {
    val intent = Intent()
    intent.action = Intent.ACTION_VIEW
    intent.data = Uri.parse("https://play.google.com/store/apps/details?id=${packageName}")
    startActivity(intent)
}

/**
 * get App versionName
 */
fun Context.getVersionName(): String? {
    // runCatching turns NameNotFoundException into null.
    return runCatching {
        getPackageInfo()?.versionName
    }.getOrNull()
}

fun Context.getVersionNameToInt(): Int {
    // Digits alone are kept, so "1.2.3" becomes 123. A null or digit-free name gives "", and toInt
    // throws NumberFormatException.
    return pickOutNumber(getVersionName()).toInt()
}

/**
 * get package info
 */
@Throws(PackageManager.NameNotFoundException::class)
fun Context.getPackageInfo(): PackageInfo? =
    packageManager.getPackageInfo(packageName, PackageManager.GET_META_DATA)

private fun pickOutNumber(input: String?): String {
    val buffer = StringBuffer()
    input?.forEach {
        if (it.isDigit()) {
            buffer.append(it)
        }
    }
    return buffer.toString()
}
