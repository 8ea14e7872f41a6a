/*
 * Reducer that copies the previous editor state and sets isEncodingFinished to the action's
 * isShowView flag, so the same action type both raises and clears that flag.
 */
package com.obdeno.melchi.tv.viewmodel.video_editor

import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionEncodingFinishedViewCall
import com.obdeno.melchi.tv.viewmodel.video_editor.state.EditorState

import kotlin.jvm.functions.Function2

object EncodingFinishedReducer : Function2<EditorState, ActionEncodingFinishedViewCall, EditorState> {
    override fun invoke(prevState: EditorState, action: ActionEncodingFinishedViewCall): EditorState {
        return prevState.copy(
            isEncodingFinished = action.isShowView
        )
    }
}
