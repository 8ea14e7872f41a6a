/*
 * Text-style form of the sealed graphic-asset track action; both center coordinates default to
 * null, and the simple-mode flag defaults to false.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.action

import com.obdeno.melchi.tv.model.data.asset.Asset

class ActionAddTextStyleTrack(
    asset: Asset, isAssetSelectedInEntireTab: Boolean, isSimpleMode: Boolean = false,
    centerPositionX: Float? = null,
    centerPositionY: Float? = null
) : ActionAddGraphicAssetTrack(asset, isAssetSelectedInEntireTab, isSimpleMode, centerPositionX, centerPositionY)
