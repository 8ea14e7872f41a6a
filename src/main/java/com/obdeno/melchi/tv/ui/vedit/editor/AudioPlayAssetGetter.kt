/*
 * Selector that reads the audio file to play from the editor state, or null if it holds none.
 */
package com.obdeno.melchi.tv.ui.vedit.editor

import com.obdeno.melchi.tv.model.data.audio.AudioFile
import com.obdeno.melchi.tv.viewmodel.video_editor.state.EditorState

internal object AudioPlayAssetGetter : (EditorState) -> AudioFile? {
    override fun invoke(state: EditorState) = state.audioPlayAsset
}
