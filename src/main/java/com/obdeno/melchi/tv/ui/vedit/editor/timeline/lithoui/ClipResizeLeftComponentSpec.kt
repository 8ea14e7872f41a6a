/*
 * Builds the left drag handle at the clip row's height and offset from
 * OnlyClipTimelineComponentSpec, and routes its touches through ClipResizeLeftComponent.onTouch
 * back to onTouch here.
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
import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionResizeClipLeft

/**
 * The handle at the start of the focused clip: dragging it publishes ActionResizeClipLeft (see ResizeHandle).
 */
@LayoutSpec
object ClipResizeLeftComponentSpec {
    @OnCreateLayout
    fun onCreateLayout(c: ComponentContext): Component =
        ResizeHandle.layout(c, OnlyClipTimelineComponentSpec.clipHeightPx, OnlyClipTimelineComponentSpec.timelineTopDp, ClipResizeLeftComponent.onTouch(c))

    /**
     * Example: a finger moving from 300 to 312 px publishes ActionResizeClipLeft(12f), which moves
     * the clip's start 12 px to the right.
     */
    @OnEvent(TouchEvent::class)
    fun onTouch(c: ComponentContext, @FromEvent motionEvent: MotionEvent): Boolean =
        ResizeHandle.onTouch(motionEvent) { ActionResizeClipLeft(it) }
}
