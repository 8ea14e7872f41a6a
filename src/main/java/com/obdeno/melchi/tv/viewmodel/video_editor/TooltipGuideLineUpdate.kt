/*
 * Toggles the guide line on each tooltip action by negating isShowingGuideLine. All other fields
 * are copied unchanged, so two actions restore it.
 */
package com.obdeno.melchi.tv.viewmodel.video_editor

import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionTooltipGuideLine
import com.obdeno.melchi.tv.viewmodel.video_editor.state.EditorState

object TooltipGuideLineUpdate : (EditorState, ActionTooltipGuideLine) -> EditorState {
    override fun invoke(
        state: EditorState,
        action: ActionTooltipGuideLine
    ): EditorState {
        return state.copy(isShowingGuideLine = !state.isShowingGuideLine)
    }
}
