package com.obdeno.melchi.tv.ui.vedit.engine.protocols

import com.squareup.moshi.JsonClass

/**
 * 色彩數據類型
 *
 * @property r 紅色
 * @property g 綠色
 * @property b 藍色
 * @property a 透明度
 */
@JsonClass(generateAdapter = true)
data class ColorTypeData(
    val r: Float = 0f,
    val g: Float = 0f,
    val b: Float = 0f,
    val a: Float = 1f
)
