/*
 * Holds the video editor's EditorState and turns each editor action into the next state. The init
 * block listens to every action class and gives it a handler that takes the current state as
 * receiver and returns a new one. Most handlers that change the edit end with saveState, which
 * stores a snapshot in the undo/redo manager and refreshes the undo/redo flags, and then with
 * postState, which runs a chain of state checks and may queue an auto-save. The timeline position
 * is kept both in microseconds and in pixels, and timePerPx links the two. Engine replies move
 * playback and export forward. Private extension helpers do the longer edits, such as splitting,
 * trimming, adding tracks, editing text and deleting layers while shifting the clips that follow.
 */
package com.obdeno.melchi.tv.viewmodel.video_editor

import android.util.Log
import android.content.Context
import com.obdeno.melchi.tv.R
import com.obdeno.melchi.tv.model.data.project.IProjectData
import com.obdeno.melchi.tv.model.data.veditor.EditType
import com.obdeno.melchi.tv.model.data.veditor.MsgState
import com.obdeno.melchi.tv.model.data.veditor.getTransformation
import com.obdeno.melchi.tv.model.data.veditor.parentLayer
import com.obdeno.melchi.tv.ui.vedit.editor.action.*
import com.obdeno.melchi.tv.utils.view.ToastUtil
import com.obdeno.melchi.tv.viewmodel.video_editor.state.TIME_LINE_MINIMUM_SIZE
import com.obdeno.melchi.tv.viewmodel.video_editor.state.maxTimeLineUSec
import com.obdeno.melchi.tv.viewmodel.video_editor.state.volumeAdjustAllApply
import glm_.vec2.Vec2
import io.reactivex.android.schedulers.AndroidSchedulers
import com.obdeno.melchi.tv.MelchiApplication
import com.obdeno.melchi.tv.model.data.asset.TextData
import com.obdeno.melchi.tv.model.data.gallery.MediaFile
import com.obdeno.melchi.tv.model.data.veditor.EncodingStatus
import com.obdeno.melchi.tv.model.data.veditor.Layer
import com.obdeno.melchi.tv.model.data.veditor.LayerType
import com.obdeno.melchi.tv.model.repository.ProjectRepository
import com.obdeno.melchi.tv.utils.extensions.convertDpToPx
import com.obdeno.melchi.tv.utils.extensions.copy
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
import com.obdeno.melchi.tv.viewmodel.video_editor.state.copyUpdateFocusLayer
import com.obdeno.melchi.tv.viewmodel.video_editor.state.setRepeatAudioEndTimeline
import com.obdeno.melchi.tv.model.data.veditor.copyUpdateChildTimeLineUSec
import com.obdeno.melchi.tv.viewmodel.video_editor.state.checkTimelineLayers
import com.obdeno.melchi.tv.viewmodel.video_editor.state.getMovingChangeLayers
import com.obdeno.melchi.tv.viewmodel.video_editor.state.maxXPx
import com.obdeno.melchi.tv.viewmodel.video_editor.state.maxYPx
import com.obdeno.melchi.tv.viewmodel.video_editor.state.toggleAllClipMute
import com.obdeno.melchi.tv.viewmodel.video_editor.state.updateTransitionLayerTime
import com.obdeno.melchi.tv.model.data.audio.AudioFile
import com.obdeno.melchi.tv.model.data.gallery.MEDIA_TYPE_VIDEO
import com.obdeno.melchi.tv.model.data.veditor.Position
import com.obdeno.melchi.tv.model.data.veditor.Scale
import com.obdeno.melchi.tv.model.data.veditor.Transformation
import com.obdeno.melchi.tv.viewmodel.video_editor.state.colorAdjustAllApply
import com.obdeno.melchi.tv.viewmodel.video_editor.state.colorFilterAllApply
import com.obdeno.melchi.tv.viewmodel.video_editor.state.correctMediaScale
import com.obdeno.melchi.tv.viewmodel.video_editor.state.getMaxTrackZIndex
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.UUID
import kotlin.math.abs
import android.net.Uri
import com.obdeno.melchi.melchiengine.schema.EditorResponseMessage
import com.obdeno.melchi.tv.utils.static_util.getEncodingFilepath
import com.obdeno.melchi.tv.utils.static_util.getFilePath
import com.obdeno.melchi.tv.utils.static_util.removeMediaFile
import java.io.File
import java.nio.ByteBuffer

class EditorStateViewModel(
    initialState: EditorState
) : BaseViewModel<EditorState>(initialState) {

    /**
     * Lists projects, saves them through the auto-save pipeline and supplies default titles; it is
     * cleared in onCleared.
     */
    private val projectRepository = ProjectRepository(MelchiApplication.appContext)
    /**
     * Keeps the EditorState snapshots: saveState adds them with done(), the undo and redo actions
     * step through them, and undoRedoStateChange emits the restored snapshot. initEditorState
     * clears it.
     */
    private val undoRedoManager = UndoRedoManager<EditorState>()
    /**
     * Fed by projectAutoSave on the single scheduler and drained at the end of init, where each
     * state is written through updateProject.
     */
    private val projectAutoSaveSubject = PublishSubject.create<EditorState>()
    // Playback requests from the reducers: -1 plays on from the playhead, any other value plays from that time.
    val playSubject: PublishSubject<Long> = PublishSubject.create()

    init {
        // These three reducers get the view model itself as well as the state and the action.
        ActionToggleTimeLinePlay::class.listen().executeWithoutAsync { ToggleTimeLinePlayReducer(this@EditorStateViewModel)(this, it) }
        ActionCompletePlayLoading::class.listen().executeWithoutAsync { PlayLoadingCompleteReducer(this@EditorStateViewModel)(this, it) }
        ActionViewTransition::class.listen().executeWithoutAsync { TransitionStateReducer(this@EditorStateViewModel)(this, it) }
        ActionPopClipGallery::class.listen().executeWithoutAsync { PopClipGalleryReducer(this, it) }
        ActionDismissClipGallery::class.listen().executeWithoutAsync { DismissClipGalleryReducer(this, it) }
        ActionEncodingFinishedViewCall::class.listen().executeWithoutAsync { EncodingFinishedReducer(this, it) }
        ActionMoreVert::class.listen().executeWithoutAsync { MoreVertUpdate(this, it) }
        ActionTooltipGuideLine::class.listen().executeWithoutAsync { TooltipGuideLineUpdate(this, it) }
        ActionTooltipLayerFixed::class.listen().executeWithoutAsync { TooltipLayerFixedUpdate(this, it) }
        ActionVolumeTrash::class.listen().executeWithoutAsync { VolumeTrashUpdate(this, it) }
        ActionLowMemoryClear::class.listen().executeWithoutAsync { LowMemoryClearUpdate(this, it) }
        ActionHandleEngineCriticalError::class.listen().executeWithoutAsync { EngineCriticalErrorUpdate(this, it) }
        ActionDismissAnimationPreset::class.listen().executeWithoutAsync { DismissAnimationPresetUpdate(this, it) }
        ActionCurrentLayerMoving::class.listen().executeWithoutAsync { CurrentLayerMovingUpdate(this, it) }
        ActionTextDoubleTabClear::class.listen().executeWithoutAsync { TextDoubleTabClearReducer(this, it) }
        ActionMoveNextTransform::class.listen().executeWithoutAsync { MoveNextScrollReducer(this, it) }
        ActionMovePreTransform::class.listen().executeWithoutAsync { PreTransformScrollReducer(this, it) }
        ActionResetTransformation::class.listen().executeWithoutAsync { ResetTransformationUpdate(this, it) }
        ActionDragTrackStart::class.listen().executeWithoutAsync { DragTrackStartReducer(this, it) }
        // Loading is subscribed directly rather than reduced, because initEditorState clears the
        // undo history and sets the state itself.
        ActionEditStateLoad::class.listen().subscribe { initEditorState(it.initialEditorState, it.addClipMedias) }.disposeOnClear()
        // After the clips are added the gallery closes and isRatioBGSetting is set, and the result
        // becomes one undo step.
        ActionAddClip::class.listen().map(AddClipSizeMapper).executeWithoutAsync {
            copyAddClip(it.listMediaFile).copy(isPopClipGallery = false, isRatioBGSetting = true).saveState().postState(this)
        }
        ActionCompleteRatioBgSetting::class.listen().executeWithoutAsync { copy(isRatioBGSetting = true) }
        ActionSimpleEditAudioPlay::class.listen().executeWithoutAsync { copy(audioPlayAsset = it.audioFile) }
        // The popup is chosen for the new focus under the current bottom tab, using the priority
        // order in getEditPopupWindow.
        ActionFocusLayer::class.listen().map(FocusingLayerMapper).executeWithoutAsync {
            copy(focusLayer = it, editPopupWindow = getEditPopupWindow(it, bottomNaviState)).postState(this)
        }
        ActionFocusOutLayer::class.listen().executeWithoutAsync { copy(focusLayer = null, editPopupWindow = null) }
        // Switching tabs keeps the focus but recomputes its popup. For example, tab 5 with an
        // AudioTrack focused gives VOLUME.
        ActionSetBottomNaviState::class.listen().executeWithoutAsync {
            copy(bottomNaviState = it.bottomNavi, editPopupWindow = getEditPopupWindow(focusLayer, it.bottomNavi))
        }
        // The preview rectangle is stored in whole pixels, so toInt drops the fractional part of x
        // and y.
        ActionResizeCompositionBounds::class.listen().executeWithoutAsync {
            copy(preview = preview.copy(previewLayoutX = it.x.toInt(), previewLayoutY = it.y.toInt(),
                previewLayoutWidth = it.displayWidth, previewLayoutHeight = it.displayHeight))
        }
        // Undo and redo only move the manager; the restored state comes back through
        // undoRedoStateChange below.
        ActionUndoState::class.listen().subscribe { undoRedoManager.undo() }.disposeOnClear()
        ActionRedoState::class.listen().subscribe { undoRedoManager.redo() }.disposeOnClear()
        // A restored snapshot keeps the current preview, so the layout and export fields are not
        // rolled back, and playback stops.
        undoRedoManager.undoRedoStateChange.executeWithoutAsync {
            it.copy(undoOrRedoState = true, timeLinePlaying = false, preview = preview).checkPossibleUndoRedo()
        }
        // If the focused layer has a parent in layers, the whole parent is deleted; otherwise the
        // layer itself is. Either way the focus is cleared.
        ActionRemoveFocusLayer::class.listen().executeWithoutAsync {
            focusLayer?.let { fl -> copy(layers = layers.deleteLayer(fl.parentLayer(layers) ?: fl), focusLayer = null).saveState().postState(this) } ?: this
        }
        ActionDivideLayer::class.listen().executeWithoutAsync { divideFocusLayer() }
        // Cuts the focused clip at the playhead. Example: clip 2s–6s, playhead 3s. A left cut
        // gives cutTime +1s, so content starts 1s later and the clip ends at 5s. A right cut gives
        // cutTime −3s, so content ends 3s earlier and the clip ends at 3s. changeLayerTimeLine
        // then moves the clips behind it on the same row.
        ActionClipCut::class.listen().executeWithoutAsync {
            val fl = focusLayer
            // The playhead must lie inside the clip, ends included; otherwise the state is
            // unchanged.
            if (fl == null || !fl.isClip || timeLineMicroSeconds !in fl.startTimelineUSec..fl.endTimelineUSec) this
            else changeLayerTimeLine(fl.clipCut(it.isLeftCut,
                if (it.isLeftCut) timeLineMicroSeconds - fl.startTimelineUSec else timeLineMicroSeconds - fl.endTimelineUSec)
            ).saveState().postState(this)
        }
        // withCapture decides whether this change becomes an undo step. Without it the value still
        // applies and the state is posted.
        ActionAdjustVolume::class.listen().executeWithoutAsync {
            val state = copyUpdateFocusLayer(focusLayer?.copy(volumeStrength = it.volume)).volumeAdjustAllApply(it.isAllApply)
            (if (it.withCapture) state.saveState() else state).postState(this)
        }
        // Dragging a layer in the preview moves it by the finger's distance over the composition's size on screen.
        ActionScrollInPreview::class.listen().executeWithoutAsync {
            // Clips are not moved here, and a drag only counts after a touch down has stored
            // previewMotionEvent.
            val fl = focusLayer
            if (fl == null || fl.isClip || previewMotionEvent == null) this else {
                // Dividing by the on-screen size turns pixels into composition fractions. With a
                // 1000 px wide composition, distanceX 50 lowers position x by 0.05.
                val bounds = getCompositionBounds()
                // The transformation is read at the playhead time, and the moved value is written
                // back as the layer's transform with editType TRANSLATE.
                val t = fl.getTransformation(timeLineMicroSeconds)
                val p = t.position
                copyUpdateFocusLayer(fl.copy(editType = EditType.TRANSLATE, transform = t.copy(position = p.copy(
                    x = p.x - it.distanceX / bounds.width(), y = p.y - it.distanceY / bounds.height()))))
                    .copy(previewMotionEvent = it.currentEvent)
            }
        }
        // Pinching scales the focused layer.
        ActionPinchZoomInPreview::class.listen().executeWithoutAsync {
            // Clips and a missing focus leave the state unchanged.
            val fl = focusLayer?.takeIf { f -> !f.isClip } ?: return@executeWithoutAsync this
            val t = fl.getTransformation(timeLineMicroSeconds)
            // Only x and y are multiplied. Scale 1.0 with factor 1.1 becomes 1.1, and z keeps its
            // value. The change is not saved until touch up.
            copyUpdateFocusLayer(fl.copy(editType = EditType.ROTATIONANDSCALE,
                transform = t.copy(scale = t.scale.copy(x = t.scale.x * it.scaleFactor, y = t.scale.y * it.scaleFactor))))
        }
        // Dropping a layer on the "so far" zone ends it at the play head and puts it back where the drag began.
        ActionCutTrack::class.listen().executeWithoutAsync {
            // The layer must last more than TIME_LINE_MINIMUM_SIZE before the playhead and still
            // run past it; otherwise nothing changes.
            val fl = focusLayer?.takeIf { f -> !f.isClip && timeLineMicroSeconds - f.startTimelineUSec > TIME_LINE_MINIMUM_SIZE && timeLineMicroSeconds < f.endTimelineUSec }
                ?: return@executeWithoutAsync this
            // Children get the new end through copyUpdateChildTimeLineUSec. The transform taken at
            // the drag's start replaces the dragged one when the action carries it.
            copyUpdateFocusLayer(fl.copy(endTimelineUSec = timeLineMicroSeconds, editType = EditType.NONE, transform = it.downTransForm ?: fl.transform)
                .copyUpdateChildTimeLineUSec()).saveState().postState(this)
        }
        // A touch on a layer in the preview focuses it, topmost first.
        ActionTouchDownInPreview::class.listen().executeWithoutAsync {
            // The touch point is in view pixels and is compared with each layer's bounding box on
            // the view.
            val point = Vec2(it.touchDownEvent.x, it.touchDownEvent.y)
            // Only non-clip layers showing at the playhead count, checked from the highest zIndex
            // down, so the topmost hit wins.
            val touched = layers.filter { ly -> !ly.isClip && timeLineMicroSeconds in ly.startTimelineUSec..ly.endTimelineUSec }
                .sortedByDescending { ly -> ly.zIndex }.firstOrNull { ly -> getTightBoundingBoxOnView(null, ly).isInside(point) }
            // A touch that misses every layer keeps the previous focus.
            copy(focusLayer = touched ?: focusLayer, previewMotionEvent = it.touchDownEvent)
        }
        ActionTouchUpInPreview::class.listen().executeWithoutAsync {
            val fl = focusLayer
            // Scroll and pinch change the layer without saving; this touch up resets editType and
            // saves once, so a whole gesture is one undo step.
            if (fl != null && fl.editType != EditType.NONE) copyUpdateFocusLayer(fl.copy(editType = EditType.NONE)).copy(previewMotionEvent = null).saveState().postState(this)
            else copy(previewMotionEvent = null)
        }
        // Export: the edit is encoded from its start into a pending ".temp" video of the public folder, one frame per engine reply.
        ActionEncodingStart::class.listen().map { "Melchi_${System.currentTimeMillis()}.temp".let { n -> getEncodingFilepath(n).let { u -> Triple(n, u, getFilePath(MelchiApplication.appContext, Uri.parse(u))) } } }
            .executeWithoutAsync { (name, uri, path) ->
                copy(timeLineMicroSeconds = 0L, timeLineX = 0f, timeLinePlaying = false, isEncodingFinished = false, preview = preview.copy(
                    encodingStatus = EncodingStatus.ENCODING, fileName = name, realFileUri = uri, engineFileUri = path, endOfStream = false))
            }
        // Cancelling stops the export and removes the partial file with its media entry.
        ActionEncodingCancel::class.listen().executeWithoutAsync {
            // Cancel acts only during ENCODING; in any other status it is ignored.
            if (preview.encodingStatus != EncodingStatus.ENCODING) this else {
                // Both the media entry behind realFileUri and the engine's file are removed before
                // the two references are cleared.
                removeMediaFile(MelchiApplication.appContext, preview.realFileUri, null)
                preview.engineFileUri?.let { File(it).delete() }
                copy(preview = preview.copy(encodingStatus = EncodingStatus.CANCELLED, endOfStream = false, engineFileUri = null, realFileUri = null))
            }
        }
        // The renamed, published video is the one previewed and shared; READY keeps the dialog from renaming it again.
        ActionEncodingFinishedFileRename::class.listen().executeWithoutAsync {
            // Only the status and the URI change; the timeline is left as it is.
            copy(preview = preview.copy(encodingStatus = EncodingStatus.READY, realFileUri = it.fileUri))
        }
        // Each engine reply moves the playhead on by the time passed while playing; playback stops at the last clip's end.
        // While exporting, the reply to the current frame moves on one frame; the reply to the last one ends the export.
        ActionHandleEngineResponse::class.listen().executeWithoutAsync {
            // One frame in microseconds, using integer division: at 30 fps that is 33_333.
            val step = 1_000_000L / preview.frameRate
            if (preview.encodingStatus == EncodingStatus.ENCODING) when {
                // A reply whose pts is not the current playhead time belongs to another frame and
                // is ignored.
                EditorResponseMessage.getRootAsEditorResponseMessage(ByteBuffer.wrap(it.messageBuffer)).pts != timeLineMicroSeconds -> this
                // endOfStream was set when the last frame was requested, so the reply to that
                // frame ends the export.
                preview.endOfStream -> copy(preview = preview.copy(encodingStatus = EncodingStatus.FINISHED, endOfStream = false))
                else -> (timeLineMicroSeconds + step).let { us -> copy(timeLineMicroSeconds = us, timeLineX = (us / timePerPx).toFloat(),
                    preview = preview.copy(endOfStream = us + step >= maxTimeLineUSec)) }
            } else if (!timeLinePlaying) this else {
                // Playback follows the wall clock rather than frames: the time since systemTimeMS
                // is added in microseconds.
                val now = System.currentTimeMillis()
                // Example: playhead 2_000_000 µs and 40 ms passed gives 2_040_000 µs, capped at
                // the last clip's end.
                val us = (timeLineMicroSeconds + (now - systemTimeMS) * 1000L).coerceAtMost(maxTimeLineUSec)
                // systemTimeMS is reset to now so the next reply adds only the newer interval.
                // Reaching the end clears timeLinePlaying.
                copy(timeLineMicroSeconds = us, timeLineX = (us / timePerPx).toFloat(), systemTimeMS = now,
                    timeLinePlaying = us < maxTimeLineUSec)
            }
        }
        // Only values of 0 or more are handled here. They jump the playhead, start playback and
        // restart the wall-clock base.
        playSubject.filter { it >= 0 }.executeWithoutAsync {
            copy(timeLineMicroSeconds = it, timeLineX = (it / timePerPx).toFloat(), timeLinePlaying = true, systemTimeMS = System.currentTimeMillis())
        }
        // Timeline: scrolling moves the play head, pinching scales the time per pixel, the handles trim, drags reorder.
        ActionScroll::class.listen().executeWithoutAsync {
            // Both axes are clamped to the timeline's extent, and the time is derived from x. With
            // timePerPx 10_000, x 150 gives 1_500_000 µs. Scrolling also stops playback.
            val x = (timeLineX + it.dx).coerceIn(0f, maxXPx.toFloat())
            copy(timeLineX = x, timeLineY = (timeLineY + it.dy).coerceIn(0f, maxYPx), timeLineMicroSeconds = (x * timePerPx).toLong(),
                isTimeLineScroll = true, timeLinePlaying = false).postState(this)
        }
        ActionScaleTimePerPx::class.listen().executeWithoutAsync {
            // Dividing by the factor means a factor above 1 gives fewer microseconds per pixel,
            // which is a closer view. Example: 10_000 / 2 = 5_000, so a playhead at 1_500_000 µs
            // moves to x 300. The time stays and x is recomputed.
            val perPx = (timePerPx / it.scaleFactor).coerceIn(MIN_TIME_PER_PX, MAX_TIME_PER_PX)
            copy(timePerPx = perPx, timeLineX = (timeLineMicroSeconds / perPx).toFloat(), isTimeLineScaling = it.isPinchZoom)
        }
        ActionTouchDownTimeLine::class.listen().executeWithoutAsync { copy(touchDownTime = it.touchDownTime, touchDownMotionEvent = it.touchDownMotionEvent) }
        ActionTouchUpTimeLine::class.listen().executeWithoutAsync { copy(isTimeLineScroll = false, isTimeLineScaling = false, touchDownMotionEvent = null) }
        // Layers are replaced by matching _id; ids in changeLayers that are not in layers are
        // dropped, and layer order is kept. Transition times are refreshed afterwards.
        ActionUpdateLayers::class.listen().executeWithoutAsync { u ->
            copy(layers = layers.map { l -> u.changeLayers.firstOrNull { it._id == l._id } ?: l }, focusLayer = u.changeFocusLayer ?: focusLayer)
                .updateTransitionLayerTime().postState(this)
        }
        // Lets a view store the current state as an undo step after edits that did not save.
        ActionDoneSaveState::class.listen().executeWithoutAsync { saveState() }
        ActionSwapClipStart::class.listen().executeWithoutAsync { copy(isSwapClipPossible = true) }
        ActionRemoveClipPossible::class.listen().executeWithoutAsync { copy(isRemoveClipPossible = true) }
        ActionRemoveClipImPossible::class.listen().executeWithoutAsync { copy(isRemoveClipPossible = false) }
        // A clip released over the remove area is deleted.
        ActionSwapClipEnd::class.listen().executeWithoutAsync {
            val fl = focusLayer
            (if (isRemoveClipPossible && fl != null) copy(layers = layers.deleteLayer(fl), focusLayer = null).saveState() else this)
                .copy(isSwapClipPossible = false, isRemoveClipPossible = false).postState(this)
        }
        ActionToggleAllMute::class.listen().executeWithoutAsync { toggleAllClipMute().saveState().postState(this) }
        // Resizing steps only post the state; the snapshot for undo is taken once here, on
        // release.
        ActionResizeTouchDown::class.listen().executeWithoutAsync { copy(resizingLayer = focusLayer) }
        ActionResizeTouchUp::class.listen().executeWithoutAsync { copy(resizingLayer = null).saveState() }
        // Clips and tracks share resizeFocusLayer, which tells them apart by isClip.
        ActionResizeClipLeft::class.listen().executeWithoutAsync { resizeFocusLayer(it.xDistance, false) }
        ActionResizeClipRight::class.listen().executeWithoutAsync { resizeFocusLayer(it.xDistance, true) }
        ActionResizeTrackLeft::class.listen().executeWithoutAsync { resizeFocusLayer(it.xDistance, false) }
        ActionResizeTrackRight::class.listen().executeWithoutAsync { resizeFocusLayer(it.xDistance, true) }
        ActionStartMovingLayer::class.listen().executeWithoutAsync { copy(moveTargetLayer = it.targetLayer, focusLayer = it.targetLayer) }
        // A track dragged on the timeline moves by the finger's distance, never before 0.
        ActionMoveMovingLayer::class.listen().executeWithoutAsync {
            // The current copy of the layer is looked up by id, so edits made after the drag began
            // are kept; the action's copy is used if none is found.
            val t = layers.firstOrNull { l -> l._id == it.targetLayer._id } ?: it.targetLayer
            // A positive distance moves the layer earlier, and the cap keeps its start from going
            // below 0: start 1s with 2s of movement moves it only 1s. A negative distance moves it
            // later with no cap.
            val d = (it.xDistance * timePerPx).toLong().coerceAtMost(t.startTimelineUSec)
            copyUpdateFocusLayer(t.copy(startTimelineUSec = t.startTimelineUSec - d, endTimelineUSec = t.endTimelineUSec - d)
                .copyUpdateChildTimeLineUSec()).copy(moveTargetLayer = null).saveState().postState(this)
        }
        ActionMovingOneForward::class.listen().executeWithoutAsync { moveFocusLayerZ(true) }
        ActionMovingOneBackward::class.listen().executeWithoutAsync { moveFocusLayerZ(false) }
        // Asset tabs: each adds a layer at the play head or changes the focused one.
        ActionAddGraphicAssetTrack::class.listen().executeWithoutAsync {
            // Stickers get no children. Captions and text styles start with one empty text child
            // from newText.
            val type = when (it) {
                is ActionAddStickerTrack -> LayerType.StickerContainer
                is ActionAddTextStyleTrack -> LayerType.TextStyle
                is ActionAddCaptionTrack -> LayerType.CaptionContainer
            }
            // Without a centre given, the layer sits at the middle of the composition (0.5, 0.5).
            // addTrack assigns new ids and the timing.
            addTrack(Layer(layerType = type, asset = it.asset, isAssetSelectedInEntireTab = it.isAssetSelectedInEntireTab,
                children = if (type == LayerType.StickerContainer) null else listOf(newText()),
                transform = Transformation(position = Position(it.centerPositionX ?: 0.5f, it.centerPositionY ?: 0.5f, 0f))))
        }
        ActionSimpleEditAddTextTrack::class.listen().executeWithoutAsync {
            // While a caption or text style is focused, this action does nothing, so the text edit
            // goes to that layer instead.
            if (focusLayer?.layerType == LayerType.CaptionContainer || focusLayer?.layerType == LayerType.TextStyle) this
            else addTrack(Layer(layerType = LayerType.CaptionContainer, children = listOf(newText()), transform = Transformation(position = Position(0.5f, 0.5f, 0f))))
        }
        ActionEditFocusText::class.listen().executeWithoutAsync { a -> editFocusText { it.copy(text = a.text) } }
        ActionAddCaptionFontFamily::class.listen().executeWithoutAsync { a -> editFocusText { it.copy(font = a.asset) } }
        // Masking keeps the low 32 bits as a positive Long, so an Int colour of −1 becomes
        // 0xFFFFFFFF.
        ActionSimpleEditTextColor::class.listen().executeWithoutAsync { a -> editFocusText { it.copy(fontColor = a.textColor.toLong() and 0xFFFFFFFFL) } }
        // A property the action leaves null keeps its old value, and isSaveState decides whether
        // this is an undo step.
        ActionFontPropertySetting::class.listen().executeWithoutAsync { a ->
            editFocusText(a.isSaveState) { it.copy(fontSizePercent = a.fontSizePercent ?: it.fontSizePercent, backgroundColor = a.backgroundColor ?: it.backgroundColor) }
        }
        // With children, the texts come from the children's textData; otherwise from the layer's
        // own. If no text is found at all, all() is true and the layer is removed too.
        ActionRemoveEmptyTextLayer::class.listen().executeWithoutAsync {
            val t = it.focusTextLayer
            if ((t.children?.mapNotNull { c -> c.textData } ?: listOfNotNull(t.textData)).all { d -> d.text.isNullOrEmpty() })
                copy(layers = layers.deleteLayer(t._id ?: ""), focusLayer = null).postState(this) else this
        }
        ActionAddMediaTrack::class.listen().map(AddMediaTrackSizeMapper).executeWithoutAsync {
            // Each file is added to the state returned by the previous one, so all start at the
            // same playhead and each is its own undo step.
            it.listMediaFile.fold(this) { s, m ->
                val video = m.sourceType == MEDIA_TYPE_VIDEO
                // A missing width or height counts as 100 when the media is fitted to the
                // composition.
                val scale = s.correctMediaScale(m.width ?: 100, m.height ?: 100, s.preview.compositionWidth, s.preview.compositionHeight, false)
                // A video lasts its own duration, and an image lasts DEFAULT_TRACK_USEC; addTrack
                // still caps both at the last clip's end.
                s.addTrack(Layer(layerType = if (video) LayerType.VideoTrack else LayerType.ImgTrack, mediaFile = m, endContentUSec = m.duration,
                    transform = Transformation(position = Position(0.5f, 0.5f, 0f), scale = Scale(scale, scale, 100f))), if (video) m.duration else DEFAULT_TRACK_USEC)
            }
        }
        // This action and ActionReplaceAudioTrack both replace a focused audio track;
        // ActionAddAudioTrack always adds a new one.
        ActionAddOrReplaceAudioTrack2::class.listen().executeWithoutAsync { addOrReplaceAudio(it.audioFile, true) }
        ActionAddAudioTrack::class.listen().executeWithoutAsync { addOrReplaceAudio(it.audioFile, false) }
        ActionReplaceAudioTrack::class.listen().executeWithoutAsync { addOrReplaceAudio(it.audioFile, true) }
        // A filter dropped on the preview colours the whole composition; the filter tab colours the focused clip or media.
        ActionAddColorFilter::class.listen().executeWithoutAsync { copy(preview = preview.copy(colorFilterAsset = it.colorFilterAsset)).saveState().postState(this) }
        // Only a clip or a layer with media takes the filter as its asset; with any other focus,
        // or none, the filter goes to the whole preview.
        ActionApplyColorFilter::class.listen().executeWithoutAsync { a ->
            val state = focusLayer?.takeIf { it.isClip || it.mediaFile != null }
                ?.let { copyUpdateFocusLayer(it.copy(asset = a.asset, colorFilterStrength = a.chgColorFilterStrength ?: it.colorFilterStrength)).colorFilterAllApply(a.isAllApply) }
                ?: copy(preview = preview.copy(colorFilterAsset = a.asset))
            (if (a.isSaveState) state.saveState() else state).postState(this)
        }
        // changeLayer stands in for the focused layer, and the all-apply extension may copy its
        // adjustment to other layers.
        ActionUpdateColorAdjust::class.listen().executeWithoutAsync {
            val state = copyUpdateFocusLayer(it.changeLayer).colorAdjustAllApply(it.isAllApply)
            (if (it.isSaveState) state.saveState() else state).postState(this)
        }
        ActionAdjustAlpha::class.listen().executeWithoutAsync {
            val state = copyUpdateFocusLayer(focusLayer?.copy(alpha = it.alpha))
            (if (it.isSaveState) state.saveState() else state).postState(this)
        }
        ActionAdjustLayerSpeed::class.listen().executeWithoutAsync {
            val state = copyUpdateFocusLayer(focusLayer?.copy(speed = it.chgLayerSpeed))
            (if (it.isSaveState) state.saveState() else state).postState(this)
        }
        // Colour and blur switch are kept in both the state and the preview, and both are saved as
        // undo steps.
        ActionEditScreenBgColor::class.listen().executeWithoutAsync { copy(screenBGColor = it.bgColor, preview = preview.copy(bgColor = it.bgColor)).saveState().postState(this) }
        ActionEditIsScreenBlur::class.listen().executeWithoutAsync { copy(isBlurScreen = it.isBlurBG, preview = preview.copy(isBlurBG = it.isBlurBG)).saveState().postState(this) }
        // Blur strength changes the preview only, without an undo step or postState.
        ActionEditScreenBlur::class.listen().executeWithoutAsync { copy(preview = preview.copy(blurStrength = it.blurStrength)) }
        // The saved projects are read when the editor opens and again on each ActionListProjects.
        ActionListProjects::class.listen().startWith(ActionListProjects()).flatMap { projectRepository.listProject().take(1) }
            .executeWithoutAsync { copy(projectList = it) }
        // States come from projectAutoSave on the single scheduler and are written on the main
        // thread, one updateProject per state.
        projectAutoSaveSubject
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap { projectRepository.updateProject(it) }
            .subscribe()
            .disposeOnClear()
    }

    // Splits the focused clip at the playhead; each part must last longer than half a second.
    private fun EditorState.divideFocusLayer(): EditorState {
        // Without a focused clip, the only change is the message.
        val fl = focusLayer?.takeIf { it.isClip } ?: return copy(msgState = MsgState.DiveMustInFocus)
        val t = timeLineMicroSeconds
        if (t - fl.startTimelineUSec <= TIME_LINE_MINIMUM_SIZE || fl.endTimelineUSec - t <= TIME_LINE_MINIMUM_SIZE) {
            return copy(msgState = MsgState.DiveMustOverHalfSeconds)
        }
        // Example: clip on the timeline from 2.0s to 6.0s, content from 1.0s, playhead 3.5s:
        // cutContentUSec = 1.0 + 1.5 = 2.5s. Left is 2.0–3.5s with content ending at 2.5s; right
        // is 3.5–6.0s with content starting at 2.5s.
        val cutContentUSec = fl.startContentUSec + (t - fl.startTimelineUSec)
        // The left part drops the transition, while the right part keeps it, since it ends where
        // the whole clip did.
        val left = fl.copy(endTimelineUSec = t, endContentUSec = cutContentUSec, transitionLayer = null)
        // Only the right part gets a new id; the left part keeps the original id and becomes the
        // focus.
        val right = fl.copy(_id = UUID.randomUUID().toString(), startTimelineUSec = t, startContentUSec = cutContentUSec)
        // A focused clip missing from layers leaves the state unchanged.
        val index = layers.indexOfFirst { it._id == fl._id }.takeIf { it >= 0 } ?: return this
        // The right part is inserted directly after the left one, so the pieces stay next to each
        // other in layer order.
        return copy(layers = layers.copy(index, left).toMutableList().apply { add(index + 1, right) }, focusLayer = left)
            .saveState().postState(this)
    }

    // A clip's handles trim its media (a video no further than its length) and its followers move along; a track's
    // handles move its ends. Nothing gets shorter than TIME_LINE_MINIMUM_SIZE.
    private fun EditorState.resizeFocusLayer(xDistance: Float, right: Boolean): EditorState {
        val fl = focusLayer ?: return this
        // The finger's pixel distance in timeline microseconds; a negative distance moves the
        // handle left.
        val d = (xDistance * timePerPx).toLong()
        // Only videos are bounded by their length. Long.MAX_VALUE / 4 leaves room for the later
        // additions without overflowing.
        val mediaEnd = fl.mediaFile?.duration?.takeIf { fl.layerType == LayerType.VideoTrack || fl.layerType == LayerType.VideoClip } ?: Long.MAX_VALUE / 4
        val changed = when {
            // Right handle of a clip: the content end moves, kept at least TIME_LINE_MINIMUM_SIZE
            // after its start and within the media. Example: content 0–4s, video 4.5s, d +1s gives
            // an end of 4.5s and a timeline end of start + 4.5s.
            fl.isClip && right -> (fl.endContentUSec + d).coerceIn(fl.startContentUSec + TIME_LINE_MINIMUM_SIZE, mediaEnd)
                .let { fl.copy(endContentUSec = it, endTimelineUSec = fl.startTimelineUSec + it - fl.startContentUSec) }
            // Left handle of a clip: the content start moves and the timeline start stays, so the
            // clip grows or shrinks at its right end.
            fl.isClip -> (fl.startContentUSec + d).coerceIn(0L, fl.endContentUSec - TIME_LINE_MINIMUM_SIZE)
                .let { fl.copy(startContentUSec = it, endTimelineUSec = fl.startTimelineUSec + fl.endContentUSec - it) }
            // A track's handles move its timeline ends directly, keeping the minimum length; the
            // left one stops at 0.
            right -> fl.copy(endTimelineUSec = (fl.endTimelineUSec + d).coerceAtLeast(fl.startTimelineUSec + TIME_LINE_MINIMUM_SIZE))
            else -> fl.copy(startTimelineUSec = (fl.startTimelineUSec + d).coerceIn(0L, fl.endTimelineUSec - TIME_LINE_MINIMUM_SIZE))
        }
        // Clips move their followers through changeLayerTimeLine and refresh transitions; tracks
        // carry the new times to their children. No snapshot is taken here; ActionResizeTouchUp
        // takes it.
        return (if (fl.isClip) changeLayerTimeLine(changed).updateTransitionLayerTime() else copyUpdateFocusLayer(changed.copyUpdateChildTimeLineUSec()))
            .postState(this)
    }

    // The focused layer goes just above (or below) the nearest layer it overlaps at the play head.
    private fun EditorState.moveFocusLayerZ(forward: Boolean): EditorState {
        val fl = focusLayer ?: return this
        val near = layers.filter { checkTimelineLayers(it, forward) }
        // Forward takes the lowest zIndex among the candidates and backward the highest; with no
        // candidate the state is unchanged.
        val target = (if (forward) near.minByOrNull { it.zIndex } else near.maxByOrNull { it.zIndex }) ?: return this
        // Forward asks for target.zIndex + 1, backward for target.zIndex itself; movingLayerCopy
        // then saves, posts and scrolls to the layer.
        return movingLayerCopy(getMovingChangeLayers(if (forward) target.zIndex + 1 else target.zIndex), fl)
    }

    // A new layer at the play head on the first free row, lengthUSec long but not past the last clip.
    private fun EditorState.addTrack(layer: Layer, lengthUSec: Long = DEFAULT_TRACK_USEC): EditorState {
        val start = timeLineMicroSeconds
        // End = min(start + length, maxTimeLineUSec), but never before start +
        // TIME_LINE_MINIMUM_SIZE. Playhead 9s, last clip 10s, length 3s gives an end of 10s; a
        // playhead at 10s gives 10s plus the minimum.
        val end = maxOf(minOf(start + lengthUSec, maxTimeLineUSec), start + TIME_LINE_MINIMUM_SIZE)
        // New ids for the layer and its children let the same template be added again without id
        // clashes. The row comes from getMaxTrackZIndex for the end time and type, and an untyped
        // layer is treated as ImgTrack.
        val added = layer.copy(_id = UUID.randomUUID().toString(), startTimelineUSec = start, endTimelineUSec = end,
            zIndex = getMaxTrackZIndex(end, layer.layerType ?: LayerType.ImgTrack),
            children = layer.children?.map { it.copy(_id = UUID.randomUUID().toString()) }).copyUpdateChildTimeLineUSec()
        // The new layer is appended, focused and saved as one undo step.
        return copy(layers = layers + added, focusLayer = added).saveState().postState(this)
    }

    // The text a new caption or style starts with: empty, white, in the default font.
    private fun EditorState.newText() = Layer(layerType = LayerType.TextTrack,
        textData = TextData(text = "", font = defaultFontAsset, fontColor = 0xFFFFFFFFL, backgroundColor = 0, shadowEffect = 0))

    // The focused text, or the text inside the focused caption or style, takes the change.
    private fun EditorState.editFocusText(save: Boolean = true, change: (TextData) -> TextData): EditorState {
        val fl = focusLayer ?: return this
        // A text layer changes its own textData; any other layer changes those children that have
        // textData and leaves the rest as they are.
        val edited = fl.textData?.let { fl.copy(textData = change(it)) }
            ?: fl.copy(children = fl.children?.map { c -> c.textData?.let { c.copy(textData = change(it)) } ?: c })
        val state = copyUpdateFocusLayer(edited)
        return (if (save) state.saveState() else state).postState(this)
    }

    // An audio file joins as a track from the play head; with an audio track focused, replace swaps that track's sound.
    private fun EditorState.addOrReplaceAudio(audio: AudioFile, replace: Boolean): EditorState {
        // Replacing needs replace set and a focused AudioTrack; otherwise the audio is added as a
        // new track.
        val fl = focusLayer?.takeIf { replace && it.layerType == LayerType.AudioTrack }
        // Replacing swaps only the media and asset, so the track keeps its timing.
        return if (fl != null) copyUpdateFocusLayer(fl.copy(mediaFile = audio.mediaFile, asset = audio.asset)).saveState().postState(this)
        else addTrack(Layer(layerType = LayerType.AudioTrack, mediaFile = audio.mediaFile, asset = audio.asset, endContentUSec = audio.mediaFile?.duration ?: 0L),
            audio.mediaFile?.duration?.takeIf { it > 0 } ?: maxTimeLineUSec)
    }

    // The reducers' forms of the extensions below (other JVM names, as the extensions compile to the same signatures).
    @JvmName("postStateOf")
    fun postState(newState: EditorState, prevState: EditorState) = newState.postState(prevState)

    @JvmName("defaultStateOf")
    fun defaultState(state: EditorState) = state.defaultState()

    @JvmName("saveStateOf")
    fun saveState(state: EditorState) = state.saveState()

    // Play button of the timeline.
    fun stateCurrentPlaying() = ActionToggleTimeLinePlay().publish()

    // Add button of the timeline: the clip gallery.
    fun addLayer() = ActionPopClipGallery().publish()

    // At most MAX_PROJECT_COUNT projects are kept: past it the user is told to delete some.
    fun checkProjectOverLimit(context: Context?, projectList: List<IProjectData>?): Boolean {
        // A null list counts as 0, and exactly MAX_PROJECT_COUNT is still allowed.
        val over = (projectList?.size ?: 0) > MAX_PROJECT_COUNT
        // The toast is shown only when a context is passed, although the call does not use it.
        if (over) context?.let { ToastUtil.pop(R.string.project_over_limit) }
        return over
    }

    companion object {
        const val MAX_PROJECT_COUNT = 100
        /**
         * Length of an image, sticker or text layer added without its own duration: 3 s.
         */
        const val DEFAULT_TRACK_USEC = 3_000_000L
        /**
         * Bounds of timePerPx, in microseconds per pixel, applied when the timeline is pinched.
         */
        const val MIN_TIME_PER_PX = 1000.0
        const val MAX_TIME_PER_PX = 100000.0
    }

    // Moves the layer (and its children) so that it starts at preEndTimeLine, keeping its duration
    private fun Layer.timeAdjustment(preEndTimeLine: Long): Layer {
        // Children are moved to the same new start, each keeping its own duration.
        val layerDuration = endTimelineUSec - startTimelineUSec
        val newEndTimeline = preEndTimeLine + layerDuration
        val children = this.children?.map {
            it.timeAdjustment(preEndTimeLine)
        }
        // A clip's transition is re-centred on its new end, 0.5 s on each side. Example: a 4–6s
        // clip moved to 7s becomes 7–9s with its transition at 8.5–9.5s.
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

    /**
     * Needs a focused layer; both callers check for one first.
     */
    private fun EditorState.changeLayerTimeLine(changeLayer: Layer): EditorState {
        var layerEndTimeLine = changeLayer.endTimelineUSec
        // Layers on the same row that follow the focused layer are shifted to follow the changed layer
        val layers = this.layers.filter {
            it._id != focusLayer!!._id && it.isClip == focusLayer.isClip && it.zIndex == focusLayer!!.zIndex &&
                    it.startTimelineUSec >= focusLayer!!.endTimelineUSec
        }.sortedBy { it.startTimelineUSec }.map {
            val timeAdjustedLayer = it.timeAdjustment(layerEndTimeLine)
            layerEndTimeLine = timeAdjustedLayer.endTimelineUSec
            timeAdjustedLayer
        }.plus(changeLayer).groupBy { it._id }
        // Mapping over the original list keeps the layer order and leaves all other layers
        // untouched.
        val newLayers = this.layers.map {
            if (layers.containsKey(it._id)) {
                layers[it._id]?.first() ?: it
            } else it
        }
        return copy(layers = newLayers, focusLayer = changeLayer)
    }

    /**
     * Builds a FOCUS_SCROLL animation from the current timeline scroll towards the focused layer;
     * with no focus, scrolling becomes null.
     */
    fun EditorState.focusMovingScroll(
        isXScrollMoving: Boolean = false,
        isYScrollMoving: Boolean = false
    ): EditorState {
        val zoom = focusLayer?.let {
            val startX = timeLineX
            val startY = timeLineY
            // With x enabled, the target is the layer's start in pixels (start / timePerPx);
            // otherwise x stays.
            val endX =
                if (!isXScrollMoving) timeLineX else (it.startTimelineUSec / timePerPx).toFloat()
            // The row offset is (32dp + 8dp) × zIndex in pixels, so zIndex 2 gives 80dp.
            val layerMargin = MelchiApplication.appContext.convertDpToPx(8f) * it.zIndex
            val layerHeight = MelchiApplication.appContext.convertDpToPx(32f) * it.zIndex
            val endY = if (!isYScrollMoving) timeLineY else (layerHeight + layerMargin)
            Scrolling(
                CustomScroller(MelchiApplication.appContext).apply {
                    startScroll(startX, startY, endX - startX, endY - startY, 500)
                },
                ScrollMode.FOCUS_SCROLL
            )
        }

        return copy(scrolling = zoom)
    }

    /**
     * Stamps the creation time and clears any pending message.
     */
    private fun EditorState.defaultState(): EditorState =
        copy(
            createTime = System.currentTimeMillis(),
            msgState = null,
        )

    private fun EditorState.postState(preState: EditorState): EditorState {
        // The checks run in this order on every posted state; checkOnlyScrollUpdate is the one
        // that compares with preState.
        val postState = checkChildFocus().checkOnlyScrollUpdate(preState).clearPopupWindow()
            .setRepeatAudioEndTimeline().checkMaxTimelineUsec().checkProjectTitle().checkPossibleResetTransformation().projectAutoSave()
        // While encoding is in progress the previous state is kept
        if (preview.encodingStatus == EncodingStatus.ENCODING && preState.preview.encodingStatus == EncodingStatus.ENCODING) {
            return preState
        }
        return postState
    }

    /**
     * A missing title is filled from the repository, blocking the calling thread until the first
     * title arrives; once set, the title is kept.
     */
    fun EditorState.checkProjectTitle(): EditorState {
        if (projectTitle == null) {
            val projectTitle = projectRepository
                .getDefaultProjectTitle(this)
                .blockingFirst()

            return copy(projectTitle = projectTitle)
        }
        return this
    }

    fun EditorState.projectAutoSave(): EditorState {
        // Auto-save starts only once a clip has been added.
        if (isClipAdded) {
            // Emits on the single scheduler thread in call order, so subscribers get the state as it was before copy().
            Schedulers.single().scheduleDirect {
                projectAutoSaveSubject.onNext(this)
            }
        }

        return copy()
    }

    /**
     * 저장된 상태로 변경
     */
    fun EditorState.saveState(): EditorState =
        undoRedoManager.done(copy()).checkPossibleUndoRedo()

    /**
     * Reads the flags after any done, undo or redo, so the buttons match the manager's history.
     */
    fun EditorState.checkPossibleUndoRedo(): EditorState =
        copy(
            undoPossible = undoRedoManager.isUndoPossible(),
            redoPossible = undoRedoManager.isRedoPossible(),
        )

    /**
     * Checked in order: a TransitionClip always gets TRANSITION. In tab 5, an audio or video layer
     * gets VOLUME. Any other clip outside tabs 5 and 7 gets CLIPCUT. Example: a VideoClip gives
     * VOLUME in tab 5 and CLIPCUT in tab 3.
     */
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
        // The repository is cleared before the base class clears its own subscriptions.
        projectRepository.clear()
        super.onCleared()
    }

    // 편집영상 초기 상태 설정
    fun initEditorState(initialEditorState: EditorState, listAddClip: List<MediaFile>? = null) {
        // 편집도중 초기화시 undo/redo 초기화
        undoRedoManager.clear()
        // With the history cleared first, the loaded state becomes the first and only undo step.
        setState {
            InitEditorStateUpdate(listAddClip, initialEditorState)(this).saveState()
        }
    }

    /**
     * Sets the thumbnail without an undo step.
     */
    fun saveThumbnail(thumbnailUri: String) {
        setState {
            SaveThumbnailUpdate(thumbnailUri)(this)
        }
    }

    /**
     * Scales the size back up to 100%: fontSize 20 at 50% gives 20 × (100 / 50) = 40. Without a
     * size, 10 is used.
     */
    fun getMaxFontSize(textData: TextData): Float {
        var defaultFontSize = textData.fontSize ?: 10f
        when (textData.fontSizePercent != 100f) {
            true -> defaultFontSize *= (100 / textData.fontSizePercent)
            else -> {}
        }
        return defaultFontSize
    }

    // Copies the layer with new ids, shifted on the timeline by the given duration
    fun Layer.vEditCopy(duration: Long): Layer {
        // Shifts later by duration with new ids for the layer, its transition and, through the
        // list form, its children. Example: 1–3s with duration 4s becomes 5–7s.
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
     * cutTime is positive for a left cut and negative for a right cut (see ActionClipCut); abs
     * makes either one shorten the clip at its timeline end.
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
     * Shifts both ends earlier by the size of leftMoveTime, whatever its sign.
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

        // first throws NoSuchElementException when no layer has the id.
        val deleteLayer = this.first { it._id == deleteId }
        return this.deleteLayer(deleteLayer)
    }

    fun List<Layer>.deleteLayer(deleteLayer: Layer): List<Layer> {

        // Only deleting a clip shifts other layers; any other layer is simply removed.
        val copyLayers1 = when (deleteLayer.isClip) {
            true -> {
                // end of the last remaining clip
                var maxTime: Long =
                    this.filter { it.isClip }.filter { it._id != deleteLayer._id }
                        .maxByOrNull { it.endTimelineUSec }?.endTimelineUSec ?: 0L

                this.map { layer ->
                    return@map when {
                        // clips after the deleted one move left by its length
                        layer.isClip && deleteLayer.startTimelineUSec < layer.startTimelineUSec -> {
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
                        // A non-clip layer ending exactly at maxTime keeps that end, and its
                        // children's ends are set to maxTime.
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
            // Every entry with the deleted id is removed after the shift.
            removeIf { it._id == deleteLayer._id }
        }
        return copyLayers1
    }

    fun EditorState.movingLayerCopy(
        changeLayers: List<Layer>,
        fl: Layer
    ): EditorState {
        // changeLayers comes from getMovingChangeLayers; the focused layer's zIndex is read back
        // from it, and first throws if the focus is missing there.
        val preState = copy(layers = changeLayers)
        val zIndex = changeLayers.first { it._id == fl._id }.zIndex
        val newState = preState.copyUpdateFocusLayer(
            focusLayer = fl.copy(zIndex = zIndex)
        ).saveState().postState(this)
        // After saving and posting, the timeline scrolls on both axes to the moved layer's start
        // and row.
        return newState.focusMovingScroll(isXScrollMoving = true, isYScrollMoving = true)
    }
}
