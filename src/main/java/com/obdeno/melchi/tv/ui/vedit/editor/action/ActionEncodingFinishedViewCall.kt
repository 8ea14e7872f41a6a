/*
 * Carries one Boolean flag, which defaults to false when the action is created without it.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.action

class ActionEncodingFinishedViewCall(val isShowView: Boolean = false) : ActionVideoEdit()
