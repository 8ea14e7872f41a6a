/*
 * Each colour the seek bar reports is published at once as an ActionSimpleEditTextColor, with
 * nothing kept here between changes.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.asset.text

import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionSimpleEditTextColor

/**
 * Publishes the colour picked on the seek bar, with the thumb position, for the focused text.
 */
class ColorChangeListener : ColorSeekBar.OnColorChangeListener {
    override fun onColorChangeListener(color: Int, thumbX: Float) = ActionSimpleEditTextColor(color, thumbX).publish()
}
