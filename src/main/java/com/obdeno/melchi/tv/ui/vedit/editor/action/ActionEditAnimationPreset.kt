/*
 * Carries a single non-null Asset as the payload of this video-edit action.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.action

import com.obdeno.melchi.tv.model.data.asset.Asset

class ActionEditAnimationPreset(val animAsset: Asset) : ActionVideoEdit()
