/*
 * Single shared click listener that publishes a new reset-transformation action on every click,
 * whatever view was clicked.
 */
package com.obdeno.melchi.tv.ui.vedit.editor

import android.view.View

import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionResetTransformation

internal object ResetTransformationClickListener : View.OnClickListener {
    override fun onClick(it: View) {
        ActionResetTransformation().publish()
    }
}
