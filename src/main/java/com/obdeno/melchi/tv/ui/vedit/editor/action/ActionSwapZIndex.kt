package com.obdeno.melchi.tv.ui.vedit.editor.action

/**
 * zindex swap
 */
class ActionSwapZIndex(val fromId: String, val toId: String) : ActionVideoEdit()
