/*
 * Reducer that returns a copy of the previous editor state with isPopClipGallery set to true; it
 * never reads the action's contents.
 */
package com.obdeno.melchi.tv.viewmodel.video_editor

import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionPopClipGallery
import com.obdeno.melchi.tv.viewmodel.video_editor.state.EditorState

import kotlin.jvm.functions.Function2

/**
 * Shows the clip gallery
 */
object PopClipGalleryReducer : Function2<EditorState, ActionPopClipGallery, EditorState> {
    override fun invoke(prevState: EditorState, action: ActionPopClipGallery): EditorState {
        return prevState.copy(
            isPopClipGallery = true
        )
    }
}
