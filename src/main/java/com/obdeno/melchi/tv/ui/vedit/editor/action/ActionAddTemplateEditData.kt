/*
 * Carries media crop data as one string, and nothing here parses it.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.action

class ActionAddTemplateEditData(
	val mediaCropData: String
) : ActionVideoEdit()
