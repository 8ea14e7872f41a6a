/*
 * Flips the focus layer's isLayerFixed flag and writes the layer back through
 * copyUpdateFocusLayer; with no focus layer the state's values come back unchanged.
 */
package com.obdeno.melchi.tv.viewmodel.video_editor

import com.obdeno.melchi.tv.model.data.veditor.Layer
import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionTooltipLayerFixed
import com.obdeno.melchi.tv.viewmodel.video_editor.state.EditorState
import com.obdeno.melchi.tv.viewmodel.video_editor.state.copyUpdateFocusLayer

object TooltipLayerFixedUpdate : (EditorState, ActionTooltipLayerFixed) -> EditorState {
    override fun invoke(
        state: EditorState,
        action: ActionTooltipLayerFixed
    ): EditorState {

        val focusLayer: Layer? = state.focusLayer?.let {
            var result = it

            // A null isLayerFixed is left null, and the layer is still written back as it was.
            it.isLayerFixed?.let { isLayerFixed ->
                result = it.copy(isLayerFixed = !isLayerFixed)
            }

            result
        }

        return focusLayer?.let { state.copyUpdateFocusLayer(focusLayer = it) } ?: state.copy()
    }
}
