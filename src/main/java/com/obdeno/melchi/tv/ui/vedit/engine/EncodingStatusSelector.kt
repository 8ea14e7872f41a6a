/*
 * Function that maps an EditorState to the encoding status held in its preview.
 */
package com.obdeno.melchi.tv.ui.vedit.engine

import com.obdeno.melchi.tv.model.data.veditor.EncodingStatus
import com.obdeno.melchi.tv.viewmodel.video_editor.state.EditorState

internal object EncodingStatusSelector : (EditorState) -> EncodingStatus {
    override fun invoke(it: EditorState) = it.preview.encodingStatus
}
