package com.obdeno.melchi.tv.viewmodel.video_editor

import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionDismissAnimationPreset
import com.obdeno.melchi.tv.viewmodel.video_editor.state.EditorState

/**
 * Clears the preset list's position (both fields together), so the dismissed list is not shown
 * again with the next state.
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
