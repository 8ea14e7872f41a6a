/*
 * Selector that reads the focused layer from the editor state, giving null when no layer is
 * focused.
 */
package com.obdeno.melchi.tv.ui.vedit.editor

import com.obdeno.melchi.tv.model.data.veditor.Layer
import com.obdeno.melchi.tv.viewmodel.video_editor.state.EditorState

internal object FocusLayerGetter : (EditorState) -> Layer? {
    override fun invoke(state: EditorState) = state.focusLayer
}
