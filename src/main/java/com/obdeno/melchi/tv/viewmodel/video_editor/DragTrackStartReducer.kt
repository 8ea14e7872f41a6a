/*
 * Handles a drag-track-start action by returning a copy of the state with no fields changed, so a
 * fresh state instance is emitted.
 */
package com.obdeno.melchi.tv.viewmodel.video_editor

import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionDragTrackStart
import com.obdeno.melchi.tv.viewmodel.video_editor.state.EditorState

internal object DragTrackStartReducer :
    Function2<EditorState, ActionDragTrackStart, EditorState> {
    override fun invoke(state: EditorState, action: ActionDragTrackStart): EditorState {
        return state.copy()
    }
}
