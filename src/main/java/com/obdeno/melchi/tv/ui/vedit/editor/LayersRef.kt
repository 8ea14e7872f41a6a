/*
 * Holds a property reference to the layers field of EditorState.
 */
package com.obdeno.melchi.tv.ui.vedit.editor

import com.obdeno.melchi.tv.viewmodel.video_editor.state.EditorState

private val layersRef = EditorState::layers
