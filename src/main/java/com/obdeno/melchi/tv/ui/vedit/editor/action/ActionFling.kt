/*
 * Carries X and Y fling velocities, each defaulting to zero when omitted.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.action

class ActionFling(
    val velocityX: Float = 0f,
    val velocityY: Float = 0f
) : ActionVideoEdit()
