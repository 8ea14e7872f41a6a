/*
 * Selector that reads from the editor state whether swapping clips is currently possible.
 */
package com.obdeno.melchi.tv.ui.vedit.editor

import com.obdeno.melchi.tv.viewmodel.video_editor.state.EditorState

internal object SwapClipPossibleGetter : (EditorState) -> Boolean {
    override fun invoke(state: EditorState) = state.isSwapClipPossible
}
