/*
 * Handles a layer drag action: records whether the drag has started in isCurrentRvDragStart, then
 * passes that state on so the action's focusingLayer becomes the focus layer.
 */
package com.obdeno.melchi.tv.viewmodel.video_editor

import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionCurrentLayerMoving
import com.obdeno.melchi.tv.viewmodel.video_editor.state.EditorState
import com.obdeno.melchi.tv.viewmodel.video_editor.state.copyUpdateFocusLayer

object CurrentLayerMovingUpdate : (EditorState, ActionCurrentLayerMoving) -> EditorState {
    override fun invoke(
        state: EditorState,
        action: ActionCurrentLayerMoving
    ): EditorState {
        return state.copy(
            isCurrentRvDragStart = action.isCurrentDragStart
        ).copyUpdateFocusLayer(action.focusingLayer)
    }
}
