package com.obdeno.melchi.tv.ui.vedit.editor.action

/**
 * 음량 조절 액션
 * @param volume 음량 값
 */
class ActionAdjustVolume(
    val volume: Float?,
    val withCapture: Boolean = true,
    val isAllApply: Boolean = false) : ActionVideoEdit()
