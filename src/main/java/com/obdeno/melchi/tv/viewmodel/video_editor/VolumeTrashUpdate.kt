/*
 * Handles the volume trash action on the focus layer. An audio track is removed from the layer
 * list by _id, while any other layer has its volumeStrength negated and is put back in the list.
 * With no focus layer the same state instance is returned.
 */
package com.obdeno.melchi.tv.viewmodel.video_editor

import com.obdeno.melchi.tv.model.data.veditor.LayerType
import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionVolumeTrash
import com.obdeno.melchi.tv.utils.extensions.copy
import com.obdeno.melchi.tv.viewmodel.video_editor.state.EditorState

object VolumeTrashUpdate : (EditorState, ActionVolumeTrash) -> EditorState {
    override fun invoke(
        state: EditorState,
        action: ActionVolumeTrash
    ): EditorState {
        state.focusLayer?.let { focusLayer ->
            val layers = if (focusLayer.layerType == LayerType.AudioTrack) {
                val mutableLayers = state.layers.toMutableList()
                val index = mutableLayers.indexOfFirst {
                    it._id == focusLayer._id
                }
                // If the id is not found the list is left as is.
                if (index >= 0) {
                    mutableLayers.removeAt(index)
                }
                mutableLayers
            } else {
                val mutableLayers = state.layers
                // A null volumeStrength counts as 1 and becomes -1; for example 0.8 becomes -0.8.
                val newLayer = focusLayer.copy(
                    volumeStrength = -(focusLayer.volumeStrength ?: 1f) // TODO: Need real Absolute(?) value?
                )
                val index = mutableLayers.indexOfFirst { it._id == focusLayer._id }
                if (index >= 0) {
                    mutableLayers.copy(index, newLayer)
                } else {
                    // A layer not found in the list is appended at the end.
                    mutableLayers + newLayer
                }
            }

            return state.copy(
                layers = layers
            )
        }
        return state
    }
}
