/*
 * Carries one non-null String as the text payload of this video-edit action.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.action

class ActionEditFocusText(val text: String) : ActionVideoEdit()
