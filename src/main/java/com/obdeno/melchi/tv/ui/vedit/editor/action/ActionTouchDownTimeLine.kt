/*
 * Action carrying a timeline touch-down time as Long plus its MotionEvent.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.action

import android.view.MotionEvent

class ActionTouchDownTimeLine(
    val touchDownTime: Long,
    val touchDownMotionEvent: MotionEvent
) : ActionVideoEdit()
