/*
 * Action with one changed Layer; state saving defaults on, apply-to-all defaults off.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.action

import com.obdeno.melchi.tv.model.data.veditor.Layer

class ActionUpdateColorAdjust(
    val changeLayer: Layer,
    val isSaveState: Boolean = true,
    val isAllApply: Boolean = false
) : ActionVideoEdit()
