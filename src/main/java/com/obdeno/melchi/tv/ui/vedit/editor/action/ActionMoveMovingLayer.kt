/*
 * Carries a horizontal distance, the target Layer and the originating MotionEvent; none has a
 * default.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.action

import android.view.MotionEvent
import com.obdeno.melchi.tv.model.data.veditor.Layer

class ActionMoveMovingLayer(
    val xDistance: Float, val targetLayer: Layer, val motionEvent: MotionEvent
) : ActionVideoEdit()
