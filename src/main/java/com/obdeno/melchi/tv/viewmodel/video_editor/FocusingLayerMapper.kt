/*
 * Rx mapper that pulls the focusingLayer out of a focus action; the result may be null.
 */
package com.obdeno.melchi.tv.viewmodel.video_editor

import com.obdeno.melchi.tv.model.data.veditor.Layer
import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionFocusLayer

import io.reactivex.functions.Function

object FocusingLayerMapper : Function<ActionFocusLayer, Layer?> {
    override fun apply(it: ActionFocusLayer): Layer? = it.focusingLayer
}
