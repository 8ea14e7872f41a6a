/*
 * Holds an image URI string together with a width and height.
 */
package com.obdeno.melchi.tv.ui.template.epoxyview

data class ImagePreview (
    val imageUri:String,
    val width: Int,
    val height: Int
)
