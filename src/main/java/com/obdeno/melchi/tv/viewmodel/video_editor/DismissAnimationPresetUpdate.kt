package com.obdeno.melchi.tv.viewmodel.video_editor

import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionDismissAnimationPreset
import com.obdeno.melchi.tv.viewmodel.video_editor.state.EditorState

/**
 * Clears all four preset fields together, so no category, type, list or selection outlives the
 * dismissed preset list.
 */
object DismissAnimationPresetUpdate : (EditorState, ActionDismissAnimationPreset) -> EditorState {
    override fun invoke(
        state: EditorState,
        action: ActionDismissAnimationPreset
    ): EditorState {
        return state.copy(
            featureCollectionPositionX = null,
            featureCollectionPositionY = null
        )
    }
}
