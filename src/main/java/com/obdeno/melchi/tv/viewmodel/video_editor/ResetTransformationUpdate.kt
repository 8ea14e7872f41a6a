/*
 * Resets the focus layer's transformation to a default chosen by its layer type. Sticker
 * containers build it from an asset layout preset. Video and image tracks get a centred position
 * with a scale from correctMediaScale. All other types, including a missing focus layer, get only
 * a centred position.
 */
package com.obdeno.melchi.tv.viewmodel.video_editor

import com.obdeno.melchi.tv.model.data.veditor.AnchorPoint
import com.obdeno.melchi.tv.model.data.veditor.EditType
import com.obdeno.melchi.tv.model.data.veditor.LayerType
import com.obdeno.melchi.tv.model.data.veditor.Position
import com.obdeno.melchi.tv.model.data.veditor.Scale
import com.obdeno.melchi.tv.model.data.veditor.Transformation
import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionResetTransformation
import com.obdeno.melchi.tv.viewmodel.video_editor.state.EditorState
import com.obdeno.melchi.tv.viewmodel.video_editor.state.copyUpdateFocusLayer
import com.obdeno.melchi.tv.viewmodel.video_editor.state.correctMediaScale

object ResetTransformationUpdate :
    (EditorState, ActionResetTransformation) -> EditorState {
    override fun invoke(
        state: EditorState,
        action: ActionResetTransformation
    ): EditorState {
        val defaultTransformation =
            when (state.focusLayer?.layerType) {
                LayerType.StickerContainer -> {
                    // Preset matching the composition size, otherwise the first one
                    (state.focusLayer!!.asset?.layersWithPreset?.firstOrNull {
                        // Both dimensions must match exactly, and hRes and vRes are converted to
                        // Int before being compared with the composition size.
                        state.preview.compositionWidth == it.layoutPreset.hRes.toInt()
                                && state.preview.compositionHeight == it.layoutPreset.vRes.toInt()
                    }?.layoutPreset ?: run {
                        state.focusLayer!!.asset?.layersWithPreset?.firstOrNull()?.layoutPreset
                    }).let {
                        // Translate x and y are divided by the preset's resolution to give a
                        // fraction of the frame, while z is kept as is. For example, 960 and 540
                        // in a 1920 by 1080 preset give 0.5 and 0.5, the centre.
                        Transformation(
                            anchor_point = AnchorPoint.from(it!!.anchorList),
                            position = Position.from(
                                listOf(
                                    it.translateList[0] as Float / it.hRes,
                                    it.translateList[1] as Float / it.vRes,
                                    it.translateList[2] as Float
                                )
                            ),
                            scale = Scale.from(it.scaleList)
                        )
                    }
                }

                LayerType.VideoTrack, LayerType.ImgTrack -> {
                    // Missing media dimensions fall back to 100 by 100 before the scale is
                    // computed.
                    val defaultScale = state.correctMediaScale(
                        width = state.focusLayer?.mediaFile?.width ?: 100,
                        height = state.focusLayer?.mediaFile?.height ?: 100,
                        compositionWidth = state.preview.compositionWidth,
                        compositionHeight = state.preview.compositionHeight,
                        isClip = false
                    )
                    // Centred position; x and y take the same computed scale and z scale is set to
                    // 100.
                    Transformation(
                        position = Position(0.5F, 0.5F, 0F),
                        scale = Scale(
                            x = defaultScale,
                            y = defaultScale,
                            z = 100F
                        )
                    )
                }

                else -> {
                    // Only the position is set; all other transformation fields take
                    // Transformation's defaults.
                    Transformation(
                        position = Position(0.5F, 0.5F, 0F)
                    )
                }
            }
        // editType is reset to NONE alongside the transform; when there is no focus layer, null is
        // passed on.
        return state.copyUpdateFocusLayer(
            state.focusLayer?.copy(
                transform = defaultTransformation,
                editType = EditType.NONE
            )
        )
    }
}
