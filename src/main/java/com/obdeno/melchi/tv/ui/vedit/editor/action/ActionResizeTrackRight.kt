/*
 * Same single required Float xDistance as ActionResizeTrackLeft.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.action

class ActionResizeTrackRight(val xDistance: Float) : ActionVideoEdit()
