/*
 * Toggles whether the more-vert popup window is showing: each action flips the flag, so two
 * actions in a row leave it as before.
 */
package com.obdeno.melchi.tv.viewmodel.video_editor

import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionMoreVert
import com.obdeno.melchi.tv.viewmodel.video_editor.state.EditorState

object MoreVertUpdate : (EditorState, ActionMoreVert) -> EditorState {
    override fun invoke(
        state: EditorState,
        action: ActionMoreVert
    ): EditorState {
        return state.copy(
            isShowingMoreVertPopupWindow = !state.isShowingMoreVertPopupWindow
        )
    }
}
