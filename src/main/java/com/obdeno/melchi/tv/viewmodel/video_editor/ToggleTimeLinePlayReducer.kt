/*
 * Toggles timeline playback by building a new editor state from model.defaultState and passing it,
 * together with the previous state, to model.postState, whose result becomes the reducer's output.
 * Pausing takes priority over playing. Starting needs at least one layer, emits -1 on the model's
 * play subject, and resets the cursor to zero when it sits exactly at the end.
 */
package com.obdeno.melchi.tv.viewmodel.video_editor

import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionToggleTimeLinePlay
import com.obdeno.melchi.tv.viewmodel.video_editor.state.EditorState
import com.obdeno.melchi.tv.viewmodel.video_editor.state.maxTimeLineUSec

import io.reactivex.android.schedulers.AndroidSchedulers

import kotlin.jvm.functions.Function2

/**
 * Starts or pauses timeline playback
 */
class ToggleTimeLinePlayReducer(val model: EditorStateViewModel)
    : Function2<EditorState, ActionToggleTimeLinePlay, EditorState> {
    override fun invoke(prevState: EditorState, action: ActionToggleTimeLinePlay): EditorState {
        // A forced pause stops playback even when it is not running, so a pause action never
        // starts play.
        if (action.forcePause || prevState.timeLinePlaying) {
            return  model.postState(model.defaultState(prevState).copy(
                timeLinePlaying = false
            ), prevState)
        } else {
            // With no layers there is nothing to play, so the state is copied unchanged and
            // nothing is emitted.
            if (prevState.layers.isEmpty()) {
                return prevState.copy()
            }

            // The emission runs asynchronously on the main thread rather than inside this call.
            AndroidSchedulers.mainThread().scheduleDirect {
                model.playSubject.onNext(-1)
            }
            // The check is exact equality: a cursor at 4000000 with a maximum of 4000000 restarts
            // from zero, while any other position resumes where it is.
            return if (prevState.timeLineMicroSeconds != prevState.maxTimeLineUSec) {
                model.postState(
                    newState = model.defaultState(prevState).copy(
                        timeLinePlaying = true,
                        systemTimeMS = System.currentTimeMillis(),
                        isTimeLineScroll = false
                    ),
                    prevState = prevState
                )
            } else {
                // At the end of the timeline, playback restarts from the beginning
                model.postState(
                    newState = model.defaultState(prevState).copy(
                        timeLineX = 0.0f,
                        timeLineMicroSeconds = 0L,
                        timeLinePlaying = true,
                        systemTimeMS = System.currentTimeMillis(),
                        isTimeLineScroll = false
                    ),
                    prevState = prevState
                )
            }
        }
    }
}
