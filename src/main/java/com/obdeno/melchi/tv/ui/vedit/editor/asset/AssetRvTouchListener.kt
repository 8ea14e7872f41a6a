/*
 * Added to each asset list as an item-touch listener; it watches gestures and never claims one.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.asset

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * The asset lists scroll sideways inside the editor's bottom pager: on touch down the list asks its parents not to
 * take the gesture, so a horizontal swipe scrolls the list instead of switching the page.
 */
class AssetRvTouchListener : RecyclerView.SimpleOnItemTouchListener() {
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        // The request is made on every down, since the parent's flag is reset for each new
        // gesture.
        if (e.actionMasked == MotionEvent.ACTION_DOWN) rv.parent?.requestDisallowInterceptTouchEvent(true)
        return false
    }
}
