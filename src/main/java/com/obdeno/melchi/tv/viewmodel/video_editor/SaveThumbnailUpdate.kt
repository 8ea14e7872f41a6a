/*
 * Reducer that stores the new thumbnail URI and raises the thumbnail-update flag, keeping all
 * other fields.
 */
package com.obdeno.melchi.tv.viewmodel.video_editor

import com.obdeno.melchi.tv.viewmodel.video_editor.state.EditorState

class SaveThumbnailUpdate(private val thumbnailUri: String) : (EditorState) -> EditorState
{
	override fun invoke(state: EditorState): EditorState
	{
		return state.copy(isThumbnailUpdate = true, thumbnailUri = thumbnailUri)
	}
}
