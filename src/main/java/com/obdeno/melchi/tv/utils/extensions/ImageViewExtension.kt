/*
 * Tints an ImageView by multiplying its pixels with a color resource.
 */
package com.obdeno.melchi.tv.utils.extensions

import android.widget.ImageView

import androidx.core.content.ContextCompat

fun ImageView.changeColor(color: Int) {
    setColorFilter(ContextCompat.getColor(context, color), android.graphics.PorterDuff.Mode.MULTIPLY)
}
