// Stands in for recyclerview-flexibledivider's VerticalDividerItemDecoration: a gap of the set size
// after each item of a horizontal list (not after the last unless asked), painted in the set colour.
package com.yqritc.recyclerviewflexibledivider

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class VerticalDividerItemDecoration private constructor(
    private val size: Int, color: Int, private val showLastDivider: Boolean
) : RecyclerView.ItemDecoration() {
    private val paint = Paint().apply { this.color = color }

    private fun hasDivider(position: Int, parent: RecyclerView): Boolean {
        val count = parent.adapter?.itemCount ?: 0
        return position != RecyclerView.NO_POSITION && (showLastDivider || position < count - 1)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, 0, if (hasDivider(parent.getChildAdapterPosition(view), parent)) size else 0, 0)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (paint.alpha == 0) return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!hasDivider(parent.getChildAdapterPosition(child), parent)) continue
            val left = child.right.toFloat()
            c.drawRect(left, child.top.toFloat(), left + size, child.bottom.toFloat(), paint)
        }
    }

    /**
     * The context goes unused: with no colour set the divider is transparent and onDraw paints
     * nothing, where the library falls back to the theme's listDivider drawable.
     */
    class Builder(context: Context) {
        private var size = 0
        private var color = 0
        private var showLast = false

        fun size(size: Int) = apply { this.size = size }
        fun color(color: Int) = apply { this.color = color }
        fun showLastDivider() = apply { showLast = true }
        fun build() = VerticalDividerItemDecoration(size, color, showLast)
    }
}
