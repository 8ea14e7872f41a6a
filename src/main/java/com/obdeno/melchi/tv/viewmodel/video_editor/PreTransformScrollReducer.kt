/*
 * Starts a smooth horizontal timeline scroll toward the state's previous animation keyframe, or
 * returns an unchanged copy when there is none.
 */
package com.obdeno.melchi.tv.viewmodel.video_editor

import com.obdeno.melchi.tv.MelchiApplication
import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionMovePreTransform
import com.obdeno.melchi.tv.utils.view.CustomScroller
import com.obdeno.melchi.tv.viewmodel.state.ScrollMode
import com.obdeno.melchi.tv.viewmodel.state.Scrolling
import com.obdeno.melchi.tv.viewmodel.video_editor.state.EditorState

internal object PreTransformScrollReducer :
    Function2<EditorState, ActionMovePreTransform, EditorState> {
    override fun invoke(curState: EditorState, action: ActionMovePreTransform): EditorState {
        return curState.prevAnimation?.let {
            // The target x is the keyframe time plus the focused layer's start (0 without a focus
            // layer), divided by time per pixel with whole-number truncation; e.g. 500,000 +
            // 1,000,000 at 10,000 per pixel gives x 150.
            val destTimeLineX =
                (it.keyframeTimeUSec + (curState.focusLayer?.startTimelineUSec
                    ?: 0L)) / curState.timePerPx

            curState.copy(
                scrolling = Scrolling(
                    CustomScroller(MelchiApplication.appContext).apply {
                        // Scrolls from the current position by the horizontal gap to the target
                        // with zero vertical delta; no fifth argument is passed, unlike
                        // MoveNextScrollReducer's 250.
                        startScroll(
                            curState.timeLineX,
                            curState.timeLineY,
                            (destTimeLineX - curState.timeLineX).toFloat(),
                            0f
                        )
                    },
                    ScrollMode.SMOOTH_SCROLL
                )
            )
        }
            ?: curState.copy()
    }
}
