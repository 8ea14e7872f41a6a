/*
 * Handles the low-memory clear action by setting isLowMemory back to false; every other field of
 * the editor state is copied unchanged.
 */
package com.obdeno.melchi.tv.viewmodel.video_editor

import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionLowMemoryClear
import com.obdeno.melchi.tv.viewmodel.video_editor.state.EditorState

object LowMemoryClearUpdate : (EditorState, ActionLowMemoryClear) -> EditorState {
    override fun invoke(
        state: EditorState,
        action: ActionLowMemoryClear
    ): EditorState {
        return state.copy(
            isLowMemory = false
        )
    }
}
