package com.obdeno.melchi.tv.ui.vedit.editor.action

// Drag : finger is up
class ActionResizeTouchUp : ActionVideoEdit()
