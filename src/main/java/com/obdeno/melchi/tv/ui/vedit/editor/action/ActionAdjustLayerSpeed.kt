package com.obdeno.melchi.tv.ui.vedit.editor.action

/**
 *
 * @param chgLayerSpeed 레이어 재생 속도 값
 */
class ActionAdjustLayerSpeed(val chgLayerSpeed: Float?, val isSaveState: Boolean = true) : ActionVideoEdit()
