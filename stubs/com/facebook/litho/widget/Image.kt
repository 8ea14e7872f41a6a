/*
 * Stand-in for the Kotlin `Image(...)` function of Litho's Kotlin API (see com/facebook/litho/DslScope.kt): an
 * Image component from litho-widget's builder.
 */
package com.facebook.litho.widget

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.facebook.litho.DslScope
import com.facebook.litho.Style

fun DslScope.Image(
    drawable: Drawable,
    scaleType: ImageView.ScaleType = ImageView.ScaleType.FIT_CENTER,
    style: Style? = null
): Image {
    val builder = Image.create(this).drawable(drawable).scaleType(scaleType)
    return (style?.applyTo(builder) ?: builder).build()
}
