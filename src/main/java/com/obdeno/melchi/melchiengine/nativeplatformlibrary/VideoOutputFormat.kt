/*
 * Bundles a crop rectangle, rotation in degrees, color standard and color transfer value.
 */
package com.obdeno.melchi.melchiengine.nativeplatformlibrary

import android.graphics.Rect

data class VideoOutputFormat(
        val cropRect: Rect,
        val rotationDegree: Int,
        val colorStandard: Int,
        val colorTransfer: Int,
)
