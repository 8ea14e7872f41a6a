/*
 * Selector that reads the flag telling whether encoding has finished from the editor state.
 */
package com.obdeno.melchi.tv.ui.vedit.editor

import com.obdeno.melchi.tv.viewmodel.video_editor.state.EditorState

internal object EncodingFinishedGetter : (EditorState) -> Boolean {
    override fun invoke(state: EditorState) = state.isEncodingFinished
}
