/*
 * Action with a Long time, a timeline X position and two Boolean flags.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.action

class ActionUpdatetimeLineMicroSeconds(
    val moveTimeMill: Long,
    val timeLineX: Float,
    val noTimelienUpdate: Boolean,
    val timeLineXFling: Boolean
) : ActionVideoEdit()
