/*
 * Wraps a list of media clips so that running it on any thread or executor publishes one add-clip
 * action carrying that same list.
 */
package com.obdeno.melchi.tv.viewmodel.video_editor

import com.obdeno.melchi.tv.model.data.gallery.MediaFile
import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionAddClip

internal class AddClipRunnable(private val clips: List<MediaFile>) :
    Runnable {
    override fun run() {
        ActionAddClip(clips).publish()
    }
}
