/*
 * Stores the asset, tab flag, simple-mode flag and optional center coordinates that each subclass
 * forwards here.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.action

import com.obdeno.melchi.tv.model.data.asset.Asset

/**
 * Sealed, so every subclass must be declared in this module and package.
 */
sealed class ActionAddGraphicAssetTrack(
	val asset: Asset,
	val isAssetSelectedInEntireTab: Boolean,
	val isSimpleMode: Boolean = false,
	val centerPositionX: Float? = null,
	val centerPositionY: Float? = null,
) : ActionVideoEdit()
