/*
 * Carries a Double scale factor and an isPinchZoom flag that is false unless set.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.action

class ActionScaleTimePerPx(
    val scaleFactor: Double,
    val isPinchZoom: Boolean = false
) : ActionVideoEdit()
