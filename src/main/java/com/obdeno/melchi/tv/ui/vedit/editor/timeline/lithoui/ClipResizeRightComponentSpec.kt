/*
 * Builds the right drag handle at the clip row's height and offset from
 * OnlyClipTimelineComponentSpec, and routes its touches through ClipResizeRightComponent.onTouch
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
import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionResizeClipRight

/**
 * The handle at the end of the focused clip: dragging it publishes ActionResizeClipRight (see ResizeHandle).
 */
@LayoutSpec
object ClipResizeRightComponentSpec {
    @OnCreateLayout
    fun onCreateLayout(c: ComponentContext): Component =
        ResizeHandle.layout(c, OnlyClipTimelineComponentSpec.clipHeightPx, OnlyClipTimelineComponentSpec.timelineTopDp, ClipResizeRightComponent.onTouch(c))

    /**
     * Example: a finger moving from 300 to 288 px publishes ActionResizeClipRight(-12f), which
     * moves the clip's end 12 px to the left.
     */
    @OnEvent(TouchEvent::class)
    fun onTouch(c: ComponentContext, @FromEvent motionEvent: MotionEvent): Boolean =
        ResizeHandle.onTouch(motionEvent) { ActionResizeClipRight(it) }
}
