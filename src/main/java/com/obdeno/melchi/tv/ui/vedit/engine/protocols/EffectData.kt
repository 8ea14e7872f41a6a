/*
 * EffectData is a serializable record for one timed effect, and its companion factories build
 * instances from a Layer. Every factory takes start from the layer's timeline start and sets
 * duration to end minus start. Each factory suffixes the given id with its own tag, so several
 * effects made from the same id stay distinct. The factories differ only in what they put in type
 * and css_filter.
 */
package com.obdeno.melchi.tv.ui.vedit.engine.protocols

import com.obdeno.melchi.tv.model.data.asset.color_filter.ColorFilterData
import com.obdeno.melchi.tv.model.data.asset.color_filter.Filter
import com.obdeno.melchi.tv.model.data.veditor.Layer
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EffectData(
    val id: String? = null,
    val type: String ="",
    val name: String ="",
    val start: Long = 0,
    val duration: Long = 0,
    val css_filter: ColorFilterData? = null,
    val from_layer: String? = null,
    val to_layer: String? = null
) {
    companion object {
        /**
         * Builds four CSS-style filters from the layer's colour settings, with a missing value
         * treated as 0. Brightness, saturation and contrast map through (v + 50) / 50, so 0 gives
         * 1.0 (no change), -50 gives 0 and 50 gives 2.0. Hue is passed through unchanged.
         */
        fun makeColorEffect(layer: Layer, id: String): EffectData {
            return EffectData(
                id = "${id}:color_effect",
                type = "color_filter",
                start = layer.startTimelineUSec,
                duration = (layer.endTimelineUSec - layer.startTimelineUSec),
                css_filter = ColorFilterData(
                    listOf(
                        Filter(hue_rotate = (layer.hue ?: 0).toFloat()),
                        Filter(brightness = ((layer.brightness?.toFloat()?:0f) + 50) / 50),
                        Filter(saturate = ((layer.saturation?.toFloat()?:0f) + 50) / 50),
                        Filter(contrast = ((layer.contrast?.toFloat()?:0f) + 50) / 50)
                    )
                )
            )
        }

        /**
         * Reuses the asset's own filter list as is. Needs layer.asset and its colorFilter to be
         * non-null, otherwise the !! calls throw NullPointerException.
         */
        fun makeColorFilter(layer: Layer, id: String): EffectData {
            return EffectData(
                id = "${id}:color_filter",
                type = "color_filter",
                start = layer.startTimelineUSec,
                duration = (layer.endTimelineUSec - layer.startTimelineUSec),
                css_filter = layer.asset!!.colorFilter!!
            )
        }

        /**
         * Opacity is alpha divided by 100, so an alpha of 75 becomes 0.75.
         */
        fun makeTransparencyEffect(layer: Layer, id: String): EffectData {
            return EffectData(
                id = "${id}:color_transparency_effect",
                type = "color_filter",
                start = layer.startTimelineUSec,
                duration = (layer.endTimelineUSec - layer.startTimelineUSec),
                css_filter = ColorFilterData(listOf(Filter(opacity = layer.alpha / 100f)))
            )
        }


        /**
         * Carries only timing and type, with css_filter left null.
         */
        fun makeBackgroundEffect(layer: Layer, id: String): EffectData {
            return EffectData(
                id = "${id}:background_effect",
                type = "background_effect",
                start = layer.startTimelineUSec,
                duration = (layer.endTimelineUSec - layer.startTimelineUSec)
            )
        }
    }
}
