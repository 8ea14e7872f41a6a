/*
 * Describes a text block's layout settings and a list of styled spans, stored under snake_case
 * names that match its JSON keys. build turns one TextData into a RichText with a single span. It
 * stores enum settings as ordinals and turns the line-spacing percentage into a height multiplier.
 * It unpacks colour ints into RGBA float arrays and turns the shadow percentage into the alpha of
 * a black shadow.
 */
package com.obdeno.melchi.tv.ui.vedit.engine.protocols

import com.obdeno.melchi.tv.MelchiApplication
import com.obdeno.melchi.tv.R
import com.obdeno.melchi.tv.model.data.asset.TextData
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RichText(
    val layout_size: XYIntData? = null,
    val align: Int = 0,
    val auto_layout: Int = 0,
    val height: Float = 1f,
    val vertical_align: Int = 1,
    val word_wrap: Boolean = false,
    val texts: List<TextSpan> = listOf(
        TextSpan()
    )
) {
    companion object {
        fun build(textData: TextData, layoutSize: XYIntData?, fontScale: Float): RichText {
            // Ordinals depend on the order of the enum constants, so reordering them changes the
            // stored numbers.
            val al = textData.align.ordinal
            val autoLayout = textData.autoLayout.ordinal
            val vlo = textData.verticalAlign.ordinal

            var lh : Float? = null
            // Line spacing is an extra percentage: 50 gives a height of 1.5, and null gives 1.0.
            lh = if (textData.lineSpacing == null) {
                1.0f
            } else {
                textData.lineSpacing!! / 100.0f + 1.0f
            }

            var underline = 0
            // Both false and null give 0.
            when(textData.underline) {
                true -> underline = 1
                else -> underline = 0
            }

            val text = textData.text
            // Colors are packed as ARGB and unpacked into RGBA floats in 0..1
            val fontColor = textData.fontColor!!.toInt()
            // The !! calls make build throw when the font colour, background colour or shadow
            // effect is null.
            val backgroundColor = textData.backgroundColor!!
            val shadowEffect = textData.shadowEffect!!
            // For a colour of 0x80FF0000, shl 8 ushr 24 isolates 0xFF, so red is 1.0, and ushr 24
            // gives 0x80, so alpha is about 0.502. An empty or null text shows the placeholder
            // string instead. A font size of 14 with a fontScale of 2 becomes 28. A shadow effect
            // of 40 gives a black shadow with alpha 0.4, and 0 gives no shadow.
            return RichText(
                layout_size = layoutSize,
                align = al,
                auto_layout = autoLayout,
                height = lh,
                vertical_align = vlo,
                word_wrap = textData.wordWrap,
                texts = arrayListOf(
                    TextSpan(
                        under_line = underline.toFloat(),
                        text = if (text.isNullOrEmpty()) MelchiApplication.appContext.getString(R.string.plz_input_text) else text,
                        font_uri = textData.font?.resourceFile ?: "",
                        font_size = (textData.fontSize ?: 14f) * fontScale,
                        bold = textData.bold,
                        italic = textData.italic,
                        foreground_color = floatArrayOf(
                            (fontColor shl 8 ushr 24) / 255.0f,
                            (fontColor shl 16 ushr 24) / 255.0f,
                            (fontColor shl 24 ushr 24) / 255.0f,
                            (fontColor ushr 24) / 255.0f
                        ),
                        background_color = floatArrayOf(
                            (backgroundColor shl 8 ushr 24) / 255.0f,
                            (backgroundColor shl 16 ushr 24) / 255.0f,
                            (backgroundColor shl 24 ushr 24) / 255.0f,
                            (backgroundColor ushr 24) / 255.0f
                        ),
                        letter_spacing = textData.letterSpacing?.toFloat() ?: 0f,
                        shadow = if (shadowEffect == 0) null else listOf(
                            Shadow(
                                color = floatArrayOf(0.0f, 0.0f, 0.0f, shadowEffect / 100.0f)
                            )
                        )
                    )
                )
            )
        }
    }
}
