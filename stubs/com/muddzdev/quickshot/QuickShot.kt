// Stands in for QuickShot (com.muddzdev.quickshot): saves a JPEG of a view's pixels (a TextureView's
// current frame, else the view drawn to a bitmap) as <internal path>/<filename>.jpg and reports the
// path, or the failure, to its listener on the main thread.
package com.muddzdev.quickshot

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Handler
import android.os.Looper
import android.view.TextureView
import android.view.View
import java.io.File

class QuickShot private constructor(private val view: View) {
    private var filename = System.currentTimeMillis().toString()
    private var internalPath: String? = null
    private var listener: QuickShotListener? = null

    interface QuickShotListener {
        fun onQuickShotSuccess(path: String?)
        fun onQuickShotFailed(path: String?)
    }

    fun setFilename(filename: String) = apply { this.filename = filename }
    fun setInternalPath(path: String) = apply { internalPath = path }
    /**
     * Output is always JPEG here, so this changes nothing; in the library toJPG picks JPEG among
     * other formats such as PNG.
     */
    fun toJPG() = this
    fun setResultListener(listener: QuickShotListener) = apply { this.listener = listener }

    fun save() {
        val file = File(internalPath ?: view.context.filesDir.path, "$filename.jpg")
        val bitmap = (view as? TextureView)?.bitmap ?: drawView()
        val main = Handler(Looper.getMainLooper())
        if (bitmap == null) {
            main.post { listener?.onQuickShotFailed(file.path) }
            return
        }
        Thread {
            val saved = runCatching {
                file.parentFile?.mkdirs()
                file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
            }.getOrDefault(false)
            main.post { if (saved) listener?.onQuickShotSuccess(file.path) else listener?.onQuickShotFailed(file.path) }
        }.start()
    }

    private fun drawView(): Bitmap? {
        if (view.width <= 0 || view.height <= 0) return null
        return Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
    }

    companion object {
        @JvmStatic
        fun of(view: View) = QuickShot(view)
    }
}
