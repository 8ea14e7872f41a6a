/*
 * Action carrying two string ids, fromId and toId, for a clip swap.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.action

class ActionSwapClip(val fromId: String, val toId: String) : ActionVideoEdit()
