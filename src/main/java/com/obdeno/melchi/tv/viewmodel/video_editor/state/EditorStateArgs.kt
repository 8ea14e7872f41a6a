/*
 * Parcelable launch arguments for the editor, matching InitEditorStateUpdate's two inputs: initial
 * state and optional clips.
 */
package com.obdeno.melchi.tv.viewmodel.video_editor.state

import android.os.Parcelable

import com.obdeno.melchi.tv.model.data.gallery.MediaFile

import kotlinx.android.parcel.Parcelize

@Parcelize
data class EditorStateArgs(
	val initialState: EditorState,
	val listAddClip: List<MediaFile>? = null
) : Parcelable
