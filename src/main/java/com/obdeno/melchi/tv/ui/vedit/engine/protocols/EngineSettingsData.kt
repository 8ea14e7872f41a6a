/*
 * Builds the settings snapshot that the editor sends to the rendering engine; Moshi serializes it
 * with the property names as JSON keys, which is why they are snake_case. The companion's build
 * reads one EditorState and a timeline position, and from them derives the engine mode, quality,
 * background, composition geometry, the GUI selection overlay and, while encoding, the output
 * parameters. Each call produces an independent value, so callers rebuild it whenever the editor
 * state or playhead changes.
 */
package com.obdeno.melchi.tv.ui.vedit.engine.protocols

import android.content.res.Resources
import com.obdeno.melchi.tv.model.data.veditor.EditType
import com.obdeno.melchi.tv.model.data.veditor.EncodingStatus
import com.obdeno.melchi.tv.model.data.veditor.LayerType
import com.obdeno.melchi.tv.viewmodel.video_editor.state.EditorState
import com.squareup.moshi.JsonClass
import glm_.vec2.Vec2

/**
 * Defaults apply when a field is absent from JSON. build overrides the buffering times with
 * 2,500,000 and 1,500,000, in the same microsecond units as pts.
 */
@JsonClass(generateAdapter = true)
data class EngineSettingsData(
    val log_level: Int? = null,
    val engine_mode: EngineMode = EngineMode.SEEK,
    val rendering_indices: List<Int>? = null,
    val composition_effect_indices: List<Int>? = null,
    val pts: Long = 0,
    val quality_level: Int = 0,

    val forward_buffering_time: Long = 1_500_000,
    val backward_buffering_time: Long = 500_000,
    val adaptive_resolution: Boolean = false,
    val background_use_clip_and_blur: Boolean = false,
    val background_color: List<Float> = listOf(0f, 0f, 0f, 1f),
    val background_blur_sigma: List<Float> = listOf(32f, 32f),

    val composition_color_filter_index: Int? = null,
    val composition_color_filter_start_time: Long = 0,
    val composition_color_filter_end_time: Long = 0,

    val window_size: RectTypeData = RectTypeData(),
    val display_size: RectTypeData = RectTypeData(),
    val composition_bounds: CompositionBoundsData = CompositionBoundsData(),
    val composition_size: RectTypeData = RectTypeData(1920, 1080),

    val gui: EngineSettingsGUIData? = null,

    val pixel_per_unit: Float = 1.0f,
    val audio: com.obdeno.melchi.tv.ui.vedit.engine.protocols.AudioData? = null,
    val encoding: com.obdeno.melchi.tv.ui.vedit.engine.protocols.EncodingData? = null,
){
    companion object{
        /**
         * fixedTimeLineUs becomes pts and also decides whether the focused layer gets a selection
         * box. The three index arguments are passed through unchanged.
         */
        fun build(
            state: EditorState,
            fixedTimeLineUs : Long,
            renderingIndices : List<Int>?,
            compositionEffectIndices : List<Int>?,
            composition_color_filter_index : Int?
        ) : EngineSettingsData {
            // Playback outranks encoding: if the timeline is playing while the status is ENCODING,
            // the mode is still PLAYING.
            var mode = if(state.timeLinePlaying){
                EngineMode.PLAYING
            } else {
                if(state.preview.encodingStatus === EncodingStatus.ENCODING){
                    EngineMode.ENCODING
                }else{
                    EngineMode.SEEK
                }
            }
            var quality_level: Int
            // Encoding always requests quality level 0 and ignores the preview's quality setting.
            if(state.preview.encodingStatus === EncodingStatus.ENCODING){
                quality_level = 0
            }else{
                quality_level = state.preview.qualityLevel
            }
            // This is false when there is no focused layer, because a null edit type never equals
            // ROTATIONANDSCALE.
            var adaptive_resolution =  (state.focusLayer?.editType == EditType.ROTATIONANDSCALE)


            var window_size = RectTypeData(
                state.preview.width,
                state.preview.height
            )

            var composition_size = RectTypeData(
                state.preview.compositionWidth,
                state.preview.compositionHeight
            )


            val blurred = state.preview.isBlurBG
            val blur = state.preview.blurStrength
            // The same blur strength is used on both axes.
            val bgSigma = listOf(blur,blur)

            // ARGB int to normalized [r, g, b, a]
            val bgColorInt:Int =  state.preview.bgColor
            // This turns ARGB into RGBA. The shl clears the higher bytes and ushr brings the
            // wanted byte down to the range 0..255 without sign extension. For 0x80FF0000 the
            // result is r=1.0, g=0, b=0, a=128/255≈0.502.
            val bgColor = listOf(
                ((bgColorInt  shl 8) ushr 24) / 255f,
                ((bgColorInt shl 16) ushr 24) / 255f,
                ((bgColorInt shl 24) ushr 24) / 255f,
                (bgColorInt ushr 24) / 255f
            )

            val background_use_clip_and_blur = blurred
            val background_blur_sigma = bgSigma
            val background_color = bgColor

            // The rectangle is sent as left, top, width and height, not as left, top, right and
            // bottom.
            val bounds = state.getCompositionBounds()
            val compositionBoundsData = CompositionBoundsData(
                bounds.left,
                bounds.top,
                bounds.width(),
                bounds.height()
            )


            // The latest clip end becomes the color filter's end time. With the start fixed at 0,
            // the filter covers the whole project timeline.
            val length = state.getMaxClipEndTimeLineUs()

            // A box is built only for a focused layer that is not a clip or audio track and whose
            // half-open span [start, end) contains pts. At pts equal to the end there is no box,
            // and with no transform there is also none. Each size component is raised to at least
            // 4.
            var guiSelectionBox : EngineSettingsSelectionBox? = null
            state.focusLayer?.let{ fl->
                if(!fl.isClip && fl.layerType != LayerType.AudioTrack){
                    if(fl.startTimelineUSec <=fixedTimeLineUs && fixedTimeLineUs<fl.endTimelineUSec){
                        state.getCorrectSelectionBoxTransform(fl)?.let { transform ->
                            val size = state.getResourceSize(fl).max(Vec2(4, 4))
                            guiSelectionBox = EngineSettingsSelectionBox (
                                size = size.toFloatArray(),
                                transform =  transform.toFloatArray()
                            )
                        }
                    }
                }
            }

            // Children's ids take precedence. A childless layer selects its own id, except that a
            // clip selects nothing (null). With no focused layer the selection is null.
            var guiChildrenSelection : List<String>? = null
            state.focusLayer?.let{ fl->
                val children = fl.children
                if (children.isNullOrEmpty()) {
                    val guiChildrenSelection_ = if (fl.isClip) {
                        null
                    } else {
                        listOf(fl._id!!)
                    }
                    guiChildrenSelection = guiChildrenSelection_
                } else {
                    guiChildrenSelection = children.map{ ch->ch._id!! }
                }
            }

            // The overlay is drawn only for ROTATIONANDSCALE or TRANSLATE editing, and it is off
            // when nothing is focused.
            var guiSelectionMode = state.focusLayer?.editType?.let { selectedDrawMode ->
                selectedDrawMode == EditType.ROTATIONANDSCALE
                    || selectedDrawMode == EditType.TRANSLATE
            } ?: false


            var guiRenderAlignGuideline = state.preview.renderAlignGuideline
            // The action button is hidden only while rotating and scaling. With no focused layer
            // the comparison is against null, so the button shows.
            var guiRenderSelectionBox = state.focusLayer?.editType != EditType.ROTATIONANDSCALE

            // The reflect button is turned off for text and caption layers. Any other type,
            // including no focus, enables it.
            var guiRenderSelectionLogo = when(state.focusLayer?.layerType){
                LayerType.TextTrack,
                LayerType.TextStyle,
                LayerType.CaptionContainer -> false
                else -> true
            }


            var gui = EngineSettingsGUIData(
                selection_box = guiSelectionBox,
                selected_layers = guiChildrenSelection,
                render_select_overlay = guiSelectionMode,
                render_align_guideline = guiRenderAlignGuideline,
                render_action_button = guiRenderSelectionBox,
                render_reflect_button = guiRenderSelectionLogo
            )

            // Uses the system display density, so on a screen with density 3.0 one unit equals 3
            // pixels.
            var pixelPerUnit = Resources.getSystem().displayMetrics.density


            var composition_color_filter_start_time   = 0L

            // Volume is always sent as 1 here.
            var audio = AudioData(
                volume = 1f
            )

            // Output settings are sent only while encoding. Otherwise the field is null. The frame
            // rate is a fraction x/y with y=1, so 30 becomes 30/1.
            val encoding = if(state.preview.encodingStatus === EncodingStatus.ENCODING){
                EncodingData(
                    file_uri = state.preview.engineFileUri,
                    video_bit_rate = state.preview.videoBitRate,
                    frame_rate = XYIntData(x=state.preview.frameRate,y=1),
                    audio_bit_rate = state.preview.audioBitRate,
                    end_of_stream = state.preview.endOfStream,
                )
            }else{
                null
            }


            // The display size repeats the preview width and height used for the window size, and
            // the log level is always sent as null.
            return EngineSettingsData(
                log_level = null,
                engine_mode = mode,
                rendering_indices = renderingIndices,
                pts = fixedTimeLineUs,
                quality_level = quality_level,

                forward_buffering_time =  2500_000L,
                backward_buffering_time = 1500_000L,
                adaptive_resolution =  adaptive_resolution,
                background_use_clip_and_blur = background_use_clip_and_blur,
                background_color = background_color,
                background_blur_sigma = background_blur_sigma,
                composition_color_filter_index=composition_color_filter_index,
                composition_color_filter_start_time = composition_color_filter_start_time,
                composition_color_filter_end_time = length,


                window_size = window_size,
                display_size = RectTypeData(
                    state.preview.width,
                    state.preview.height
                ),
                composition_bounds = compositionBoundsData,

                composition_size = composition_size,
                composition_effect_indices = compositionEffectIndices,

                gui = gui,
                pixel_per_unit = pixelPerUnit,
                audio = audio,
                encoding = encoding
            )
        }
    }


}
