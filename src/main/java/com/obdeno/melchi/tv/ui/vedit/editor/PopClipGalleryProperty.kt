package com.obdeno.melchi.tv.ui.vedit.editor

import com.obdeno.melchi.tv.viewmodel.video_editor.state.EditorState
import kotlin.reflect.KProperty1

/**
 * Exposes EditorState's isPopClipGallery as a named property object that delegates every member to
 * it.
 */
internal object PopClipGalleryProperty : KProperty1<EditorState, Boolean> by EditorState::isPopClipGallery
