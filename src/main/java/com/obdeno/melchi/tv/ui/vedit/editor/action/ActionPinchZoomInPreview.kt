/*
 * Carries a scale factor and the begin X and Y coordinates, all required Floats.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.action

class ActionPinchZoomInPreview(
    val scaleFactor: Float,
    val beginX: Float,
    val beginY: Float
) : ActionVideoEdit()
