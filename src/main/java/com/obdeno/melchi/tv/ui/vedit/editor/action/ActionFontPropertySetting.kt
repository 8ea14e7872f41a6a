/*
 * Every property is optional: the three nullable fields default to null and isSaveState to false.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.action

import com.obdeno.melchi.tv.model.data.veditor.LayerType

class ActionFontPropertySetting(
    val fontSizePercent: Float? = null,
    val backgroundColor: Int? = null,
    val layerType: LayerType? = null,
    val isSaveState: Boolean = false
) : ActionVideoEdit()
