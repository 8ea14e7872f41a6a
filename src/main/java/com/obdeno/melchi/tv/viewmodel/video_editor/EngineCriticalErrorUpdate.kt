/*
 * Returns a copy of the editor state with all fields unchanged, so this action leaves the state's
 * values as they were.
 */
package com.obdeno.melchi.tv.viewmodel.video_editor

import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionHandleEngineCriticalError
import com.obdeno.melchi.tv.viewmodel.video_editor.state.EditorState

object EngineCriticalErrorUpdate : (EditorState, ActionHandleEngineCriticalError) -> EditorState {
    override fun invoke(
        state: EditorState,
        action: ActionHandleEngineCriticalError
    ): EditorState {
        return state.copy()
    }
}
