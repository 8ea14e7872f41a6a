/*
 * Bundles optional letter spacing, line spacing and text alignment; any omitted value stays null.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.action

class ACTION_EDIT_CAPTION_TEXT_ALIGN(
    val letterSpacing: Int? = null,
    val lineSpacing: Int? = null,
    val textAlign: Int? = null,
) : ActionEngineEdit()
