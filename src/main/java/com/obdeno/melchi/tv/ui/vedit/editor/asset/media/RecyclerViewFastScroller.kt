/*
 * Two sources move the handle: list scrolls give a fraction of the scrollable range, and a drag on
 * the handle gives the finger's fraction of this view's height, which also picks the position to
 * jump to. isEngaged decides which source wins, so list scroll callbacks do not fight the finger.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.asset.media

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obdeno.melchi.tv.utils.extensions.convertDpToPx
import kotlin.math.roundToInt

/**
 * Wraps its RecyclerView (the first child) with a fast-scroll handle on the right edge: dragging the handle scrolls
 * the list by proportion and shows beside it the text the adapter gives (OnPopupTextUpdate) for the reached item.
 */
class RecyclerViewFastScroller @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    interface OnPopupTextUpdate {
        fun onChange(position: Int): CharSequence
    }

    /** True while the handle is dragged; list items load their thumbnails lazily meanwhile. */
    var isEngaged = false
        private set
    private var fastScrollEnabled = false
    private val handle = View(context).apply { setBackgroundColor(Color.LTGRAY); visibility = GONE }
    private val popup = TextView(context).apply { setTextColor(Color.WHITE); setBackgroundColor(Color.DKGRAY); visibility = GONE }
    /**
     * The list must be the first child from the layout, because the handle and popup are added
     * after it.
     */
    private val recyclerView get() = getChildAt(0) as RecyclerView

    override fun onFinishInflate() {
        super.onFinishInflate()
        // With size at 24dp, the handle is 8dp wide and 48dp tall, and the popup sits 24dp in from
        // the right edge, left of the handle.
        val size = context.convertDpToPx(24)
        addView(handle, LayoutParams(size / 3, size * 2, Gravity.END))
        addView(popup, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END).apply { marginEnd = size })
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                // range is zero when the content fits, and the guard then skips the division.
                val range = rv.computeVerticalScrollRange() - rv.computeVerticalScrollExtent()
                if (!isEngaged && range > 0) moveHandle(rv.computeVerticalScrollOffset().toFloat() / range)
            }
        })
    }

    fun setFastScrollEnabled(enabled: Boolean) {
        fastScrollEnabled = enabled
        handle.visibility = if (enabled) VISIBLE else GONE
    }

    private fun moveHandle(proportion: Float) {
        // Example: a 1000 px view with a 144 px handle at proportion 0.5 puts the handle 428 px
        // down.
        handle.translationY = proportion.coerceIn(0f, 1f) * (height - handle.height)
        popup.translationY = handle.translationY
    }

    /**
     * Only a down inside the handle's band at the right edge is taken; from then on the gesture
     * goes to onTouchEvent, and all other touches reach the list.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent) = fastScrollEnabled && ev.actionMasked == MotionEvent.ACTION_DOWN &&
            ev.x >= handle.left && ev.y >= handle.translationY && ev.y <= handle.translationY + handle.height

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN || event.actionMasked == MotionEvent.ACTION_MOVE) {
            isEngaged = true
            val proportion = (event.y / height).coerceIn(0f, 1f)
            moveHandle(proportion)
            // Example: 101 items at proportion 0.25 give position 25; an empty adapter would give
            // a negative value, raised to 0.
            val position = (((recyclerView.adapter?.itemCount ?: 0) - 1) * proportion).roundToInt().coerceAtLeast(0)
            (recyclerView.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(position, 0)
            (recyclerView.adapter as? OnPopupTextUpdate)?.let { popup.text = it.onChange(position); popup.visibility = VISIBLE }
        } else {
            // Any action other than down or move, such as up or cancel, ends the drag.
            isEngaged = false
            popup.visibility = GONE
        }
        return true
    }
}
