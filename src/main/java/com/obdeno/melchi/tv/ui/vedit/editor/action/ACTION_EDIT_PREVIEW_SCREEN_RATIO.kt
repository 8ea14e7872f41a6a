/*
 * Carries a preview width and height; data class equality compares both numbers.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.action

data class ACTION_EDIT_PREVIEW_SCREEN_RATIO(
    val width: Int,
    val height: Int
) : ActionToEnginePreview()
