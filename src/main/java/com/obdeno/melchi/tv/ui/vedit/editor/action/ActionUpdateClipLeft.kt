/*
 * Action carrying layers to change, the focus layer and a Long move time.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.action

import com.obdeno.melchi.tv.model.data.veditor.Layer

class ActionUpdateClipLeft(
    val targetLayers: List<Layer>,
    val targetFocusLayer: Layer,
    val moveTime: Long
) : ActionVideoEdit()
