/*
 * Same shape as ActionFlipX: a field-free ActionVideoEdit subclass told apart by class.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.action

class ActionFlipY : ActionVideoEdit()
