/*
 * Gives the focused track's end a drag handle whose layout and touch tracking both come from
 * ResizeHandle. This spec adds only the action kind, building an ActionResizeTrackRight from the
 * value ResizeHandle hands over.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.timeline.lithoui

import android.view.MotionEvent
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.TouchEvent
import com.facebook.litho.annotations.FromEvent
import com.facebook.litho.annotations.LayoutSpec
import com.facebook.litho.annotations.OnCreateLayout
import com.facebook.litho.annotations.OnEvent
import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionResizeTrackRight
import com.obdeno.melchi.tv.utils.extensions.convertDpToPx

/**
 * The handle at the end of the focused track: dragging it publishes ActionResizeTrackRight (see ResizeHandle).
 */
@LayoutSpec
object TrackResizeRightComponentSpec {
    /**
     * TrackResizeRightComponent.onTouch(c) is the generated handler that routes this handle's
     * TouchEvents to onTouch below.
     */
    @OnCreateLayout
    fun onCreateLayout(c: ComponentContext): Component =
        ResizeHandle.layout(c, c.androidContext.convertDpToPx(32), 0f, TrackResizeRightComponent.onTouch(c))

    /**
     * Returns whatever ResizeHandle returns; in Litho, true consumes the event, so the handle
     * keeps getting the rest of the gesture.
     */
    @OnEvent(TouchEvent::class)
    fun onTouch(c: ComponentContext, @FromEvent motionEvent: MotionEvent): Boolean =
        ResizeHandle.onTouch(motionEvent) { ActionResizeTrackRight(it) }
}
