/*
 * Reducer that ignores the incoming state and returns the supplied initial state with the popup
 * cleared, queuing any supplied clips to be added on the main thread.
 */
package com.obdeno.melchi.tv.viewmodel.video_editor

import com.obdeno.melchi.tv.model.data.gallery.MediaFile
import com.obdeno.melchi.tv.viewmodel.video_editor.state.EditorState

import io.reactivex.android.schedulers.AndroidSchedulers

class InitEditorStateUpdate(private val listAddClip: List<MediaFile>?, private val initialEditorState: EditorState) : (EditorState) -> EditorState
{
	override fun invoke(state: EditorState): EditorState {

		listAddClip?.let {
			// The clips are added later on the main thread, not within this call.
			AndroidSchedulers.mainThread().scheduleDirect(AddClipRunnable(it))
		}

		// Start from the initial state with the popup window cleared
		return initialEditorState.copy(editPopupWindow = null)
	}
}
