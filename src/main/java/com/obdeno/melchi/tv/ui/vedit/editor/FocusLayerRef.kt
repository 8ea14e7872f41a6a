/*
 * Holds a property reference to the focusLayer field of EditorState.
 */
package com.obdeno.melchi.tv.ui.vedit.editor

import com.obdeno.melchi.tv.viewmodel.video_editor.state.EditorState

private val focusLayerRef = EditorState::focusLayer
