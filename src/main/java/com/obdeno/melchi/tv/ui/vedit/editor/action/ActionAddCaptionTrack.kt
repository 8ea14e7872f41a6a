/*
 * Caption form of the sealed graphic-asset track action; all five arguments pass unchanged to the
 * parent, which stores them, and only the asset and tab flag are required.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.action

import com.obdeno.melchi.tv.model.data.asset.Asset

class ActionAddCaptionTrack(
    asset: Asset, isAssetSelectedInEntireTab: Boolean, isSimpleMode: Boolean = false,
    centerPositionX: Float? = null,
    centerPositionY: Float? = null,
) : ActionAddGraphicAssetTrack(asset, isAssetSelectedInEntireTab,isSimpleMode, centerPositionX, centerPositionY)
