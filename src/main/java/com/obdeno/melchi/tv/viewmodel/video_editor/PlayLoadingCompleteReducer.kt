/*
 * When play loading completes, marks the timeline as playing and no longer loading, stamps the
 * current wall-clock time, and posts that state through the view model.
 */
package com.obdeno.melchi.tv.viewmodel.video_editor

import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionCompletePlayLoading
import com.obdeno.melchi.tv.viewmodel.video_editor.state.EditorState

import io.reactivex.android.schedulers.AndroidSchedulers

internal class PlayLoadingCompleteReducer(private val viewModel: EditorStateViewModel) :
    Function2<EditorState, ActionCompletePlayLoading, EditorState> {
    override fun invoke(state: EditorState, action: ActionCompletePlayLoading): EditorState {
        // The -1 is pushed onto playSubject through a task posted to the Android main thread, so
        // it is not emitted inline during this reducer call.
        AndroidSchedulers.mainThread().scheduleDirect { viewModel.playSubject.onNext(-1) }
        // Builds from viewModel.defaultState(state) rather than state itself, and passes the
        // incoming state as the second argument; the result of postState is returned.
        return viewModel.postState(
            viewModel.defaultState(state).copy(
                timeLinePlaying = true,
                timeLinePlayLoading = false,
                systemTimeMS = System.currentTimeMillis()
            ),
            state
        )
    }
}
