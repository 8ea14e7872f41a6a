/*
 * Carries one Int colour value as the payload of this video-edit action.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.action

class ActionEditScreenBgColor(val bgColor: Int) : ActionVideoEdit()
