/*
 * Declares the asset and tab flag itself rather than inheriting them from the sealed graphic-asset
 * parent.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.action

import com.obdeno.melchi.tv.model.data.asset.Asset

class ActionAddTextTrack(
    val asset: Asset, val isAssetSelectedInEntireTab: Boolean
) : ActionVideoEdit()
