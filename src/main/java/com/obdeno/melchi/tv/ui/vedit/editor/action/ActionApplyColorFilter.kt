/*
 * A video-edit action with a nullable strength and Asset; isSaveState defaults true, isAllApply
 * false.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.action

import com.obdeno.melchi.tv.model.data.asset.Asset

class ActionApplyColorFilter(
    val chgColorFilterStrength: Float?,
    val asset: Asset?,
    val isSaveState: Boolean = true,
    val isAllApply: Boolean = false) : ActionVideoEdit()
