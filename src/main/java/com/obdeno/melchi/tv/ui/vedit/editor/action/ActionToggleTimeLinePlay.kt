/*
 * Play toggle action; forcePause defaults to false when not given.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.action

class ActionToggleTimeLinePlay(val forcePause: Boolean = false) : ActionVideoEdit()
