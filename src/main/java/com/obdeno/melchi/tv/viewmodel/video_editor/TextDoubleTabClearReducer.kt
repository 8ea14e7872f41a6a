/*
 * Clears the text double-tab flag whenever this action arrives, copying every other state field
 * unchanged; the action's own contents are never read.
 */
package com.obdeno.melchi.tv.viewmodel.video_editor

import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionTextDoubleTabClear
import com.obdeno.melchi.tv.viewmodel.video_editor.state.EditorState

internal object TextDoubleTabClearReducer :
    Function2<EditorState, ActionTextDoubleTabClear, EditorState> {
    override fun invoke(state: EditorState, action: ActionTextDoubleTabClear): EditorState {
        return state.copy(
            isTextDoubleTab = false
        )
    }
}
