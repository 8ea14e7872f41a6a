/*
 * Same shape as ActionUpdateClipLeft: target layers, focus layer and a Long move time.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.action

import com.obdeno.melchi.tv.model.data.veditor.Layer

class ActionUpdateClipRight(
    val targetLayers: List<Layer>,
    val targetFocusLayer: Layer,
    val moveTime: Long
) : ActionVideoEdit()
