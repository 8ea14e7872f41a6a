/*
 * Action pairing a text color Int with a seek bar X position.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.action

class ActionSimpleEditTextColor(val textColor: Int, val seekBarX: Float) :
    ActionVideoEdit()
