/*
 * Holds a list of editor states as MvRx state, empty by default, and is read and written as JSON
 * through Moshi.
 */
package com.obdeno.melchi.tv.model.data.veditor

import com.airbnb.mvrx.MvRxState
import com.obdeno.melchi.tv.viewmodel.video_editor.state.EditorState
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EditedProjectsInventory(
    val editorStates: List<EditorState> = listOf()
) : MvRxState
