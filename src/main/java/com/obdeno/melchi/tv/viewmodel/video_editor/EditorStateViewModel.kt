package com.obdeno.melchi.tv.viewmodel.video_editor

import com.obdeno.melchi.tv.model.data.asset.TextData
import com.obdeno.melchi.tv.model.data.gallery.MediaFile
import com.obdeno.melchi.tv.model.data.veditor.Layer
import com.obdeno.melchi.tv.utils.extensions.copy
import com.obdeno.melchi.tv.utils.rx.UndoRedoManager
import com.obdeno.melchi.tv.viewmodel.BaseViewModel
import com.obdeno.melchi.tv.viewmodel.video_editor.state.EditorState
import com.obdeno.melchi.tv.viewmodel.video_editor.state.copyUpdateFocusLayer
import java.util.UUID
import kotlin.math.abs

class EditorStateViewModel : BaseViewModel<EditorState>() {

    private val undoRedoManager = UndoRedoManager<EditorState>()

    // 편집영상 초기 상태 설정
    fun initEditorState(initialEditorState: EditorState, listAddClip: List<MediaFile>? = null) {
        // 편집도중 초기화시 undo/redo 초기화
        undoRedoManager.clear()
        setState {
            initEditorStateUpdate(listAddClip, initialEditorState).saveState()
        }
    }

    fun saveThumbnail(thumbnailUri: String) {
        setState {
            saveThumbnailUpdate(thumbnailUri)
        }
    }

    fun getMaxFontSize(textData: TextData): Float {
        var defaultFontSize = textData.fontSize ?: 10f
        // This scales the size back to its 100% value: 20 at 50% gives 40. A missing fontSize
        // counts as 10.
        when (textData.fontSizePercent != 100f) {
            true -> defaultFontSize *= (100 / textData.fontSizePercent)
            else -> {}
        }
        return defaultFontSize
    }

    // Copies the layer with new ids, shifted on the timeline by the given duration
    fun Layer.vEditCopy(duration: Long): Layer {
        return copy(
            _id = UUID.randomUUID().toString(),
            startTimelineUSec = duration + startTimelineUSec,
            endTimelineUSec = duration + endTimelineUSec,
            transitionLayer = transitionLayer?.copy(
                _id = UUID.randomUUID().toString()
            )?.vEditCopy(duration),
            children = children?.vEditCopy(duration)
        )
    }

    /**
     * The timeline end shrinks by |cutTime| for either side while the timeline start stays fixed.
     * Only one content bound moves by cutTime.
     */
    fun Layer.clipCut(isLeftCut: Boolean, cutTime: Long): Layer {
        return copy(
            startContentUSec = when {
                isLeftCut -> startContentUSec + cutTime
                else -> startContentUSec
            },
            endContentUSec = when {
                !isLeftCut -> endContentUSec + cutTime
                else -> endContentUSec
            },
            endTimelineUSec = endTimelineUSec - abs(cutTime)
        )
    }

    /**
     * abs makes any sign of leftMoveTime move the layer earlier, keeping its length.
     */
    fun Layer.leftMove(leftMoveTime: Long): Layer {
        return copy(
            startTimelineUSec = startTimelineUSec - abs(leftMoveTime),
            endTimelineUSec = endTimelineUSec - abs(leftMoveTime)
        )
    }

    fun List<Layer>.vEditCopy(duration: Long): List<Layer> {
        return this.map {
            it.vEditCopy(duration)
        }
    }

    fun List<Layer>.deleteLayer(deleteId: String): List<Layer> {

        // first throws NoSuchElementException when no layer has deleteId.
        val deleteLayer = this.first { it._id == deleteId }
        return this.deleteLayer(deleteLayer)
    }

    fun List<Layer>.deleteLayer(deleteLayer: Layer): List<Layer> {

        val copyLayers1 = when (deleteLayer.isClip) {
            true -> {
                // end of the last remaining clip
                var maxTime: Long =
                    this.filter { it.isClip }.filter { it._id != deleteLayer._id }
                        .maxByOrNull { it.endTimelineUSec }?.endTimelineUSec ?: 0L

                // maxTime is taken from the clips before they are shifted, and it leaves out the
                // deleted clip.
                this.map { layer ->
                    return@map when {
                        // clips after the deleted one move left by its length
                        layer.isClip && deleteLayer.startTimelineUSec < layer.startTimelineUSec -> {
                            // The shift is the deleted clip's length: deleting 2s–5s moves a clip
                            // at 6s–9s to 3s–6s. Its transition is re-centred on the new end,
                            // 500000 µs each side, giving 5.5s–6.5s.
                            var startMoveUs = layer.startTimelineUSec - (deleteLayer.endTimelineUSec - deleteLayer.startTimelineUSec)
                            var endMoveUs = layer.endTimelineUSec - (deleteLayer.endTimelineUSec - deleteLayer.startTimelineUSec)
                            layer.copy(
                                startTimelineUSec = startMoveUs,
                                endTimelineUSec = endMoveUs,
                                transitionLayer = layer.transitionLayer?.copy(
                                    startTimelineUSec = endMoveUs - 500000L,
                                    endTimelineUSec = endMoveUs + 500000L
                                )
                            )
                        }
                        // Only non-clip layers whose end equals maxTime match here, and their
                        // children's ends are set to that same time.
                        !layer.isClip && layer.endTimelineUSec == maxTime -> {
                            layer.copy(
                                endTimelineUSec = maxTime,
                                children = layer.children?.map {
                                    it.copy(
                                        endTimelineUSec = maxTime
                                    )
                                })
                        }
                        else -> layer
                    }
                }
            }
            else -> this.copy()
        }.toMutableList().apply {
            // The deleted layer is removed by id after the shift. Non-clip deletions leave every
            // other layer unchanged.
            removeIf { it._id == deleteLayer._id }
        }
        return copyLayers1
    }

    fun EditorState.movingLayerCopy(
        changeLayers: List<Layer>,
        fl: Layer
    ): EditorState {
        val preState = copy(layers = changeLayers)
        // zIndex is read from changeLayers, so fl must be in that list or first throws.
        val zIndex = changeLayers.first { it._id == fl._id }.zIndex
        val newState = copyUpdateFocusLayer(
            editorState = preState,
            focusLayer = fl.copy(zIndex = zIndex)
        ).saveState().postState(this)
        return newState.focusMovingScroll(smooth = true)
    }
}
