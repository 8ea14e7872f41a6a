/*
 * Carries the Layer to focus, as a required non-null reference.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.action

import com.obdeno.melchi.tv.model.data.veditor.Layer

class ActionFocusLayer(
    val focusingLayer: Layer
) : ActionVideoEdit()
