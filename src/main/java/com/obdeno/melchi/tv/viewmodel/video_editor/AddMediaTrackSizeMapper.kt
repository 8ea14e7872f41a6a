/*
 * Rx mapper that returns a copy of an add-media-track action with its media file list replaced by
 * the settingSize result, leaving the other fields as they were.
 */
package com.obdeno.melchi.tv.viewmodel.video_editor

import com.obdeno.melchi.tv.model.data.gallery.settingSize
import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionAddMediaTrack

import io.reactivex.functions.Function

object AddMediaTrackSizeMapper : Function<ActionAddMediaTrack, ActionAddMediaTrack> {
    override fun apply(action: ActionAddMediaTrack): ActionAddMediaTrack {
        return action.copy(
            listMediaFile = action.listMediaFile.settingSize()
        )
    }
}
