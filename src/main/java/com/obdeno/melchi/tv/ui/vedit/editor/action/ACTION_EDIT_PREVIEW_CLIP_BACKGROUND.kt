package com.obdeno.melchi.tv.ui.vedit.editor.action

/**
 * [color] -> color int
 */
data class ACTION_EDIT_PREVIEW_CLIP_BACKGROUND(
    val color: Int,
) : ActionToEnginePreview()
