package com.obdeno.melchi.tv.ui.vedit.editor.action

import android.view.MotionEvent

// Swipe : finger is down and scroll
class ActionScroll(
    val dx: Float = 0f,
    val dy: Float = 0f,
    val lastScrollMotionEvent: MotionEvent
) : ActionVideoEdit()
