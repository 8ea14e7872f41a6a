/*
 * Carries an optional Layer, null by default, and a flag defaulting to true.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.action

import com.obdeno.melchi.tv.model.data.veditor.Layer

class ActionCurrentLayerMoving(val focusingLayer: Layer? = null, val isCurrentDragStart: Boolean = true) : ActionVideoEdit()
