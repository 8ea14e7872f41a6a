package com.obdeno.melchi.tv.ui.vedit.engine.protocols

import com.squareup.moshi.JsonClass

/**
 * font_uri and text must be present; fill_color falls back to null when absent.
 */
@JsonClass(generateAdapter = true)
data class LottieText(
    val font_uri: String,       // Uri where the font file resides.
    val text: String,           // Content of the text.
    val fill_color: ColorTypeData? = null  // Fill color of the text.
)
