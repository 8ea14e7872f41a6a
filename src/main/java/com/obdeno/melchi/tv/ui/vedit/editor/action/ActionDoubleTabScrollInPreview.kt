/*
 * Wraps one MotionEvent as the sole payload of this video-edit action.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.action

import android.view.MotionEvent

class ActionDoubleTabScrollInPreview(val motionEvent: MotionEvent) : ActionVideoEdit()
