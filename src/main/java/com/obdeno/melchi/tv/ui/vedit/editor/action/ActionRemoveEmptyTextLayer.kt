/*
 * Carries the focused text Layer as a required non-null reference.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.action

import com.obdeno.melchi.tv.model.data.veditor.Layer

class ActionRemoveEmptyTextLayer(
    val focusTextLayer: Layer
) : ActionVideoEdit()
