/*
 * Action carrying changed layers and an optional focus layer, null by default.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.action

import com.obdeno.melchi.tv.model.data.veditor.Layer

class ActionUpdateLayers(
    val changeLayers: List<Layer>,
    val changeFocusLayer: Layer? = null
) : ActionVideoEdit()
