package com.obdeno.melchi.tv.ui.vedit.editor.action

/**
 *
 * @param alpha 투명도 값
 */
class ActionAdjustAlpha(var alpha: Float, val isSaveState: Boolean = true) : ActionVideoEdit()
