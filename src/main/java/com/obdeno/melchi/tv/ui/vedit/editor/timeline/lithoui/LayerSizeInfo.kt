/*
 * Per-layer horizontal geometry in pixels, with an optional thumbnail range and draw flag.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.timeline.lithoui

data class LayerSizeInfo(
        val _id: String,
        val leftPx: Int,
        val widthPx: Int,
        val isWillDraw : Boolean,
        val thumbnailStartPosition: Int? = null,
        val thumbnailEndPosition: Int? = null
)
