package com.obdeno.melchi.tv.ui.vedit.editor.action

/**
 * Carries one Float strength value as the payload of this video-edit action.
 */
class ActionEditScreenBlur(val blurStrength: Float) : ActionVideoEdit()
