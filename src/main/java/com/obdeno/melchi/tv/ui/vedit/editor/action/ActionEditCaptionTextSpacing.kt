/*
 * Carries Int letter and line spacing; unlike the other shown actions, isSaveState defaults to
 * false.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.action

class ActionEditCaptionTextSpacing(
    val letterSpacing: Int, // Text spacing
    val lineSpacing: Int, // Line spacing
    val isSaveState: Boolean = false
): ActionVideoEdit()
