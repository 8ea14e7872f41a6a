/*
 * Carries a required initial EditorState and an optional MediaFile list, which is null when
 * omitted.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.action

import com.obdeno.melchi.tv.model.data.gallery.MediaFile
import com.obdeno.melchi.tv.viewmodel.video_editor.state.EditorState

class ActionEditStateLoad(val initialEditorState: EditorState, val addClipMedias : List<MediaFile>? = null) : ActionVideoEdit()
