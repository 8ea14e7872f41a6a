/*
 * Holds a property reference to EditorState's isCurrentRvDragStart field.
 */
package com.obdeno.melchi.tv.ui.vedit.editor

import com.obdeno.melchi.tv.viewmodel.video_editor.state.EditorState

private val isCurrentRvDragStartRef = EditorState::isCurrentRvDragStart
