/*
 * Starts a smooth horizontal timeline scroll toward the state's next animation keyframe, or
 * returns an unchanged copy when there is none.
 */
package com.obdeno.melchi.tv.viewmodel.video_editor

import com.obdeno.melchi.tv.MelchiApplication
import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionMoveNextTransform
import com.obdeno.melchi.tv.utils.view.CustomScroller
import com.obdeno.melchi.tv.viewmodel.state.ScrollMode
import com.obdeno.melchi.tv.viewmodel.state.Scrolling
import com.obdeno.melchi.tv.viewmodel.video_editor.state.EditorState

internal object MoveNextScrollReducer : Function2<EditorState, ActionMoveNextTransform, EditorState> {
    override fun invoke(curState: EditorState, action: ActionMoveNextTransform): EditorState {
        return curState.nextAnimation?.let {
            // The keyframe time is added to the focused layer's start, with 0 when no layer is
            // focused, then divided by time per pixel; e.g. 2,000,000 + 1,000,000 at 10,000 per
            // pixel gives x 300.
            val destTimeLineX = (it.keyframeTimeUSec + (curState.focusLayer?.startTimelineUSec ?: 0L)) / curState.timePerPx

            curState.copy(scrolling = Scrolling(
                CustomScroller(MelchiApplication.appContext).apply {
                    // Only the horizontal distance from the current x is scrolled, with zero
                    // vertical delta; 250 is passed as the last argument, unlike
                    // PreTransformScrollReducer.
                    startScroll(curState.timeLineX, curState.timeLineY, (destTimeLineX - curState.timeLineX).toFloat(), 0f, 250)
                },
                ScrollMode.SMOOTH_SCROLL)
            )
        } ?: curState.copy()
    }
}
