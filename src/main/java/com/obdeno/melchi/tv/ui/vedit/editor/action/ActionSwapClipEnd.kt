/*
 * Ends a clip swap; targetId is optional and null by default.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.action

class ActionSwapClipEnd(val targetId: String? = null) : ActionVideoEdit()
