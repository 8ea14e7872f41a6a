/*
 * Carries a font asset, which may be null, plus a whole-tab selection flag.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.action

import com.obdeno.melchi.tv.model.data.asset.Asset

class ActionAddCaptionFontFamily(
	val asset: Asset?,
	val isAssetSelectedInEntireTab: Boolean,
) : ActionVideoEdit()
