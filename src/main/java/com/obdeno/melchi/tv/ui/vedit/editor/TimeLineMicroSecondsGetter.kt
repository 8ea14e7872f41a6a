/*
 * Selector that reads the current timeline position, in microseconds, from the editor state.
 */
package com.obdeno.melchi.tv.ui.vedit.editor

import com.obdeno.melchi.tv.viewmodel.video_editor.state.EditorState

internal object TimeLineMicroSecondsGetter : (EditorState) -> Long {
    override fun invoke(state: EditorState) = state.timeLineMicroSeconds
}
