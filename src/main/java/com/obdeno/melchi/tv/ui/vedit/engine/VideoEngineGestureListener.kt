/*
 * Turns gestures on the engine preview into published editor actions: touch down, single tap,
 * scroll, and movement during a double tap each publish one, while long press, show press and
 * fling do nothing.
 */
package com.obdeno.melchi.tv.ui.vedit.engine

import android.view.GestureDetector
import android.view.MotionEvent
import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionClickInPreview
import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionDoubleTabScrollInPreview
import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionScrollInPreview
import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionTouchDownInPreview

class VideoEngineGestureListener : GestureDetector.SimpleOnGestureListener() {

    override fun onSingleTapUp(e: MotionEvent?): Boolean {
        ActionClickInPreview(MotionEvent.obtain(e!!)).publish()
        return true
    }

    override fun onDoubleTapEvent(e: MotionEvent?): Boolean {
        // Only move events inside the double tap publish; every event still goes to the default
        // handler.
        if (e?.action == MotionEvent.ACTION_MOVE) {
            ActionDoubleTabScrollInPreview(MotionEvent.obtain(e)).publish()
        }
        return super.onDoubleTapEvent(e)
    }

    override fun onLongPress(e: MotionEvent?) {
    }

    /**
     * Each action gets a MotionEvent.obtain copy, since the framework may recycle the passed event
     * after the callback; returning true keeps GestureDetector reporting taps and scrolls for this
     * gesture.
     */
    override fun onDown(event: MotionEvent?): Boolean {
        ActionTouchDownInPreview(MotionEvent.obtain(event!!)).publish()
        return true
    }

    override fun onShowPress(event: MotionEvent?) {
    }

    override fun onFling(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean {
        return false
    }

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float): Boolean {
        // Both the initial down event and the current move are copied, with the distance scrolled
        // since the previous callback.
        ActionScrollInPreview(MotionEvent.obtain(e1!!), MotionEvent.obtain(e2!!), distanceX, distanceY).publish()
        return true
    }
}
