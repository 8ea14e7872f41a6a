package com.obdeno.melchi.tv.viewmodel.video_editor

import android.util.Log
import com.obdeno.melchi.tv.MelchiApplication
import com.obdeno.melchi.tv.model.data.veditor.EncodingStatus
import com.obdeno.melchi.tv.model.data.veditor.Layer
import com.obdeno.melchi.tv.model.data.veditor.LayerType
import com.obdeno.melchi.tv.model.repository.ProjectRepository
import com.obdeno.melchi.tv.utils.extensions.convertDpToPx
import com.obdeno.melchi.tv.utils.rx.UndoRedoManager
import com.obdeno.melchi.tv.utils.view.CustomScroller
import com.obdeno.melchi.tv.viewmodel.BaseViewModel
import com.obdeno.melchi.tv.viewmodel.state.ScrollMode
import com.obdeno.melchi.tv.viewmodel.state.Scrolling
import com.obdeno.melchi.tv.viewmodel.video_editor.state.EditPopupWindow
import com.obdeno.melchi.tv.viewmodel.video_editor.state.EditorState
import com.obdeno.melchi.tv.viewmodel.video_editor.state.checkChildFocus
import com.obdeno.melchi.tv.viewmodel.video_editor.state.checkMaxTimelineUsec
import com.obdeno.melchi.tv.viewmodel.video_editor.state.checkOnlyScrollUpdate
import com.obdeno.melchi.tv.viewmodel.video_editor.state.checkPossibleResetTransformation
import com.obdeno.melchi.tv.viewmodel.video_editor.state.clearPopupWindow
import com.obdeno.melchi.tv.viewmodel.video_editor.state.setRepeatAudioEndTimeline
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

class EditorStateViewModel(
    private val projectRepository: ProjectRepository
) : BaseViewModel<EditorState>() {

    private val undoRedoManager = UndoRedoManager<EditorState>()
    private val projectAutoSaveSubject = PublishSubject.create<EditorState>()

    // Moves the layer (and its children) so that it starts at preEndTimeLine, keeping its duration
    private fun Layer.timeAdjustment(preEndTimeLine: Long): Layer {
        val layerDuration = endTimelineUSec - startTimelineUSec
        val newEndTimeline = preEndTimeLine + layerDuration
        // Each child is also moved to start at preEndTimeLine, keeping its own duration, so
        // offsets inside the parent are not kept.
        val children = this.children?.map {
            it.timeAdjustment(preEndTimeLine)
        }
        // The transition is centred on the new end, 0.5 s either side. Example: preEndTimeLine
        // 2,000,000 and duration 3,000,000 give end 5,000,000 and transition 4,500,000–5,500,000.
        val clip = if (isClip) transitionLayer?.let {
            it.copy(
                startTimelineUSec = (newEndTimeline - 500000),
                endTimelineUSec = (newEndTimeline + 500000)
            )
        } else null
        return copy(
            startTimelineUSec = preEndTimeLine,
            endTimelineUSec = newEndTimeline,
            children = children,
            transitionLayer = clip
        )
    }

    private fun EditorState.changeLayerTimeLine(changeLayer: Layer): EditorState {
        var layerEndTimeLine = changeLayer.endTimelineUSec
        // Layers on the same row that follow the focused layer are shifted to follow the changed layer
        val layers = this.layers.filter {
            // Requires a non-null focusLayer. Followers are found by the focus layer's old end,
            // then chained back to back from the changed end. Example: changed end 4 s, followers
            // at 5–7 s and 8–9 s become 4–6 s and 6–7 s.
            it._id != focusLayer!!._id && it.isClip == focusLayer.isClip && it.zIndex == focusLayer!!.zIndex &&
                    it.startTimelineUSec >= focusLayer!!.endTimelineUSec
        }.sortedBy { it.startTimelineUSec }.map {
            val timeAdjustedLayer = it.timeAdjustment(layerEndTimeLine)
            layerEndTimeLine = timeAdjustedLayer.endTimelineUSec
            timeAdjustedLayer
        }.plus(changeLayer).groupBy { it._id }
        // Keeps the original list order and only replaces layers whose id was regrouped.
        val newLayers = this.layers.map {
            if (layers.containsKey(it._id)) {
                layers[it._id]?.first() ?: it
            } else it
        }
        return copy(layers = newLayers, focusLayer = changeLayer)
    }

    fun EditorState.focusMovingScroll(
        isXScrollMoving: Boolean = false,
        isYScrollMoving: Boolean = false
    ): EditorState {
        val zoom = focusLayer?.let {
            val startX = timeLineX
            val startY = timeLineY
            val endX =
                if (!isXScrollMoving) timeLineX else (it.startTimelineUSec / timePerPx).toFloat()
            val layerMargin = MelchiApplication.appContext.convertDpToPx(8f) * it.zIndex
            val layerHeight = MelchiApplication.appContext.convertDpToPx(32f) * it.zIndex
            // Target Y is zIndex rows of 32 dp height plus 8 dp margin.
            val endY = if (!isYScrollMoving) timeLineY else (layerHeight + layerMargin)
            Scrolling(
                CustomScroller(MelchiApplication.appContext).apply {
                    // Animates over 500 ms from the current timeline offset to the target.
                    startScroll(startX, startY, endX - startX, endY - startY, 500)
                },
                ScrollMode.FOCUS_SCROLL
            )
        }

        // Without a focused layer, zoom becomes null.
        return copy(zoom = zoom)
    }

    private fun EditorState.defaultState(): EditorState =
        copy(
            prevLayers = null,
            createTime = System.currentTimeMillis(),
            isClipAdded = false,
        )

    private fun EditorState.postState(preState: EditorState): EditorState {
        val postState = checkChildFocus().checkOnlyScrollUpdate(preState).clearPopupWindow()
            .setRepeatAudioEndTimeline().checkMaxTimelineUsec().checkProjectTitle().checkPossibleResetTransformation().projectAutoSave()
        // While encoding is in progress the previous state is kept
        if (preview.encodingStatus == EncodingStatus.ENCODING && preState.preview.encodingStatus == EncodingStatus.ENCODING) {
            return preState
        }
        return postState
    }

    fun EditorState.checkProjectTitle(): EditorState {
        if (projectTitle == null) {
            // Blocks the calling thread until the repository emits a title. An empty stream makes
            // blockingFirst throw.
            val projectTitle = projectRepository
                .getDefaultProjectTitle(this)
                .blockingFirst()

            return copy(projectTitle = projectTitle)
        }
        return this
    }

    fun EditorState.projectAutoSave(): EditorState {
        if (isClipAdded) {
            // Emits on an io thread, so subscribers get the state as it was before copy().
            Schedulers.io().scheduleDirect {
                projectAutoSaveSubject.onNext(this)
            }
        }

        return copy()
    }

    /**
     * 저장된 상태로 변경
     */
    fun EditorState.saveState(): EditorState =
        copy()

    fun EditorState.checkPossibleUndoRedo(): EditorState =
        copy(
            isUndoPossible = undoRedoManager.isUndoPossible(),
            isRedoPossible = undoRedoManager.isRedoPossible(),
        )

    fun getEditPopupWindow(fcl: Layer?, bottomNaviState: Int?) =
        when {
            fcl?.layerType == LayerType.TransitionClip -> EditPopupWindow.TRANSITION
            // 배경음악, 가로테이블 에서 볼륨 버튼
            bottomNaviState == 5 && (
                    fcl?.layerType == LayerType.AudioTrack
                            || fcl?.layerType == LayerType.VideoClip
                            || fcl?.layerType == LayerType.VideoTrack
                    ) -> EditPopupWindow.VOLUME
            fcl?.isClip == true && bottomNaviState != 5 &&
                    bottomNaviState != 7 -> EditPopupWindow.CLIPCUT
            else -> null
        }

    override fun onCleared() {
        Log.d("olven", "onCleared ")
        // The repository is cleared before the base class finishes clearing.
        projectRepository.clear()
        super.onCleared()
    }

}
