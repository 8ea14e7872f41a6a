/*
 * Holds one run of styled text as an immutable value. Property names match the JSON keys, and
 * defaults cover any keys a document omits.
 */
package com.obdeno.melchi.tv.ui.vedit.engine.protocols

import com.squareup.moshi.JsonClass

/**
 * Moshi's code generator builds TextSpanJsonAdapter for this class from this annotation.
 */
@JsonClass(generateAdapter = true)
data class TextSpan constructor(
    val type: Int? = 0,
    val text: String = "",
    val font_uri: String = "",
    val font_size: Float? = 1.0f,
    val bold: Boolean = false,
    val italic: Boolean = false,
    val foreground_color: FloatArray = floatArrayOf(1.0f, 1.0f, 1.0f, 1.0f),
    val background_color: FloatArray = floatArrayOf(0.0f, 0.0f, 0.0f, 1.0f),
    val letter_spacing: Float? = 0.0f,
    val word_spacing: Float? = 0.0f,
    val under_line: Float? = 0.0f,
    val shadow: List<Shadow>? = null
)
