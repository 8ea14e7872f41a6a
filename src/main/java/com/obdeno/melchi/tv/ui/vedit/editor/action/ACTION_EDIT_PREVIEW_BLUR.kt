/*
 * Carries one blur strength as a data class, so instances compare by value.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.action

data class ACTION_EDIT_PREVIEW_BLUR(
    val strength: Int,
) : ActionToEnginePreview()
