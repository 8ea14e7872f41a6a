package com.obdeno.melchi.tv.ui.vedit.editor.action

import android.view.MotionEvent

// Drag : finger is down
class ActionResizeTouchDown(val motionEvent: MotionEvent) : ActionVideoEdit()
