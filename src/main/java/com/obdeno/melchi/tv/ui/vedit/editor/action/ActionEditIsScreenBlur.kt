/*
 * Carries one Boolean flag, which is required, as the payload of this video-edit action.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.action

class ActionEditIsScreenBlur(val isBlurBG: Boolean) : ActionVideoEdit()
