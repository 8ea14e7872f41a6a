/*
 * The four handle specs share this layout and touch handling, each passing its own resize action,
 * which onTouch builds from the horizontal delta and publishes.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.timeline.lithoui

import android.graphics.Color
import android.view.MotionEvent
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.EventHandler
import com.facebook.litho.Row
import com.facebook.litho.TouchEvent
import com.facebook.yoga.YogaEdge
import com.obdeno.melchi.tv.ui.vedit.editor.action.AbstractAction
import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionResizeTouchDown
import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionResizeTouchUp

/**
 * The drag handles at the ends of the focused clip or track (ClipResizeLeft/Right, TrackResizeLeft/Right): a 10dp
 * bar, as tall as the layer row, that reports the finger as resize actions. A drag publishes ActionResizeTouchDown,
 * then one resize action per move with the finger's distance since the last event (positive to the right: the
 * dragged end moves that way), then ActionResizeTouchUp.
 */
object ResizeHandle {
    // One finger drags one handle at a time.
    private var lastRawX = 0f

    fun layout(c: ComponentContext, heightPx: Int, topDp: Float, touch: EventHandler<TouchEvent>): Component =
        Row.create(c)
            .widthDip(10f)
            .heightPx(heightPx)
            .marginDip(YogaEdge.TOP, topDp)
            .backgroundColor(Color.WHITE)
            .touchHandler(touch)
            .build()

    fun onTouch(motionEvent: MotionEvent, resize: (Float) -> AbstractAction): Boolean {
        when (motionEvent.actionMasked) {
            // The event is copied with obtain because the system recycles the original after
            // dispatch.
            MotionEvent.ACTION_DOWN -> ActionResizeTouchDown(MotionEvent.obtain(motionEvent)).publish()
            // Example: a down at rawX 300 and then a move to 312 publishes resize(12f); screen
            // coordinates keep the delta true even as the handle moves under the finger.
            MotionEvent.ACTION_MOVE -> resize(motionEvent.rawX - lastRawX).publish()
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> ActionResizeTouchUp().publish()
        }
        lastRawX = motionEvent.rawX
        // Returning true claims the gesture, so the move and up events reach this handler.
        return true
    }
}
