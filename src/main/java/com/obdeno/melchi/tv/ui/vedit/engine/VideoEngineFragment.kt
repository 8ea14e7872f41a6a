/*
 * Hosts a native rendering engine on a texture view and keeps it in step with the shared editor
 * state. Each EditorState from the parent view model is pushed into stateSubject. It is turned
 * into an engine message by EngineMessageMapper on the io scheduler and handed to
 * MelchiEngine.sendMessage on the main thread. A second stream throttles snapshot requests, crops
 * the captured image to the composition bounds, renames it with a timestamp and saves it as the
 * project thumbnail. Setup must run in this order: initialize, attach the texture view, setup,
 * then start the message stream. The same order is repeated by rebootEngine, onResume and the
 * lifecycle and surface callbacks that tear the engine and swap chain down.
 */
package com.obdeno.melchi.tv.ui.vedit.engine

import android.content.ClipData
import android.content.ClipDescription
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.Surface
import android.view.View
import com.airbnb.mvrx.parentFragmentViewModel
import com.airbnb.mvrx.withState
import com.jakewharton.rxbinding3.view.globalLayouts
import com.obdeno.melchi.melchiengine.MelchiEngine
import com.obdeno.melchi.melchiengine.MelchiEngineInitializeFailure
import com.obdeno.melchi.melchiengine.MelchiEngineInitializeFailureError
import com.obdeno.melchi.melchiengine.UiHelper
import com.obdeno.melchi.tv.R
import com.obdeno.melchi.tv.databinding.VeditVideoEngineFragmentBinding
import com.obdeno.melchi.tv.model.data.veditor.EditType
import com.obdeno.melchi.tv.model.data.veditor.EncodingStatus
import com.obdeno.melchi.tv.model.data.veditor.Layer
import com.obdeno.melchi.tv.model.data.veditor.LayerType
import com.obdeno.melchi.tv.ui.common.BaseFragment
import com.obdeno.melchi.tv.ui.common.CommonAlert
import com.obdeno.melchi.tv.ui.common.CustomButtonDialog
import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionEncodingCancel
import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionTouchUpInPreview
import com.obdeno.melchi.tv.ui.vedit.editor.timeline.popupwindow.FeatureCollectionPopupWindow
import com.obdeno.melchi.tv.ui.vedit.engine.protocols.AssetData
import com.obdeno.melchi.tv.ui.vedit.engine.protocols.ColorTypeData
import com.obdeno.melchi.tv.ui.vedit.engine.protocols.EffectData
import com.obdeno.melchi.tv.ui.vedit.engine.protocols.LottieText
import com.obdeno.melchi.tv.ui.vedit.engine.protocols.MelchiEngineMessageDataJsonAdapter
import com.obdeno.melchi.tv.ui.vedit.engine.protocols.PresetAnimation
import com.obdeno.melchi.tv.ui.vedit.engine.protocols.RichText
import com.obdeno.melchi.tv.ui.vedit.engine.protocols.TransformData
import com.obdeno.melchi.tv.ui.vedit.engine.protocols.XYIntData
import com.obdeno.melchi.tv.utils.extensions.layoutInflater
import com.obdeno.melchi.tv.utils.static_util.RLogD
import com.obdeno.melchi.tv.viewmodel.asset.AssetStoreViewModel
import com.obdeno.melchi.tv.viewmodel.video_editor.EditorStateViewModel
import com.obdeno.melchi.tv.viewmodel.video_editor.state.EditorState
import com.squareup.moshi.Moshi
import glm_.glm
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.sentry.Breadcrumb
import io.sentry.Sentry
import io.sentry.SentryLevel
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.TimeUnit
import org.joda.time.DateTime
import org.koin.androidx.viewmodel.ext.android.viewModel

class VideoEngineFragment : BaseFragment(){

    /**
     * requireContext throws when the fragment is detached, so the binding can only be built once
     * the fragment is attached; it is then cached for every later access to b.
     */
    override val b: VeditVideoEngineFragmentBinding by lazy {
        VeditVideoEngineFragmentBinding.inflate(requireContext().layoutInflater())
    }

    companion object {
        fun newInstance() = VideoEngineFragment()
        const val TAG = "MelchiEngineEditor"
    }

    /**
     * Shared with the parent fragment; every selectSubscribe and subscribe call below observes
     * this instance.
     */
    private val vmEditorState: EditorStateViewModel by parentFragmentViewModel()
    internal val mAssetStoreViewModel: AssetStoreViewModel by viewModel()

    /**
     * A PublishSubject replays nothing, so a state emitted while no message stream is subscribed
     * (for example between clear and resubscribe) is never sent to the engine.
     */
    private val stateSubject : PublishSubject<EditorState> = PublishSubject.create<EditorState>()
    /**
     * Carries project ids and is throttled to one per second in initActionListen.
     */
    private val snapshotSubject : PublishSubject<String> = PublishSubject.create<String>() // projectId
    private val uiHelper: UiHelper by lazy(UiHelperFactory)
    /**
     * A single engine object is reused across reboots; cleanup and initialize are called on it
     * again rather than replacing it.
     */
    private val mcEngine=  MelchiEngine()
    internal val messageDataJsonAdapter = MelchiEngineMessageDataJsonAdapter(Moshi.Builder().build())

    /**
     * Holds only the snapshot subscription and is cleared in onDestroy.
     */
    private val timerDisposable by lazy(TimerDisposableFactory)

    /**
     * Kept apart from the base disposables so rebootEngine can drop and rebuild just the message
     * stream without touching the other subscriptions.
     */
    private var engineMessageDisposable = CompositeDisposable()

    /**
     * Index bookkeeping filled by makeAssetData: effectIndicesInAsset maps a layer id to positions
     * in effectsList, compositionEffectIndices holds positions of transition effects, and
     * renderingList holds positions in assetsList.
     */
    internal val assetsList = ArrayList<AssetData>()
    internal val effectsList = ArrayList<EffectData>()
    internal val effectIndicesInAsset = LinkedHashMap<String, ArrayList<Int>>()
    internal val compositionEffectIndices = ArrayList<Int>()
    internal val renderingList = ArrayList<Int>()

    var pwFC: FeatureCollectionPopupWindow? = null
    private val commonAlert by lazy {
        context?.let { CommonAlert(it) }
    }

    /**
     * initUi runs before the base class's onInflateComplete, so the engine is initialized and
     * attached to the texture view before anything else reacts to inflation.
     */
    override fun onInflateComplete() {

        initUi()
        super.onInflateComplete()
        initAnimationPreset()
        initObserve()
    }

    /**
     * The engine writes its log to a file in the app cache directory; the path is rebuilt on every
     * call, so a reboot reuses the same file.
     */
    private fun initEngine() = mcEngine.initialize(requireContext(),false, File(requireContext().cacheDir, "melchiengine.log").absolutePath)
    internal var remoteVideoEngine: RemoteVideoEngine?=null

    /**
     * Mirrors the setup order of initUi after cleaning up and detaching. The message stream is
     * then rebuilt, and the engine only receives the next state the view model emits, because
     * stateSubject does not replay the last one.
     */
    internal fun rebootEngine() {
        addBreadcrumb("Rebooting engine ...")
        RLogD("MelchiEngineEditor, Rebooting engine ...")
        mcEngine.cleanup()
        uiHelper.detach()
        initEngine()
        uiHelper.attachTo(b.engineTextureView)
        mcEngine.setup()
        initEngineMessageStream()
    }

    private fun initObserve() {
        // A false value reboots the engine only when it is still running, and always shows the
        // view again; a true value hides the view with GONE.
        selectSubscribe(vmEditorState, { it.isEncodingFinished }) { isSuccess ->
            b.engineTextureView.visibility = if (isSuccess) {
                addBreadcrumb("Encoding finished")
                View.GONE
            } else {
                if (mcEngine.isRunning) {
                    rebootEngine()
                }
                View.VISIBLE
            }
        }
        // Starting an encode uses INVISIBLE rather than GONE, so the view keeps its layout size; a
        // cancel reboots a running engine and shows the view again.
        selectSubscribe(vmEditorState, { it.preview }) {
            when (it.encodingStatus) {
                EncodingStatus.CANCELLED -> {
                    addBreadcrumb("Encoding cancelled")
                    if (mcEngine.isRunning) {
                        rebootEngine()
                    }
                    b.engineTextureView.visibility = View.VISIBLE
                }
                EncodingStatus.ENCODING -> {
                    addBreadcrumb("Encoding started")
                    b.engineTextureView.visibility = View.INVISIBLE
                }
                else -> {
                    //DO NOTHING
                }
            }
        }

        // The alert is shown only when a context is available, and its OK button does nothing
        // beyond closing.
        selectSubscribe(vmEditorState, { it.isLowMemory }) {
            if(it){
                addBreadcrumb("Low HW resources", SentryLevel.WARNING)
                context?.run {
                    commonAlert
                        ?.apply {
                            title = this@run.getString(R.string.cannot_resource_close_background_apllication)
                            okBtnClickFunc = NoOpAction
                        }
                        ?.show()
                }
            }
        }

    }

    private fun initAnimationPreset() {
       // Animation preset contents (category 12)
       mAssetStoreViewModel.loadContents(categorySeq = 12)
       // The popup is anchored to the texture view and kept in pwFC so other code can show it.
       pwFC = FeatureCollectionPopupWindow(requireContext(), b.engineTextureView, 12, viewLifecycleOwnerLiveData.value)
    }

    /**
     * All listeners are registered before initEngine and setup are called, and the render callback
     * is set before attachTo so surface events reach SurfaceCallback.
     */
    private fun initUi() {
        addBreadcrumb("Initialize Engine Fragment UI")
        uiHelper.setMediaOverlay(false)
        uiHelper.setOpaque(false)
        uiHelper.renderCallback = SurfaceCallback()
        // Only an initialize failure whose reason is EGL_BAD_PARAMETER triggers a reboot; any
        // other initialize failure is ignored. Every other error type goes to CriticalErrorHandler
        // with its message, or an empty string when there is none.
        mcEngine.setErrorListener {
            when (it.type()) {
                MelchiEngineInitializeFailure -> {
                    with(it as MelchiEngineInitializeFailureError) {
                        if (reason == "EGL_BAD_PARAMETER") {
                            // Posting rather than calling directly lets the listener return first,
                            // and the reboot runs on the main thread 400 ms later.
                            Handler(Looper.getMainLooper()).postDelayed(
                                this@VideoEngineFragment::rebootEngine,
                                400
                            )
                        }
                    }
                    Unit
                }
                else -> CriticalErrorHandler(this)(it.message ?: "")
            }
        }
        mcEngine.setResponseListener(EngineResponseHandler)
        // Engine levels 2 to 5 map to INFO, WARNING, ERROR and FATAL, and any other value falls
        // back to INFO; for example a message at level 4 becomes an ERROR breadcrumb.
        mcEngine.setLoggerListener { msg, lvl ->
            when (lvl) {
                2 -> SentryLevel.INFO
                3 -> SentryLevel.WARNING
                4 -> SentryLevel.ERROR
                5 -> SentryLevel.FATAL
                else -> SentryLevel.INFO
            }.also { level -> addBreadcrumb(msg, level) }
        }

        initEngine()
        uiHelper.attachTo(b.engineTextureView)

        mcEngine.setup()

        // Events with two or more pointers go only to the scale detector. Single-pointer events
        // reach the tap detector only while no scale gesture is in progress, and an ACTION_UP
        // first publishes ActionTouchUpInPreview. Returning true consumes every event, including
        // those that are dropped.
        view?.setOnTouchListener { _, event ->
                when {
                    event.pointerCount > 1 -> scaleGestureDetector.onTouchEvent(event)
                    !scaleGestureDetector.isInProgress -> {
                        if(event.action == MotionEvent.ACTION_UP){
                            ActionTouchUpInPreview(event).publish()
                        }
                        gestureDetector.onTouchEvent(event)
                    }
                }
                true
            }

        // take(1) runs initActionListen once, after the texture view's first layout, so state
        // forwarding and snapshots only start once the view has a size.
        b.engineTextureView.globalLayouts()
            .take(1)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { initActionListen() }
            .addTo(disposables)

    }

    /**
     * clear is used instead of dispose because a disposed CompositeDisposable would immediately
     * dispose anything added later. States with no layers are filtered out on the io thread and
     * never reach the engine.
     */
    private fun initEngineMessageStream() {
        if(!engineMessageDisposable.isDisposed)engineMessageDisposable.clear()
        RLogD("MelchiEngineEditor,Subscribe EditorStateViewModel to send message.")
        stateSubject
            .observeOn(Schedulers.io())
            .filter { renderSet->
                renderSet.layers.isNotEmpty()
            }
            // Encoding runs on the io scheduler and sendMessage runs on the main thread.
            .map(EngineMessageMapper(this))
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                mcEngine.sendMessage(it)
            }
            .subscribe()
            .addTo(engineMessageDisposable)
    }

    /**
     * Must run after the first layout. It also starts the first message stream, because states are
     * only pushed into stateSubject from the subscription made here.
     */
    private fun initActionListen() {

        initEngineMessageStream()

        // throttleLast emits the most recent project id in each one-second window. The surface
        // check runs on the main thread, and requests with an invalid surface are dropped. An
        // empty path from SnapshotObservableMapper ends the request.
        snapshotSubject
            .throttleLast(1000, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .filter { b.engineTextureView.holder.surface.isValid }
            .flatMap(SnapshotObservableMapper(this))
            .observeOn(Schedulers.io())
            .filter(NonEmptyStringPredicate)
            .map {
                val fileName = it
                BitmapFactory.decodeFile(fileName)?.let { bitmap ->
                    if (bitmap.width >= 1) {
                      // Crop bitmap
                      val safe = withState(vmEditorState) { state -> state.getCompositionBounds() }

                        // An empty crop rectangle, or one that runs outside the bitmap's edges,
                        // abandons the snapshot.
                        if (safe.width() < 1) return@map ""
                        if (safe.left < 0 || safe.top < 0 || safe.left + safe.width() > bitmap.width) return@map ""
                        if(safe.top + safe.height() > bitmap.height) return@map ""

                        // A null matrix with no filtering copies the exact sub-rectangle. The
                        // cropped JPEG at quality 50 then overwrites the captured file, and both
                        // bitmaps are recycled once written.
                        val cb = Bitmap.createBitmap(bitmap, safe.left, safe.top, safe.width(), safe.height(),null,false)!!
                        FileOutputStream(File(fileName)).use { out ->
                            cb.compress(Bitmap.CompressFormat.JPEG, 50, out)
                        }
                        cb.recycle()
                        bitmap.recycle()

                        val now = DateTime.now()
                        // For example, "p_snapshot_temp.jpg" becomes "p<millis>_snapshot.jpg"; a
                        // path without the marker stays the same, so the rename targets the file
                        // itself.
                        val name = fileName.replace("_snapshot_temp", "${now.millis}_snapshot")
                        // Save snapshot file
                        val f = File(name)
                        File(fileName).renameTo(f)
                        f.toString()
                    }
                    else ""

                } ?: ""
            }
            .filter(PositiveLengthPredicate)
            .subscribe {
                vmEditorState.saveThumbnail(it)
            }
            .addTo(timerDisposable)


        // While the focused layer is in DELETE mode, states are not forwarded, and only an
        // ACTION_DOWN preview event shows the dialog. Otherwise each state goes to the engine, and
        // a snapshot is requested only when the timeline is stopped, a clip was added and no
        // thumbnail update is flagged.
        subscribe(vmEditorState){

            if (it.focusLayer?.editType == EditType.DELETE) {
                it.previewMotionEvent?.let{ motionEvent->
                    if(motionEvent.action == MotionEvent.ACTION_DOWN) {
                        context?.let { ctx -> CustomButtonDialog(ctx).buttonDialogShow() }
                    }
                }
            } else {
                stateSubject.onNext(it)

                if (!it.timeLinePlaying && it.isClipAdded && !it.isThumbnailUpdate) {
                    snapshotSubject.onNext(it.projectId)
                }

            }
        }

    }

    /**
     * Does nothing; view updates come from the subscriptions set up in initObserve and
     * initActionListen.
     */
    override fun stateInvalidate() { }

    /**
     * Hides only the texture view, so the engine's surface view is not drawn while the fragment is
     * not visible.
     */
    override fun onSupportInvisible() {
        b.engineTextureView.visibility = View.INVISIBLE
        super.onSupportInvisible()
    }

    override fun onSupportVisible() {
        b.engineTextureView.visibility = View.VISIBLE
        super.onSupportVisible()
    }


    /**
     * needPlay is captured before super.onResume. Initialization happens before super, and setup
     * after it, only when the engine is not already running.
     */
    override fun onResume() {
        addBreadcrumb("VideoEngineFragment::onResume")
        val needPlay = !mcEngine.isRunning
        if(needPlay)
            initEngine()
        super.onResume()
        if(needPlay)
            mcEngine.setup()
    }

    /**
     * The remote engine is closed and dropped before cleanup. If an encode is still running,
     * ActionEncodingCancel is published, because the engine doing the work has just been cleaned
     * up.
     */
    override fun onPause() {
        addBreadcrumb("VideoEngineFragment::onPause")
        super.onPause()
        remoteVideoEngine?.close()
        remoteVideoEngine = null
        mcEngine.cleanup()
        if (withState(vmEditorState) { it.preview.encodingStatus } == EncodingStatus.ENCODING) {
            ActionEncodingCancel().publish()
        }
    }

    /**
     * Both stream holders are cleared before super.onDestroy. The helper is then detached and the
     * engine cleaned up, which repeats the onPause cleanup.
     */
    override fun onDestroy() {
        addBreadcrumb("VideoEngineFragment::onDestroy")
        if(!engineMessageDisposable.isDisposed)engineMessageDisposable.clear()
        timerDisposable.clear()
        super.onDestroy()
        remoteVideoEngine?.close()
        remoteVideoEngine = null
        uiHelper.detach()
        mcEngine.cleanup()
    }

    /**
     * Long press is turned off, so a held finger produces no long-press callback from this
     * detector.
     */
    private val gestureDetector by lazy {
        GestureDetector(context, VideoEngineGestureListener())
            .apply {
                setIsLongpressEnabled(false)
            }
    }

    private val scaleGestureDetector by lazy(ScaleGestureDetectorFactory(this))

    /**
     * swapChain records whether createSwapChain succeeded, so destroySwapChain is only called for
     * a chain that exists. On a window change the old chain is destroyed before the new one is
     * created, and a failed create leaves the flag false.
     */
    inner class SurfaceCallback : UiHelper.RendererCallback {

        private var swapChain = false

        override fun onNativeWindowChanged(surface: Surface) {
            Log.i(TAG, "onNativeWindowChanged : Valid " + surface.isValid)

            if(swapChain)
                mcEngine.destroySwapChain()

            swapChain = mcEngine.createSwapChain(surface)
        }

        override fun onDetachedFromSurface() {
            Log.i(TAG, "onDetachedFromSurface")
            if(swapChain){
                mcEngine.destroySwapChain()
                swapChain = false
            }

        }

        override fun onResized(width: Int, height: Int) {
        }
    }


    /**
     * Turns one layer, optionally a child of parentLayer, into an AssetData appended to
     * assetsList, and appends its effects to effectsList with their positions recorded in the
     * index collections. For colour effect, colour filter and transparency, the layer's own
     * setting wins and the parent's is used otherwise, always keyed by the child's id. The method
     * throws for layer types it cannot map.
     */
    internal fun makeAssetData(state: EditorState, fixedTimeLineUs: Long, layer:Layer, maxEndTimelineUs: Long, assetsList: ArrayList<AssetData>, effectsList:ArrayList<EffectData>, effectIndicesInAsset: LinkedHashMap<String, ArrayList<Int>>, compositionEffectIndices: ArrayList<Int>, renderingList: ArrayList<Int>, parentLayer: Layer? = null)
    {
        // Throws NullPointerException for a layer without an id before anything is appended to the
        // shared lists.
        layer._id!!
        // Records the index of the next effect as belonging to this layer
        val assignEffectIndex = EffectIndexAssigner(effectIndicesInAsset, layer, effectsList)

        if (layer.isColorEffectUsed()) {
            assignEffectIndex.invoke( )
            effectsList.add(EffectData.makeColorEffect(layer, layer._id))
        } else if (parentLayer != null && parentLayer.isColorEffectUsed()) {
            assignEffectIndex.invoke( )
            effectsList.add(EffectData.makeColorEffect(parentLayer, layer._id))
        }

        if (layer.asset?.colorFilter != null) {
            assignEffectIndex.invoke()
            effectsList.add(EffectData.makeColorFilter(layer, layer._id))
        } else if (parentLayer?.asset?.colorFilter != null) {
            assignEffectIndex.invoke( )
            effectsList.add(EffectData.makeColorFilter(parentLayer, layer._id))
        }

 
        if (layer.isAlphaUsed()) {
            assignEffectIndex.invoke( )
            effectsList.add(EffectData.makeTransparencyEffect(layer, layer._id))
        } else if (parentLayer != null && parentLayer.isAlphaUsed()) {
            assignEffectIndex.invoke( )
            effectsList.add(EffectData.makeTransparencyEffect(parentLayer, layer._id))
        }


        // Every clip gets a background effect, whatever its parent.
        if (layer.isClip) {
                assignEffectIndex.invoke( )
                    effectsList.add(EffectData.makeBackgroundEffect(layer, layer._id))
        }

        // Runs only when the transition layer has a non-null, non-zero asset id. Every clip in the
        // state that starts at or after this layer ends, and whose start falls inside the
        // transition's span, gets its own composition effect. Asset ids not listed below skip that
        // clip through continue.
        layer.transitionLayer?.let { tl->
            if(tl.asset?.assetId != null && tl.asset?.assetId != 0) {
                for (la in state.layers) {
                    if (
                        la.isClip &&
                        layer.endTimelineUSec <= la.startTimelineUSec &&
                        tl.startTimelineUSec <= la.startTimelineUSec &&
                        la.startTimelineUSec <= tl.endTimelineUSec
                    ) {
                        val transition = when(tl.asset.assetId) {
                            1001 -> { "angular" }
                            1002 -> { "circle_open" }
                            1003 -> { "directional_wipe" }
                            1004 -> { "inverted_pagecurl" }
                            1005 -> { "simple_zoom" }
                            else -> continue
                        }
                        // Recorded before add, so the stored value is the index the transition is
                        // about to take. Transitions are tracked here instead of through
                        // assignEffectIndex.
                        compositionEffectIndices.add(effectsList.size)
                        effectsList.add(
                            EffectData(
                                id = "${layer._id}:$transition",
                                type = "composition_effect",
                                name = transition,
                                start = tl.startTimelineUSec,
                                duration = tl.endTimelineUSec - tl.startTimelineUSec,
                                from_layer = layer._id,
                                to_layer = la._id,
                            )
                        )
                    }
                }
            }
        }

        // A child layer takes its timing from the parent; a negative content start is raised to 0.
        var startTimelineUSec = parentLayer?.startTimelineUSec ?: layer.startTimelineUSec
        var endTimelineUSec = parentLayer?.endTimelineUSec ?: layer.endTimelineUSec

        var startContentUSec = maxOf(0L, parentLayer?.startContentUSec ?: layer.startContentUSec )
        var endContentUSec = parentLayer?.endContentUSec ?: layer.endContentUSec
        var offsetContentUSec = parentLayer?.offsetContentUSec ?: layer.offsetContentUSec

        // footage_loop is false only for an audio track whose asset category has parentSeq 176;
        // every other layer loops.
        val maxBgmRemainAtEndOfClip = layer.layerType == LayerType.AudioTrack && layer.asset?.category?.parentSeq == 176

    
        val isForegroundLayer = layer.layerType == LayerType.VideoTrack || layer.layerType == LayerType.VideoClip
        val isMediaLayer = layer.layerType == LayerType.AudioTrack
        val isOverlayLayer = !isForegroundLayer && !isMediaLayer

        // Transitions extend both neighbouring layers by half of their duration
        effectsList.forEach { effectData->
  
            when( effectData.type){
                "composition_effect" -> {
                    // Integer half of the transition length. With a 1,000,000 µs transition, the
                    // from layer's timeline and content ends grow by 500,000. A to layer starting
                    // at 3,000,000 with content start 200,000 moves to 2,500,000, and its content
                    // start of -300,000 becomes offset -300,000 with content start 0. Only
                    // transitions already in effectsList count, so a to layer is widened only when
                    // its from layer was processed earlier.
                    val isInputLayer = effectData.duration / 2

                    if (layer._id == effectData.from_layer) {
                        endTimelineUSec += isInputLayer
                        endContentUSec += isInputLayer
                    }
                    else if (layer._id == effectData.to_layer){
                        startTimelineUSec = maxOf(0L, startTimelineUSec - isInputLayer)
                        startContentUSec -= isInputLayer
                        if(startContentUSec < 0) {
                            offsetContentUSec = startContentUSec
                            startContentUSec = 0
                       }
                    }
                }
            }
        }

        // An end of 12 s with a maximum of 10 s becomes 10 s, and a start of 11 s is then pulled
        // to 10 s, giving a zero-length asset rather than a start after the end.
        val finalEndTimelineUSec = minOf(endTimelineUSec, maxEndTimelineUs)
        val finalStartTimelineUSec = minOf(startTimelineUSec, finalEndTimelineUSec)

        assetsList.add(
            AssetData(
                id = layer._id,
                file_uri = if(layer.mediaFile?.sourceType == 3) null else layer.mediaFile?.dataURI ?: layer.asset?.resourceFile,
                layer_type = when( layer.layerType){
                    LayerType.CaptionContainer,
                    LayerType.StickerContainer,
                    LayerType.ImgTrack,
                    LayerType.ImgClip->
                        com.obdeno.melchi.tv.ui.vedit.engine.protocols.LayerType.IMAGE
                    LayerType.VideoTrack,
                    LayerType.VideoClip ->
                        com.obdeno.melchi.tv.ui.vedit.engine.protocols.LayerType.VIDEO
                    LayerType.AudioTrack ->
                        com.obdeno.melchi.tv.ui.vedit.engine.protocols.LayerType.AUDIO
                    LayerType.TextTrack ->
                        when(parentLayer?.layerType){
                            LayerType.CaptionContainer ->
                                com.obdeno.melchi.tv.ui.vedit.engine.protocols.LayerType.CAPTION
                            LayerType.TextStyle ->
                                com.obdeno.melchi.tv.ui.vedit.engine.protocols.LayerType.CAPTION_LOTTIE
                            else ->
                                throw Exception("Unsupported parent layer type: ${parentLayer?.layerType}")
                        }
                    LayerType.TextStyle ->
                        com.obdeno.melchi.tv.ui.vedit.engine.protocols.LayerType.CAPTION_LOTTIE
                    else ->
                        null
                }?:throw Exception("Unsupported layer type: ${layer.layerType}"),
                layer_hint = if(layer.mediaFile?.sourceType == 3) "empty" else
                if (layer.isClip){
                    "clip"
                } else {
                    null
                },
                start_time = finalStartTimelineUSec,
                end_time = finalEndTimelineUSec,
                source_start_time = startContentUSec,
                source_end_time = endContentUSec,
                source_offset_time = offsetContentUSec,
                source_playback_speed = layer.speed ?: 1f,
                footage_audio_volume = layer.volumeStrength ?: 1f,
                footage_loop = !maxBgmRemainAtEndOfClip,
                z_order = (parentLayer?.let { it.zIndex + layer.zIndex / 10f } ?: layer.zIndex.toFloat()) + if (layer.isClip) 0f else 1f,
                effects = effectIndicesInAsset[layer._id],
                color_filter_strength = (layer.colorFilterStrength.toFloat()) / 100f,
                rich_text = layer.textData?.takeIf {
                    parentLayer?.layerType == LayerType.CaptionContainer
                }?.let {
                    // The view box is scaled by the transform scale percentage, with 100 as the
                    // default. For example, width 200 at scale x 150 gives 300, and a missing
                    // width counts as 1.
                    val viewBox = layer.viewBox?.run {
                        XYIntData(
                            (( width?.toFloat() ?: 1f ) * (layer.transform?.scale?.x ?: 100f)/100f).toInt(),
                            (( height?.toFloat() ?: 1f ) * (layer.transform?.scale?.y ?: 100f)/100f).toInt()
                        )
                    }
                    val textScale = parentLayer?.textScale ?: layer.textScale
                    RichText.build(it, viewBox, glm.max(textScale.x, textScale.y )/100f)
                },
                lottie_text = layer.textData?.takeIf { parentLayer?.layerType == LayerType.TextStyle }?.let {
                    LottieText(
                        font_uri = it.font?.resourceFile ?: "",
                        text = it.text.takeIf { stxt -> !stxt.isNullOrEmpty() } ?: getString(R.string.plz_input_text),
                        fill_color = it.fontColor?.takeIf { _ -> layer.asset == null }?.let { argb->
                            ColorTypeData(
                                r = ((argb shr 16) and 0xFF).toFloat()/255f,
                                g = ((argb shr 8) and 0xFF).toFloat()/255f,
                                b = ((argb shr 0) and 0xFF).toFloat()/255f,
                                a = ((argb shr 24) and 0xFF).toFloat()/255f,
                            )
                        }
                    )
                },
                transform = TransformData.build(
                    layer,
                    parentLayer,
                    state.preview.compositionWidth,
                    state.preview.compositionHeight,
                    fixedTimeLineUs
                ),
                preset_animations = (if (parentLayer != null) parentLayer.animationPresets else layer.animationPresets)?.let {list->
                    ArrayList(list.map { ap->
                        PresetAnimation(
                            ap.asset.resourceFile ?: "",
                            ap.animationPresetType.ordinal
                        )
                    })
                },
            ).apply {
                // apply runs before add, so the recorded value equals the index the new asset
                // takes; the first asset records 0.
                renderingList.add(assetsList.size)
            }
        )
    }


    // note: on Drag =========================================
    private fun startDrag(view: View) : Boolean{
        // The fragment tag is used only when it is a CharSequence, otherwise null.
        val item = ClipData.Item(this.tag as? CharSequence)
        val dragData =
        ClipData(
            this.tag as? CharSequence,
            arrayOf(ClipDescription.MIMETYPE_TEXT_PLAIN),
            item)

        val myShadow = View.DragShadowBuilder(view)
        // API 24 and later use startDragAndDrop, older versions use startDrag, and both pass the
        // view as local state with a global drag flag.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            view.startDragAndDrop(
                dragData,   // the data to be dragged
                myShadow,   // the drag shadow builder
                view,      // local state
                View.DRAG_FLAG_GLOBAL
            )
        else
            view.startDrag(
                dragData,   // the data to be dragged
                myShadow,   // the drag shadow builder
                view,      // local state
                View.DRAG_FLAG_GLOBAL
            )
        return true
    }

    /**
     * Every breadcrumb is filed under TAG, with INFO as the default level.
     */
    private fun addBreadcrumb(msg: String, msgLevel: SentryLevel = SentryLevel.INFO) {
        val breadcrumb = Breadcrumb()
        breadcrumb.category = TAG
        breadcrumb.message = msg
        breadcrumb.level = msgLevel
        Sentry.addBreadcrumb(breadcrumb)
    }
}
