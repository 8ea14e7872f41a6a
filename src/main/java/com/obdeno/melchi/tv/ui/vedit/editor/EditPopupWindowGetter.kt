/*
 * Selector that reads the edit popup window from the editor state, giving null when the state
 * holds none.
 */
package com.obdeno.melchi.tv.ui.vedit.editor

import com.obdeno.melchi.tv.viewmodel.video_editor.state.EditPopupWindow
import com.obdeno.melchi.tv.viewmodel.video_editor.state.EditorState

internal object EditPopupWindowGetter : (EditorState) -> EditPopupWindow? {
    override fun invoke(state: EditorState) = state.editPopupWindow
}
