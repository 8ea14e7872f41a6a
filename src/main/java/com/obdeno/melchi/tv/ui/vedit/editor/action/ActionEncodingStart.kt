/*
 * Marker action with no fields; only its class sets it apart from other ActionVideoEdit subtypes.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.action

class ActionEncodingStart : ActionVideoEdit()
