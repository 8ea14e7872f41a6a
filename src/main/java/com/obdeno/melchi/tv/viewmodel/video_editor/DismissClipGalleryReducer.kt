/*
 * Reducer that returns a copy of the previous editor state with isPopClipGallery set to false and
 * never reads the action; PopClipGalleryReducer sets the same flag back to true.
 */
package com.obdeno.melchi.tv.viewmodel.video_editor

import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionDismissClipGallery
import com.obdeno.melchi.tv.viewmodel.video_editor.state.EditorState

import kotlin.jvm.functions.Function2

/**
 * Hides the clip gallery
 */
object DismissClipGalleryReducer : Function2<EditorState, ActionDismissClipGallery, EditorState> {
    override fun invoke(prevState: EditorState, action: ActionDismissClipGallery): EditorState {
        return prevState.copy(
            isPopClipGallery = false
        )
    }
}
