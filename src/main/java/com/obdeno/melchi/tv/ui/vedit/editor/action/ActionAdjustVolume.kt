package com.obdeno.melchi.tv.ui.vedit.editor.action

/**
 * 음량 조절 액션
 * @param chgVolume 음량 값
 */
class ActionAdjustVolume(
    val chgVolume: Float?,
    val isSaveState: Boolean = true,
    val isAllApply: Boolean = false) : ActionVideoEdit()
