/*
 * Holds optional engine settings plus asset and effect lists, each null when absent.
 */
package com.obdeno.melchi.tv.ui.vedit.engine.protocols

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MelchiEngineMessageData(
    val settings: EngineSettingsData? = null,
    val assets: List<AssetData>? = null,
    val effects: List<EffectData>? = null
)
