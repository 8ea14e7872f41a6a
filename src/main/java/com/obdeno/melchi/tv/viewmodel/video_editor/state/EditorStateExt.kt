/*
 * Builds updated editor state for a video editor timeline from extension functions over
 * EditorState, Layer and lists of layers. Almost every function returns a new state or list
 * through copy() and leaves the receiver untouched, so callers must keep the return value. The
 * bulk-apply helpers copy the focused layer's color, volume, filter or transition settings to the
 * other layers and their children. The z-index helpers place clips at 0, visual tracks above them
 * and audio tracks at 5 or higher. The timeline helpers derive pixel and microsecond bounds from
 * the clip list and timePerPx.
 */
package com.obdeno.melchi.tv.viewmodel.video_editor.state

import com.obdeno.melchi.tv.MelchiApplication
import com.obdeno.melchi.tv.model.data.asset.Asset
import com.obdeno.melchi.tv.model.data.veditor.Layer
import com.obdeno.melchi.tv.model.data.veditor.LayerType
import com.obdeno.melchi.tv.model.data.veditor.parentLayer
import com.obdeno.melchi.tv.utils.extensions.convertDpToPx
import com.obdeno.melchi.tv.utils.extensions.copy
import kotlin.math.min

/**
 * When isAllApply is true, the focus layer's hue, brightness, contrast and saturation go onto
 * every top-level layer and all descendants, and onto the focus layer's own children. The focus
 * layer's own fields stay as they are. When it is false, the same instance is returned.
 */
fun EditorState.colorAdjustAllApply(isAllApply: Boolean): EditorState {
    val editorState = if(isAllApply) {
        copy(
            layers = layers.colorAdjustCopy(focusLayer),
            focusLayer = focusLayer?.copy(children = focusLayer.children?.colorAdjustCopy(focusLayer)),
        )
    } else this
    return editorState
}

/**
 * Recurses through children at any depth. A null focusLayer sets every volumeStrength to null.
 */
fun List<Layer>.volumeAdjustCopy(focusLayer: Layer?): List<Layer> = map {
    it.copy(
        volumeStrength = focusLayer?.volumeStrength,
        children = it.children?.volumeAdjustCopy(focusLayer)
    )
}

fun EditorState.volumeAdjustAllApply(isAllApply: Boolean): EditorState {
    val editorState = if(isAllApply) {
        copy(
            layers = layers.volumeAdjustCopy(focusLayer),
            focusLayer = focusLayer?.copy(children = focusLayer.children?.volumeAdjustCopy(focusLayer)),
        )
    } else this
    return editorState
}

/**
 * Writes a copy of the given layer with a fresh randomNumber back into the layer tree and makes
 * that copy the focus. A null argument returns a plain copy of the state.
 */
fun EditorState.copyUpdateFocusLayer(focusLayer: Layer?): EditorState {
    return focusLayer?.let {
        val parent = focusLayer.parentLayer(layers)
        val newLayer = focusLayer.copy(
            randomNumber = Math.random()
        )
        if(parent == null) {
            // Top-level layer: it replaces the entry with the same _id, or it is appended when no
            // entry matches.
            val index = layers.indexOfFirst { it._id  == focusLayer._id }
            var layersNew = layers
            layersNew = if(index >= 0) layersNew.copy(index, newLayer) else layersNew + newLayer
            copy(
                layers = layersNew,
                focusLayer = newLayer
            )
        } else {
            // Child layer: the matching child is stored from focusLayer without the new
            // randomNumber; only the returned focusLayer carries it.
            val copyChildren = parent.children?.map {
                if(it._id == newLayer._id) focusLayer.copy()
                else it.copy()
            }
            val updateParent = parent.copy(children = copyChildren)
            // childTexts is rebuilt from the children that have textData, ordered by
            // textTemplatePosition. For example, positions 2 and 0 give the texts in order 0, 2; a
            // null position sorts first.
            var newText = updateParent.children?.filter {
                it.textData != null
            }?.sortedBy { it.textData?.textTemplatePosition }
            val updateParentNew = updateParent.copy(childTexts = newText?.mapNotNull { it.textData?.text })
            val index = layers.indexOfFirst { it._id  == updateParentNew._id }
            var layersNew = layers
            layersNew = if(index >= 0) layersNew.copy(index, updateParentNew) else layersNew + updateParentNew
            copy(
                layers = layersNew,
                focusLayer = newLayer
            )
        }
    } ?: copy()
}

/**
 * Uses the end of the latest clip divided by timePerPx, truncated. For example, an end of
 * 3,000,000 µs at 10,000 µs per px gives 300. An empty clip list gives 0.
 */
val EditorState.maxXPx: Long
    get() {
        return ((listClip.maxByOrNull { it.endTimelineUSec }?.endTimelineUSec?.toDouble()
            ?: 0.0) / timePerPx).toLong()
    }

val EditorState.maxTimeLineUSec: Long
    get() {
        return listClip.maxByOrNull { it.endTimelineUSec }?.endTimelineUSec ?: 0L
    }

val EditorState.minXPx: Long
    get() = 0L
val EditorState.minTimelineUSec: Long
    get() = 0L
/**
 * Height is (highest zIndex + 1) rows of 40dp each. For example, a highest zIndex of 5 gives 6
 * rows, and no layers gives one row.
 */
val EditorState.maxYPx: Float
    get() {
        return (layers.maxByOrNull { it.zIndex }
            ?.run { 1f + zIndex } ?: 1f) * MelchiApplication.appContext.convertDpToPx(40)
    }

/**
 * @param layerType 레이어에 들어갈때 타입을 매개변수로 가져온다.
 * 레이어 타입에 따라서 리스트에 들어가는 zIndex를 설정하도록 도와준다
 */
fun EditorState.getMaxTrackZIndex(lastTimeMill: Long,layerType: LayerType = LayerType.ImgTrack): Float {
    /*
    오디오 만 있으면 기본적으로 zIndex를 5 부터 시작하도록 설정
    비디오 이미지는 겹치지 않게
     */
    if(layerType == LayerType.AudioTrack){
        // The first audio track starts at 5, or one above the highest existing zIndex once that is
        // already 5 or more. For example, a max of 7 gives 8 and a max of 2 gives 5.
        if(layers.none { layer -> layer.layerType == layerType }){
            val maxIndex = layers.maxByOrNull { it.zIndex }?.zIndex ?: 0f
            return if(maxIndex >= 5f){
                maxIndex + 1f
            } else 5f
        }
        // Otherwise it goes one above the highest non-clip audio layer overlapping the range. With
        // no overlap it reuses the highest non-clip zIndex of any type without adding 1, and it
        // falls back to 5 when there is no such layer.
        return layers.filter { !it.isClip }.filter { layer -> layer.layerType == layerType }.timeLineFilter(timeLineMicroSeconds,lastTimeMill).maxByOrNull {
            it.zIndex
        }?.let {
            1 + it.zIndex
        }
            ?: layers.filter { !it.isClip }.maxByOrNull { it.zIndex }?.zIndex
            ?: 5f
    }

    /*
    레이어에 아무것도 없을때 0으로 반환 else 클립과 오디오 트랙을 제외하고 가장 높은 zIndex + 1의 값을 반환한다.
     */
    return if(layers.isNotEmpty()) {
        // Visual layers go one above the highest overlapping non-clip, non-audio layer. With no
        // overlap they share the highest such zIndex, or get 0 when no such layer exists.
        layers.filter { !it.isClip }.filter {
            it.layerType != LayerType.AudioTrack
        }.timeLineFilter(timeLineMicroSeconds,lastTimeMill).maxByOrNull { it.zIndex }
            ?.let { 1 + it.zIndex }
            ?: layers.filter { !it.isClip }.filter{ layer ->
                layer.layerType != LayerType.AudioTrack
            }.maxByOrNull { it.zIndex }?.zIndex ?: 0f
    } else {
        0f
    }
}

fun EditorState.colorFilterAllApply(isAllApply: Boolean): EditorState {
    val editorState = if(isAllApply) {
        copy(
            layers = layers.colorFilterCopy(focusLayer),
            focusLayer = focusLayer?.copy(children = focusLayer.children?.colorFilterCopy(focusLayer)),
        )
    } else this
    return editorState
}

/**
 * Only clips whose transitionLayer is non-null get the new Asset; focusLayer is not updated here.
 */
fun EditorState.transitionAllApply(transitionAssetId: Int? = null, isAllApply: Boolean): EditorState {
    val editorState = if(isAllApply) {
        copy(
            layers = layers.map {
                if(it.isClip) {
                    it.copy(
                        transitionLayer = it.transitionLayer?.copy(
                            asset = Asset(
                                transitionAssetId
                            )
                        )
                    )
                } else {
                    it
                }
            },
        )
    } else this
    return editorState
}

/**
 * A null focusLayer sets all four color values to null throughout the tree.
 */
fun List<Layer>.colorAdjustCopy(focusLayer: Layer?): List<Layer> = map {
    it.copy(
        hue = focusLayer?.hue,
        brightness = focusLayer?.brightness,
        contrast = focusLayer?.contrast,
        saturation = focusLayer?.saturation,
        children = it.children?.colorAdjustCopy(focusLayer)
    )
}

/**
 * Reset is offered when x or y lies above 0.9 or below about 0.1. For example, x 0.95 gives true,
 * and x 0.5 with y 0.5 gives false. A null position keeps the current flag.
 */
fun EditorState.checkPossibleResetTransformation(): EditorState {
    val position = focusLayer?.transform?.position
    return if (position != null) {
        val isUseReset =
            (position.x > 0.9 || position.x < 1 - 0.9 || position.y > 0.9 || position.y < 1 - 0.9)
        copy(possibleResetTransformation = isUseReset)
    } else {
        copy()
    }
}

/**
 * Clamps the playhead to the end of the last clip and recomputes timeLineX from timePerPx so the
 * two stay consistent.
 */
fun EditorState.checkMaxTimelineUsec(): EditorState{
    val maxUsec = maxTimeLineUSec
    return if(this.timeLineMicroSeconds > maxUsec){
        copy(
            timeLineX = (maxUsec.toFloat() / timePerPx).toFloat(),
            timeLineMicroSeconds = maxUsec,
        )
    } else this
}

/**
 * Clips and the focus layer get the recomputed window; the focus layer is updated whether or not
 * it is a clip.
 */
fun EditorState.updateTransitionLayerTime(): EditorState{
    val updatedLayerList = layers.map {
        if (it.isClip){
            it.updateTransition()
        } else {
            it
        }
    }

    val updatedFocusLayer = focusLayer?.updateTransition()

    return copy(layers = updatedLayerList, focusLayer = updatedFocusLayer)
}

/**
 * Centres the transition window on the layer's end, 0.5 s on each side. For example, an end of
 * 3,000,000 µs gives 2,500,000 to 3,500,000. Layers without a transitionLayer come back unchanged.
 */
fun Layer.updateTransition(): Layer{
    val startTimelineUSec = endTimelineUSec - 500_000L
    val endTimelineUSec =  500_000L + this.endTimelineUSec
    return copy(
        transitionLayer = transitionLayer?.copy(
            startTimelineUSec = startTimelineUSec,
            endTimelineUSec = endTimelineUSec
        )
    )
}

/**
 * For a scroll-only update, an unchanged X marks a vertical scroll; otherwise an unchanged Y marks
 * a horizontal one. When both changed, no flag is set.
 */
fun EditorState.checkOnlyScrollUpdate(preState: EditorState): EditorState {
    if(onlyScrollUpdate) {
        if(preState.timeLineX == timeLineX) {
            return copy(onlyScrollYUpdate = true)
        } else if (preState.timeLineY == timeLineY) {
            return copy(onlyScrollXUpdate = true)
        }
    }
    return this
}

/**
 * When the focus layer is a child, focus moves to the first top-level layer that contains it.
 */
fun EditorState.checkChildFocus(): EditorState {
    val layer = layers.firstOrNull {
        it.children?.any { it._id == focusLayer?._id } == true
    }

    return if(layer != null) copy(
        focusLayer = layer,
    ) else {
        copy()
    }
}

fun EditorState.clearPopupWindow(): EditorState {
    return copy(
        isShowingMoreVertPopupWindow = false,
    )
}

/**
 * Returns a percent scale that fits the media inside the composition, 100% of the frame for clips
 * and 80% otherwise, using the smaller axis ratio. For example, a 1920x1080 clip in 1080x1920
 * gives min(0.5625, 1.78) × 100 = 56.25. A zero dimension counts as 1 for that axis.
 */
fun EditorState.correctMediaScale(
    width: Int,
    height: Int,
    compositionWidth: Int,
    compositionHeight: Int,
    isClip: Boolean
): Float {
    val defaultScalePer = if(isClip) 1f else 0.8f
    var scaleX = if(width != 0) compositionWidth * defaultScalePer / width else 1f
    var scaleY = if(height != 0) compositionHeight * defaultScalePer / height else 1f
    return min(scaleX, scaleY) * 100f
}

/**
 * Unlike colorAdjustCopy, null values on the focus layer keep each layer's own asset and strength.
 */
fun List<Layer>.colorFilterCopy(focusLayer: Layer?): List<Layer> = map {
    it.copy(
        asset = focusLayer?.asset ?: it.asset,
        colorFilterStrength = focusLayer?.colorFilterStrength ?: it.colorFilterStrength,
        children = it.children?.colorFilterCopy(focusLayer)
    )
}

/**
 * Keeps layers that overlap the range between the two times. A layer passes if it starts in [t,
 * last), ends in (t, last], covers t, or covers last. For example, with a range of 1,000,000 to
 * 2,000,000, a layer spanning 1,500,000 to 3,000,000 passes on the first case.
 */
fun List<Layer>.timeLineFilter(timeLineMicroSeconds: Long, lastTimeMill: Long) =
    this.filter {
        (timeLineMicroSeconds > it.startTimelineUSec || lastTimeMill <= it.startTimelineUSec)
            .not() ||
                (timeLineMicroSeconds + 1 > it.endTimelineUSec || lastTimeMill < it.endTimelineUSec ).not() ||
                (it.startTimelineUSec > timeLineMicroSeconds || it.endTimelineUSec <= timeLineMicroSeconds).not() ||
                (it.startTimelineUSec + 1 > lastTimeMill || it.endTimelineUSec < lastTimeMill).not()
    }

fun List<Layer>.checkAudioTrackFilter(
    timeLineMicroSeconds: Long,
    lastTimeMill: Long
) =
    this.filter { layer ->
        layer.layerType == LayerType.AudioTrack
    }.timeLineFilter(
        timeLineMicroSeconds,
        lastTimeMill
    )

/**
 * Repeating audio tracks are stretched to the end of the last clip, or to 4,500,000 µs when there
 * are no clips.
 */
fun EditorState.setRepeatAudioEndTimeline(): EditorState {
    val maxEndTime = layers.filter { it.isClip }.maxByOrNull { it.endTimelineUSec }?.endTimelineUSec ?: 4_500_000L
    return copy(
        layers = layers.map {
            if(it.layerType == LayerType.AudioTrack && it.isRepeatAudio) {
                it.copy(endTimelineUSec = maxEndTime)
            } else it
        }
    )
}

fun EditorState.getAutoRemakeZIndex():EditorState{
    // Groups layers by zIndex in ascending order so the renumbering below sees the rows bottom to
    // top.
    val listSnap = layers.sortedBy { it.zIndex }.groupBy { it.zIndex }
    return copy(layers =  getAutoRemakeZIndex(listSnap))
}

private fun getAutoRemakeZIndex(
    layerListMap: Map<Float,List<Layer>>
): List<Layer> {

    val newLayerList = mutableListOf<Layer>()
    /*
     가장높은 비디오 레이어의 zIndex 확인 하는 변수
     */
    var currentTrackAlert = 0f
    // 아직 오디오 트랙의 zIndex를 보지 않았음을 나타내는 값
    var trackAssetIdAlert = Float.MAX_VALUE
    // Clips get 0, and non-audio layers get a running counter in row order that starts at 0. For
    // example, rows {clip}, {text}, {sticker} give 0, 0, 1. The counter rises once per row holding
    // a non-clip, non-audio layer.
    layerListMap.keys.forEach { keyZIndex ->
        newLayerList.addAll(layerListMap[keyZIndex]?.map {
            when {
                // 클립
                it.isClip -> {
                    it.copy(
                        zIndex = 0f
                    )
                }
                it.layerType != LayerType.AudioTrack -> it.copy(
                    zIndex = currentTrackAlert
                )

                else -> it
            }

        } ?: listOf())

        layerListMap[keyZIndex]?.find {
            !it.isClip && it.layerType != LayerType.AudioTrack
        }?.let {
            currentTrackAlert += 1f
        }
    }
    // Audio rows never start below 5, whatever the number of visual rows.
    if(currentTrackAlert <= 5f){
        currentTrackAlert = 5f
    }
    return newLayerList.map {
        when{
            it.isClip -> it
            // Each distinct original audio zIndex, met in ascending order, gets the next index;
            // the first row takes the current value. For example, audio rows at 7 and 9 after two
            // visual rows become 5 and 6.
            it.layerType == LayerType.AudioTrack -> {
                if (trackAssetIdAlert != it.zIndex) {
                    if(trackAssetIdAlert != Float.MAX_VALUE){
                        currentTrackAlert += 1f
                    }
                    trackAssetIdAlert = it.zIndex
                }
                it.copy(
                    zIndex = currentTrackAlert
                )
            }
            else -> it
        }
    }
}

/**
 * Puts the focus layer at standardIndex and shifts every layer at or above it up by one before
 * renumbering. Only the list is returned, not a new state.
 */
fun EditorState.getMovingChangeLayers(standardIndex:Float):List<Layer>{
    val movingLayer = focusLayer
    val listSnap = layers.map {
        when{
            movingLayer?._id == it._id -> it.copy(zIndex = standardIndex)
            it.zIndex >= standardIndex -> it.copy(zIndex = it.zIndex + 1)
            else -> it
        }
    }.sortedBy { it.zIndex }.groupBy { it.zIndex }

    return getAutoRemakeZIndex(listSnap)

}

/**
 * True when a non-clip layer and the focus layer both span the playhead and the layer is above the
 * focus layer (forward) or below it (backward). Audio layers count only when the focus is audio.
 * The playhead is timeLineX × timePerPx truncated to Int. A null focusLayer throws once the
 * earlier checks pass.
 */
fun EditorState.checkTimelineLayers(layer: Layer,isForward:Boolean = true): Boolean {
    val timeLineSecond = (timeLineX * timePerPx).toInt()
    val isAudioFocus = focusLayer?.layerType == LayerType.AudioTrack
    if (layer.zIndex != -1f && !layer.isClip &&
        (layer.layerType != LayerType.AudioTrack || isAudioFocus) &&
        focusLayer!!.startTimelineUSec <= timeLineSecond &&
        focusLayer.endTimelineUSec >= timeLineSecond &&
        layer.startTimelineUSec <= timeLineSecond &&
        layer.endTimelineUSec >= timeLineSecond &&
        (
                (focusLayer.zIndex < layer.zIndex &&
                        isForward) ||
                        (focusLayer.zIndex > layer.zIndex && isForward.not())
                )
    ) {
        return true
    }
    return false
}

fun Layer.mute(): Layer {
    // Muting negates a positive volume so unMute can restore its magnitude. For example, 0.7
    // becomes -0.7. Zero and negative values stay, and null becomes -1.
    val muteStrength = volumeStrength?.let { if(it > 0) - it else it } ?: -1f
    return copy(volumeStrength = muteStrength)
}

fun Layer.unMute(): Layer {
    // Negative values are flipped back, positive values are kept, and 0 or null becomes 1.
    val muteStrength = volumeStrength?.let { if(it < 0) -it else if(it != 0f) it else 1f } ?:1f
    return copy(volumeStrength = muteStrength)
}

fun EditorState.toggleAllClipMute(): EditorState{
    // When every clip is muted, all clips and a clip focus layer are unmuted; otherwise they are
    // all muted.
    if (listClip.isAllMute()) {
        val newLayers = layers.map {
            if(it.isClip)
                it.unMute()
            else it
        }
        val newFocusLayer = focusLayer?.let {
            if(it.isClip) it.unMute()
            else it
        }

        return copy(
            layers = newLayers,
            focusLayer = newFocusLayer
        )
    } else {
        val newLayers = layers.map {
            if(it.isClip)
                it.mute()
            else it
        }
        val newFocusLayer = focusLayer?.let {
            if(it.isClip) it.mute()
            else it
        }
        return copy(layers = newLayers, focusLayer = newFocusLayer)
    }
}

fun List<Layer>.isAllMute(): Boolean {
    if(isEmpty()) return false
    // Null volume counts as audible (1); 0 counts as muted. For example, [-0.5, 0] gives true.
    return firstOrNull{ (it.volumeStrength ?: 1f) > 0 } == null
}
