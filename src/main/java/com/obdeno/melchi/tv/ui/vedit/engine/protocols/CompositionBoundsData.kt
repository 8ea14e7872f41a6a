package com.obdeno.melchi.tv.ui.vedit.engine.protocols

import com.squareup.moshi.JsonClass

/**
 * Composition 的位置和大小
 *
 * @property x x 軸位置
 * @property y y 軸位置
 * @property width 寬度
 * @property height 高度
 */
@JsonClass(generateAdapter = true)
data class CompositionBoundsData(
    val x: Int = 0,
    val y: Int = 0,
    val width: Int = 1,
    val height: Int = 1
)
