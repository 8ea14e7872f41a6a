/*
 * Holds a selection box's size and transform arrays, defaulting to 2 and 16 zero floats.
 */
package com.obdeno.melchi.tv.ui.vedit.engine.protocols

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EngineSettingsSelectionBox(
    val size: FloatArray = FloatArray(2),
    val transform: FloatArray = FloatArray(16)
)
