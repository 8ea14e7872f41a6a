/*
 * Carries an optional color filter asset, which is null when the caller omits it.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.action

import com.obdeno.melchi.tv.model.data.asset.Asset

class ActionAddColorFilter(
    val colorFilterAsset: Asset? = null
) : ActionVideoEdit()
