/*
 * Carries one non-null audio Asset as the only field of this action.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.action

import com.obdeno.melchi.tv.model.data.asset.Asset

class ActionAddOrReplaceAudioTrack(
	val audioAsset: Asset,
) : ActionVideoEdit()
