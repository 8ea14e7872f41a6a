/*
 * Field-free ActionVideoEdit subclass; no angle is passed with it.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.action

class ActionRotationToRight : ActionVideoEdit()
