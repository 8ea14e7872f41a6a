/*
 * Wraps one MotionEvent as the only payload of this video-edit action.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.action

import android.view.MotionEvent

class ActionClickInPreview(val clickEvent: MotionEvent) : ActionVideoEdit()
