/*
 * Carries a list of MediaFile items; data class equality compares the whole list.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.action

import com.obdeno.melchi.tv.model.data.gallery.MediaFile

data class ActionAddClip(
    val listMediaFile: List<MediaFile>,
) : ActionVideoEdit()
