/*
 * Adds click throttling to views and makes a view swallow every touch, turning each finger lift
 * into a click.
 */
package com.obdeno.melchi.tv.utils.extensions

import android.view.MotionEvent
import android.view.View

fun View.setOnThrottleClickListener(clickListener: View.OnClickListener?) {
    if (clickListener != null) {
        val throttledListener = OnThrottleClickListener(clickListener)
        this.setOnClickListener(throttledListener)
    } else {
        this.setOnClickListener(null)
    }
}

fun View.blockTouch() {
    this.setOnTouchListener { v, event ->
        if (event.action == MotionEvent.ACTION_UP) {
            v.performClick()
        }
        // Returning true consumes every event, so no other touch handling of the view sees it.
        true
    }
}
