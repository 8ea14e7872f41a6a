/*
 * Holds a property reference to EditorState's timeLineMicroSeconds field.
 */
package com.obdeno.melchi.tv.ui.vedit.editor

import com.obdeno.melchi.tv.viewmodel.video_editor.state.EditorState

private val timeLineMicroSecondsRef = EditorState::timeLineMicroSeconds
