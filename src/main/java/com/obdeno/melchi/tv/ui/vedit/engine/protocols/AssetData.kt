/*
 * Immutable record of one timeline layer, holding its asset reference, timeline and source times,
 * playback speed, audio volume and fades, stacking order, and optional text, transform and
 * animation data.
 */
package com.obdeno.melchi.tv.ui.vedit.engine.protocols

import com.squareup.moshi.JsonClass

/**
 * Moshi generates the JSON adapter here, so the snake_case property names are the JSON keys, and
 * any key missing from the JSON takes the default shown.
 */
@JsonClass(generateAdapter = true)
data class AssetData(
    val id: String? = null,
    val file_uri: String? = null,
    val layer_type: LayerType = LayerType.IMAGE,
    val layer_hint: String? = null,
    val start_time: Long = 0L,
    val end_time: Long = 0L,
    val source_start_time: Long = 0L,
    val source_end_time: Long = 0L,
    val source_offset_time: Long = 0L,
    val source_playback_speed: Float = 1.0f,
    val footage_audio_volume: Float = 1.0f,
    val footage_loop: Boolean = true,
    val audio_fade_in: Boolean = false,
    val audio_fade_out: Boolean = false,
    val z_order: Float = 0f,
    val effects: List<Int>? = null,
    val color_filter_strength: Float = 1.0f,
    val rich_text: RichText? = null,
    val transform: TransformData? = null,
    val preset_animations: List<PresetAnimation>? = null,
    val lottie_text: LottieText? = null
)
