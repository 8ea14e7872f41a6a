/*
 * Display and engine sizes are required Ints; only the x and y offsets default to zero.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.action

class ActionResizeCompositionBounds(
    val x: Float = 0f,
    val y: Float = 0f,
    val displayWidth: Int,
    val displayHeight: Int,
    val engineWidth: Int,
    val engineHeight: Int
) : ActionVideoEdit()
