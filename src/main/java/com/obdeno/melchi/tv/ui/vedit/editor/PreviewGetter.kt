/*
 * Selector that reads the non-null preview data, including its engine file URI, from the editor
 * state.
 */
package com.obdeno.melchi.tv.ui.vedit.editor

import com.obdeno.melchi.tv.model.data.veditor.Preview
import com.obdeno.melchi.tv.viewmodel.video_editor.state.EditorState

internal object PreviewGetter : (EditorState) -> Preview {
    override fun invoke(state: EditorState) = state.preview
}
