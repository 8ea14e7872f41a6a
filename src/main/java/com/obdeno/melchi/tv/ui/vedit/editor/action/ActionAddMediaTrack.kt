/*
 * Carries media files plus a simple-edit flag that defaults to false when omitted.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.action

import com.obdeno.melchi.tv.model.data.gallery.MediaFile

data class ActionAddMediaTrack(
    val listMediaFile: List<MediaFile>,
    val isSimpleEditMode: Boolean=false
) : ActionVideoEdit()
