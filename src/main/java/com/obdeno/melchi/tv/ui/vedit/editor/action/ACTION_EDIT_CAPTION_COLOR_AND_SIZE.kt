/*
 * Bundles optional caption size, color, background and background range; any omitted value stays
 * null.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.action

class ACTION_EDIT_CAPTION_COLOR_AND_SIZE(
    val fontSize: Int? = null,
    val fontColor: Int? = null,
    val fontBackground: Int? = null,
    val fontBackgroundRange: Int? = null
) : ActionEngineEdit()
