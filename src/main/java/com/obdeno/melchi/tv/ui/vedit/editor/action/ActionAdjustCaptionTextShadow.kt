/*
 * A video-edit action carrying an Int shadow value; isSaveState defaults to true.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.action

class ActionAdjustCaptionTextShadow(
    val chgTextShadow: Int, val isSaveState: Boolean = true) : ActionVideoEdit() {
}
