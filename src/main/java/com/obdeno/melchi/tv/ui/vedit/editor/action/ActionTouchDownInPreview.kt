/*
 * Action wrapping the MotionEvent of a touch down in the preview.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.action

import android.view.MotionEvent

class ActionTouchDownInPreview(val touchDownEvent: MotionEvent) : ActionVideoEdit()
