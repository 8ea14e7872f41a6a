/*
 * Rx mapper that returns a copy of an add-clip action whose media file list has been passed
 * through settingSize, with every other field unchanged.
 */
package com.obdeno.melchi.tv.viewmodel.video_editor

import com.obdeno.melchi.tv.model.data.gallery.settingSize
import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionAddClip

import io.reactivex.functions.Function

object AddClipSizeMapper : Function<ActionAddClip, ActionAddClip> {
    override fun apply(action: ActionAddClip): ActionAddClip {
        return action.copy(
            listMediaFile = action.listMediaFile.settingSize()
        )
    }
}
