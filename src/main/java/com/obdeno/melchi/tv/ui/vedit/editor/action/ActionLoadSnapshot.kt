/*
 * Marker action with no constructor arguments, derived from ActionVideoEdit.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.action

class ActionLoadSnapshot : ActionVideoEdit()
