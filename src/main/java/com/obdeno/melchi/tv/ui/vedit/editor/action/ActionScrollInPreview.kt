/*
 * Carries a preview scroll gesture: its first down event, current event and per-axis deltas.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.action

import android.view.MotionEvent

class ActionScrollInPreview(
    val firstDownEvent: MotionEvent,
    val currentEvent: MotionEvent,
    val distanceX: Float,
    val distanceY: Float
) : ActionVideoEdit()
