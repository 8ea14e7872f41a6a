// Stands in for checkerboarddrawable's CheckerboardDrawable (top.defaults): squares of the set size in
// two alternating colours over the drawable's bounds.
package top.defaults.checkerboarddrawable

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

class CheckerboardDrawable private constructor(val size: Int, val colorOdd: Int, val colorEven: Int) : Drawable() {
    private val paint = Paint()

    override fun draw(canvas: Canvas) {
        val b = bounds
        val step = size.coerceAtLeast(1)
        for (row in 0..(b.height() - 1) / step) for (col in 0..(b.width() - 1) / step) {
            paint.color = if ((row + col) % 2 == 1) colorOdd else colorEven
            val l = b.left + col * step
            val t = b.top + row * step
            canvas.drawRect(l.toFloat(), t.toFloat(), minOf(l + step, b.right).toFloat(), minOf(t + step, b.bottom).toFloat(), paint)
        }
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity() = PixelFormat.TRANSLUCENT

    class Builder {
        private var size = 40
        private var colorOdd = 0xFFC2C2C2.toInt()
        private var colorEven = 0xFFF3F3F3.toInt()

        fun size(size: Int) = apply { this.size = size }
        fun colorOdd(color: Int) = apply { colorOdd = color }
        fun colorEven(color: Int) = apply { colorEven = color }
        fun build() = CheckerboardDrawable(size, colorOdd, colorEven)
    }
}
