/*
 * Wraps an ExoPlayer instance so native code can drive video or audio playback and pull decoded
 * frames synchronously. Every player call is posted to a dedicated HandlerThread through an Rx
 * scheduler, and most native-facing methods block until that work finishes. Frames arrive either
 * through an ImageReader, as hardware or YUV images, or through a SurfaceTexture bound to a GL
 * texture; the renderers factory's endOfVideoProcess stream says which presentation time each
 * frame belongs to. Seeks record a target PTS in synchronousPTSUs, and frame fetches wait for the
 * frame covering that target. initializeFromNative must run first, and destroyFromNative ends the
 * object's use.
 */
package com.obdeno.melchi.melchiengine.nativeplatformlibrary

import android.content.Context
import android.graphics.ImageFormat
import android.graphics.SurfaceTexture
import android.hardware.HardwareBuffer
import android.media.Image
import android.media.ImageReader
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.opengl.GLES20
import android.os.Handler
import android.os.HandlerThread
import android.renderscript.Matrix4f
import android.view.Surface

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SeekParameters
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.obdeno.melchi.melchiengine.Log
import com.obdeno.melchi.melchiengine.proguard.UsedByNative

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.BehaviorSubject

import java.lang.ref.WeakReference
import java.nio.IntBuffer
import java.util.NoSuchElementException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

import kotlin.math.max
import kotlin.math.round

/**
 * Holds only a weak reference to the Context, yet dereferences it with !! during construction,
 * initialization, source updates and metadata reads, so the Context must still be alive at those
 * points.
 */
class AndroidVideoPlayer
constructor(val context: WeakReference<Context>)
{
    // Shared between the player builder and initializeFromNative, which reads its mapped track
    // info to override the video track selection.
    private val trackSelector = DefaultTrackSelector(context.get()!!)
    private lateinit var exoPlayer: SimpleExoPlayer
    // Kept after updateSource so that a backward seek can call setMediaSource on the same source
    // again with a new start position.
    private var mediaSource: MediaSource? = null // not setting yet on launch
    // Assigned only in initializeFromNative; any method that reads it before then throws
    // UninitializedPropertyAccessException.
    private lateinit var mediaUtils: MediaUtils

    internal val TAG = "MelchiEngineAndroid"

    // Zero means no GL texture was generated; destroyFromNative deletes the texture only when this
    // is non-zero.
    private var textureId = 0
    private var surfaceTexture: SurfaceTexture? = null
    private var surface: Surface? = null

    // Started at construction and stopped with quitSafely in destroyFromNative; its looper runs
    // the player, its listeners and the ImageReader callback.
    private val exoplayerThread = HandlerThread("VideoPlayer-" + this.hashCode()).apply { this.start() }
    private val melchiTeeAudioProcessor = MelchiTeeAudioProcessor()
    internal val melchiRenderersFactory = MelchiRenderersFactory(context.get()!!, melchiTeeAudioProcessor)
    // Any observeOn(exoplayerScheduler) or scheduleDirect moves work onto the player thread, which
    // keeps every ExoPlayer access on the player's own looper.
    internal val exoplayerScheduler = AndroidSchedulers.from(this.exoplayerThread.looper)

    // Holds the last playback state, or PLAYER_ERROR_STATE, so getStateFromNative can read the
    // current value and waiters in initializeFromNative see it.
    private val playerStateSubject = BehaviorSubject.create<Int>()
    private var footageStartTimeUs: Long = 0L
    // Stays null until setFootageTimeFromNative runs; setFootageStartTimeFromNative passes along
    // whatever value this holds.
    private var footageEndTimeUs: Long? = null
    private var footageOffsetTimeUs: Long = 0L
    private var trackStartTimeUs: Long = 0L
    // These are cached copies, written only on the player thread, that are forwarded to the audio
    // processor whenever any one of them changes.
    private var trackEndTimeUs: Long = Long.MAX_VALUE

    private val disposables = CompositeDisposable()
    // Carries System.nanoTime() when a new frame lands in the ImageReader or SurfaceTexture, and
    // -1 when acquiring an image failed; as a BehaviorSubject it replays the last value to each
    // new subscriber.
    internal val imageAvailableSubject = BehaviorSubject.create<Long>()
    private var imageReader: ImageReader? = null
    // The newest acquired image, owned here until a frame fetch either hands it to a VideoFrame or
    // closes it; a replacement closes the previous one first.
    internal var latestImage: Image? = null

    // playerState: 0: none, 1: Idle, 2: Buffering, 3: Ready, 4: Ended, -1: Error
    private val playerListener: Player.EventListener =
        object : Player.EventListener {
            // The duration is pushed to the audio processor before the state is emitted, so
            // anything waiting for READY finds the duration already set. ExoPlayer reports it in
            // milliseconds and it is converted to microseconds.
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                if (playbackState == Player.STATE_READY) {
                    this@AndroidVideoPlayer.melchiTeeAudioProcessor.setFootageDuration(C.msToUs(this@AndroidVideoPlayer.exoPlayer.duration))
                }
                this@AndroidVideoPlayer.playerStateSubject.onNext(playbackState)
            }

            // Every player error becomes the -1 state, which makes initializeFromNative return
            // false if it is still waiting.
            override fun onPlayerError(error: ExoPlaybackException) {
                error.message?.let { Log.e(TAG, "Player error: $it") }
                this@AndroidVideoPlayer.playerStateSubject.onNext(PLAYER_ERROR_STATE)
            }
        }

    /*
       Initialize and update ExoPlayer source
     */
    fun initializeFromNative(uriString: String?, trackID: Int, isAudioType: Boolean, encodingMode : Boolean, synchronousMode: Boolean) : Boolean {
        // The renderers factory and the audio processor share this one MediaUtils, so the mode
        // flags stay the same across all three.
        mediaUtils = MediaUtils(encodingMode , synchronousMode)
        melchiRenderersFactory.mediaUtils = mediaUtils
        melchiTeeAudioProcessor.mediaUtils = mediaUtils

        // A GL texture and SurfaceTexture are only needed for video when hardware buffers are
        // unavailable. The GL calls act on the GL context current on the calling thread.
        if (!MediaUtils.availableHardwareBuffer() && !isAudioType) {
            val textures = IntArray(1)
            GLES20.glGenTextures(1, IntBuffer.wrap(textures))
            textureId = textures[0]
            surfaceTexture = SurfaceTexture(textureId)
        }

        // Builds the player and prepares the source on the player thread. The zip below discards
        // the value this lambda returns.
        val initPlayer = Observable.just(0).observeOn(exoplayerScheduler).map {
            this.initializePlayer(isAudioType)
            this.updateSource(uriString)
            Log.v(TAG, "Waiting player will be ready ...")
        }

        // ambArray keeps whichever source emits first. That is either a processed video buffer
        // whose next PTS is non-negative or that is the last buffer, mapped to READY, or a player
        // state of READY, error or ENDED.
        val waitReady = Observable.ambArray(
            melchiRenderersFactory.endOfVideoProcess.skipWhile { it.nextPresentationTimeUs < 0 && !it.isLastBuffer }.map { Player.STATE_READY },
            playerStateSubject.filter { it == Player.STATE_READY || it == PLAYER_ERROR_STATE || it == Player.STATE_ENDED }
        )

        // zip waits for both the setup and a readiness signal, and take(1) stops after the first
        // pair. The track override and the steps after it then run on the player thread.
        val playerState = Observable.zip(
            initPlayer,
            waitReady,
            BiFunction<Int, Int, Int> { _, playerState -> playerState }
        ).take(1).observeOn(exoplayerScheduler).map {
            // A trackID of 0 keeps the default selection. Otherwise each video renderer is forced
            // to track 0 of track group trackID, for example group 2 when trackID is 2.
            if (trackID != 0) {
                if (trackSelector.currentMappedTrackInfo == null) {
                    Log.e(TAG, "Failed to get currentMappedTrackInfo.")
                    return@map it
                } else {
                    Log.v(TAG, "Selecting new track $trackID ...")
                    val mappedTrackInfo = trackSelector.currentMappedTrackInfo!!
                    val parametersBuilder = trackSelector.buildUponParameters()
                    for (renderID in 0 until mappedTrackInfo.rendererCount) {
                        if (mappedTrackInfo.getRendererType(renderID) == C.TRACK_TYPE_VIDEO) {
                            parametersBuilder.setSelectionOverride(
                                renderID,
                                mappedTrackInfo.getTrackGroups(renderID),
                                DefaultTrackSelector.SelectionOverride(trackID, 0)
                            )
                        }
                    }
                    trackSelector.setParameters(parametersBuilder)
                }
            }

            // Encoding mode starts playback right away, so frames flow without a playFromNative
            // call.
            if (mediaUtils.encodingMode) {
                exoPlayer.playWhenReady = true
            }

            // An unset audio session means no audio stream was found. The audio source, if one is
            // set, then gets queueInput(0L, true) so it is not left waiting for input.
            if (exoPlayer.audioSessionId == C.AUDIO_SESSION_ID_UNSET) {
                Log.d("MelchiEngineAndroid", "No audio stream.")
                melchiTeeAudioProcessor.androidAudioSource?.queueInput(0L, true)
            }
            return@map it
        }

        // Blocks the caller with no timeout. It returns false only for the error state or a stream
        // that ends empty; ENDED still counts as success. Exceptions thrown during setup, such as
        // a null uri, are rethrown here.
        return (playerState.blockingFirst(PLAYER_ERROR_STATE) != PLAYER_ERROR_STATE)
    }

    // Runs on the player thread. setLooper binds the player and its callbacks to that thread, and
    // the volume starts muted until playFromNative raises it.
    private fun initializePlayer(isAudioType: Boolean) {
        val contextRef = this.context.get()!!

        val mediaPlayer = SimpleExoPlayer.Builder(contextRef, melchiRenderersFactory).setLooper(exoplayerThread.looper).setSeekParameters(SeekParameters.PREVIOUS_SYNC)
            .setSkipSilenceEnabled(false).setTrackSelector(trackSelector).build().apply {
                repeatMode = Player.REPEAT_MODE_OFF
                volume = 0.0f

                if (!isAudioType) {
                    this.videoComponent?.apply {

                        val surface = when {
                            // The reader is built once and reused on later calls. Its 1x1 size
                            // comes first and 7 is the number of images it may hold at once; the
                            // API 29 overloads also pass a usage flag for GPU sampling or CPU
                            // reads.
                            mediaUtils.useImageReader() -> {
                                if (imageReader == null) {
                                    Log.d("MelchiEngineAndroid", "Setting up ImageReader")
                                    val reader =
                                        if (MediaUtils.availableHardwareBuffer() && mediaUtils.isHWRendering()) {
                                            Log.d("MelchiEngineAndroid", "Use Hardware ImageReader")
                                            if (Util.SDK_INT >= 29) {
                                                ImageReader.newInstance(1, 1,
                                                    ImageFormat.PRIVATE, 7, HardwareBuffer.USAGE_GPU_SAMPLED_IMAGE)
                                            } else {
                                                ImageReader.newInstance(1, 1,
                                                    ImageFormat.PRIVATE, 7)
                                            }
                                        } else {
                                            Log.d("MelchiEngineAndroid", "Use Software ImageReader")
                                            if (Util.SDK_INT >= 29) {
                                                ImageReader.newInstance(1, 1,
                                                    ImageFormat.YUV_420_888, 7, HardwareBuffer.USAGE_CPU_READ_OFTEN)
                                            } else {
                                                ImageReader.newInstance(1, 1,
                                                    ImageFormat.YUV_420_888, 7)
                                            }
                                        }

                                    imageReader = reader
                                    // Runs on the player thread. It keeps only the newest image
                                    // and closes the one it replaces, so acquired images never
                                    // pile up against the reader's 7-image limit.
                                    reader?.setOnImageAvailableListener({
                                        if (it == null) return@setOnImageAvailableListener

                                        try {
                                            val image = it.acquireLatestImage()
                                            if (image != null) {
                                                latestImage?.let { old -> old.close() }
                                                latestImage = image
                                                imageAvailableSubject.onNext(System.nanoTime())
                                            }
                                        } catch (e: IllegalStateException) {
                                            Log.e(TAG, "Failed to acquireLatestImage: ${e.message}")
                                            imageAvailableSubject.onNext(-1L) // when failed, just take it as someone was available to prevent deadlock
                                        }
                                    }, Handler(exoplayerThread.looper))
                                }
                                imageReader?.surface
                            }
                            else -> {
                                // The Surface is created only once and only for hardware
                                // rendering. If surfaceTexture is null, because a hardware buffer
                                // path exists, the surface stays null and the player gets no video
                                // surface.
                                if (mediaUtils.isHWRendering() && this@AndroidVideoPlayer.surface == null) {
                                    this@AndroidVideoPlayer.surfaceTexture?.apply {
                                        this.setOnFrameAvailableListener {
                                            imageAvailableSubject.onNext(System.nanoTime())
                                        }
                                        this@AndroidVideoPlayer.surface = Surface(this)
                                    }
                                }
                                this@AndroidVideoPlayer.surface
                            }
                        }

                        setVideoSurface(surface)
                    }
                }

            }

        // The listener is attached only after the player is built and before updateSource prepares
        // it, so the first state changes are observed.
        mediaPlayer.addListener(playerListener)
        this.exoPlayer = mediaPlayer
    }

    // A null uriString throws at the !! call. The source is kept in mediaSource for later
    // re-preparing in seekTo.
    private fun updateSource(uriString: String?) {
        val contextRef = this.context.get()!!
        val dataSourceFactory = DefaultDataSourceFactory(contextRef, "ExoPlayer")
        this.mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory)
            .createMediaSource(MediaItem.Builder().setUri(uriString!!)
                .build()
            )

        this.exoPlayer.setMediaSource(this.mediaSource!!)
        this.exoPlayer.prepare()
    }

    // The player, reader and surface are released on the player thread, and the caller waits for
    // that work. Disposing the disposables cancels any pending setter tasks.
    fun destroyFromNative() {
        Completable.complete().observeOn(exoplayerScheduler).doOnComplete {
            Log.d(TAG, "Destroying ExoPlayer ...")
            exoPlayer.release()
            this.melchiTeeAudioProcessor.androidAudioSource = null
            disposables.dispose()
            imageReader?.let { it.close() }
            imageReader = null
            surface?.release()
            surface = null
        }.blockingAwait()

        // The SurfaceTexture and GL texture are released on the calling thread, which is the
        // thread whose GL context owns the texture.
        surfaceTexture?.let {
            Log.v(TAG, "Releasing AndroidVideoPlayer texture ...")
            it.release()
        }
        surfaceTexture = null
        if (textureId != 0) {
            val textures = intArrayOf(textureId)
            GLES20.glDeleteTextures(1, IntBuffer.wrap(textures))
            textureId = 0
        }

        // quitSafely lets messages already queued on the player thread finish before the looper
        // stops.
        exoplayerThread.quitSafely()
    }

    // Reads the position on the player thread and returns it in milliseconds, as ExoPlayer reports
    // it.
    fun getPositionFromNative(): Long {
        return Observable.just(this.exoPlayer).observeOn(this.exoplayerScheduler).map {
            it.currentPosition
        }.blockingFirst()
    }

    // Returns the duration in milliseconds, or C.TIME_UNSET while it is still unknown.
    fun getDurationFromNative(): Long {
        return Observable.just(this.exoPlayer).observeOn(this.exoplayerScheduler).map { it.duration }.blockingFirst()
    }

    // locationUs: 播放器將移動到的位置，以微秒為單位。
    fun playFromNative(locationUs: Long) {
        // Clearing forceVideoRender sends later frame fetches down the non-waiting branch.
        mediaUtils.forceVideoRender.set(false)
        Completable.complete().observeOn(exoplayerScheduler).doOnComplete {
            exoPlayer.apply {
                volume = 1.0f
                // The seek uses EXACT for this one jump, then PREVIOUS_SYNC is restored for
                // ordinary seeks.
                setSeekParameters(SeekParameters.EXACT)
                seekTo(C.usToMs(locationUs))
                if (!this.playWhenReady) {
                    this.playWhenReady = true
                }
                setSeekParameters(SeekParameters.PREVIOUS_SYNC)
                // Setting Long.MAX_VALUE makes the next seekTo compute locationUs minus
                // Long.MAX_VALUE, a negative offset, so that seek always takes the re-prepare
                // path.
                melchiRenderersFactory.synchronousPTSUs.set(Long.MAX_VALUE)
            }
        }.blockingAwait()
    }

    // Compares the new target with the previous one. For example, going from 1,000,000 to
    // 1,200,000 µs gives an offset of 200,000, which is inside 0..499,999, so a playing player
    // just keeps decoding forward. Going to 2,000,000 gives 1,000,000, which seeks to 2000 ms.
    // Going to 800,000 gives -200,000, which re-prepares from 300 ms.
    fun seekTo(locationUs: Long) {
        if (mediaUtils.synchronousMode) {
            Completable.complete().observeOn(exoplayerScheduler).doOnComplete {
                val offsetUs = locationUs - melchiRenderersFactory.synchronousPTSUs.getAndSet(locationUs)
                val paused = !exoPlayer.playWhenReady
                // A paused player always seeks, because otherwise no new frames would reach the
                // target.
                val shouldSeek = paused || offsetUs !in (0L..499999L)
                if (!shouldSeek) return@doOnComplete

                if (offsetUs < 0) {
                    // we should start a new preparing sequence for processing seek backward
                    exoPlayer.setMediaSource(mediaSource!!, C.usToMs(max(0L, locationUs - 500000L)))
                    exoPlayer.prepare()
                } else {
                    exoPlayer.seekTo(C.usToMs(locationUs))
                }

                // Playback is resumed so the frames after the seek are actually decoded.
                if (paused) {
                    exoPlayer.playWhenReady = true
                }
            }.blockingAwait()
        } else if (mediaUtils.encodingMode) {
            // Encoding mode never seeks; it only records the target, and the frame fetch waits for
            // playback to reach it.
            Completable.complete().observeOn(exoplayerScheduler).doOnComplete {
                exoPlayer.volume = 0.0f
                melchiRenderersFactory.synchronousPTSUs.set(locationUs)
            }.blockingAwait()
        } else {
            Completable.complete().observeOn(exoplayerScheduler).doOnComplete {
                exoPlayer.volume = 0.0f
                val offsetUs = locationUs - melchiRenderersFactory.synchronousPTSUs.getAndSet(locationUs)
                // Forcing video render makes getImageFromNative wait for the frame that covers the
                // new target, not just take the latest frame.
                mediaUtils.forceVideoRender.set(true)
                val paused = !exoPlayer.playWhenReady
                val shouldSeek = paused || offsetUs !in (0L..499999L)

                if (!shouldSeek) return@doOnComplete

                if (offsetUs < 0) {
                    // we should start a new preparing sequence for processing seek backward
                    exoPlayer.setMediaSource(mediaSource!!, C.usToMs(max(0L, locationUs - 500000L)))
                    exoPlayer.prepare()
                } else {
                    exoPlayer.seekTo(C.usToMs(locationUs))
                }

                if (paused) {
                    exoPlayer.playWhenReady = true
                }
            }.blockingAwait()
        }
    }

    fun setVolume(volume: Float) {
        melchiTeeAudioProcessor.setVolume(volume)
    }

    fun setAudioFadeInFromNative(enable: Boolean) {
        melchiTeeAudioProcessor.setFadeIn(enable)
    }

    fun setAudioFadeOutFromNative(enable: Boolean) {
        melchiTeeAudioProcessor.setFadeOut(enable)
    }

    fun setAudioTrackFadeOutFromNative(enable: Boolean) {
        melchiTeeAudioProcessor.setTrackFadeOut(enable)
    }

    // Like the setters below, this is posted to the player thread without waiting. Pending tasks
    // are tracked in disposables, and destroyFromNative cancels them.
    fun setPlaybackSpeed(speed: Float) {
        exoplayerScheduler.scheduleDirect {
            val playbackParameters = this.exoPlayer.playbackParameters
            this.exoPlayer.playbackParameters = PlaybackParameters(speed, playbackParameters.pitch)
        }.addTo(disposables)
    }

    fun setFootageTimeFromNative(startTimeUs: Long, endTimeUs: Long, offsetTimeUs: Long) {
        exoplayerScheduler.scheduleDirect {
            footageStartTimeUs = startTimeUs
            footageEndTimeUs = endTimeUs
            footageOffsetTimeUs = offsetTimeUs
            melchiTeeAudioProcessor.setFootageTime(footageStartTimeUs, footageEndTimeUs, footageOffsetTimeUs)
        }.addTo(disposables)
    }

    // Keeps the end time set earlier, which is null if setFootageTimeFromNative was never called.
    fun setFootageStartTimeFromNative(startTimeUs: Long, offsetTimeUs: Long) {
        exoplayerScheduler.scheduleDirect {
            footageStartTimeUs = startTimeUs
            footageOffsetTimeUs = offsetTimeUs
            melchiTeeAudioProcessor.setFootageTime(footageStartTimeUs, footageEndTimeUs, footageOffsetTimeUs)
        }.addTo(disposables)
    }

    fun setTrackTimeFromNative(startTimeUs: Long, endTimeUs: Long) {
        exoplayerScheduler.scheduleDirect {
            trackStartTimeUs = startTimeUs
            trackEndTimeUs = endTimeUs
            melchiTeeAudioProcessor.setTrackTime(trackStartTimeUs, trackEndTimeUs)
        }.addTo(disposables)
    }

    // Assigned straight from the caller's thread, not through the player thread.
    fun setAudioSource(audioSource: AndroidAudioSource?) {
        melchiTeeAudioProcessor.androidAudioSource = audioSource
    }

    fun enableAudioSource(set: Boolean) {
        this.melchiTeeAudioProcessor.androidAudioSource?.setEnabled(set)
    }

    // Returns true only when the title metadata is exactly "alphamov". A null uri or any exception
    // returns false.
    fun isAlphaVideoFromNative(uriString: String?): Boolean {
        var isAlphaVideo = false
        uriString?.let {
            try {
                val mdr = MediaMetadataRetriever()
                val contextRef = this.context.get()!!
                mdr.setDataSource(contextRef, Uri.parse(it))
                val title = mdr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE)
                isAlphaVideo = "alphamov" == title
                mdr.release()
            } catch (e: Exception) {
                Log.e(TAG, "Failed to extract metadata: ${e.message}")
            }
        }
        return isAlphaVideo
    }

    @UsedByNative("android_video_player.cpp")
    fun getImageFromNative(): VideoFrame? {
        return when {
            mediaUtils.useImageReader() -> getImageWithImageReader()
            else -> getImageWithSurfaceTexture()
        }
    }

    private fun getImageWithImageReader() : VideoFrame? {
        val videoData = when {
            // Skips processed buffers until one covers synchronousPTSUs. For example, with a
            // target of 1,000,000, a buffer at 990,000 whose next PTS is 1,023,333 is taken. One
            // at 957,000 with next PTS 990,000 is skipped unless it is the last buffer. A buffer
            // whose next PTS is lower than its own PTS but above the target is also taken.
            mediaUtils.forceVideoRender.get() -> {
                melchiRenderersFactory.endOfVideoProcess.observeOn(exoplayerScheduler).skipWhile {
                    val syncPTSUs = melchiRenderersFactory.synchronousPTSUs.get()
                    val doCopyFirstFrame =
                        (it.presentationTimeUs <= syncPTSUs) &&
                                (it.isLastBuffer || syncPTSUs < it.nextPresentationTimeUs)
                    val discardFrameToCopySecondFrame =
                        syncPTSUs < it.nextPresentationTimeUs && it.nextPresentationTimeUs < it.presentationTimeUs
                    !doCopyFirstFrame && !discardFrameToCopySecondFrame
                }.take(1).flatMap { processedVideoData ->
                    val syncPTSUs = melchiRenderersFactory.synchronousPTSUs.get()
                    val doCopyFirstFrame =
                        (processedVideoData.presentationTimeUs <= syncPTSUs) &&
                                (processedVideoData.isLastBuffer || syncPTSUs < processedVideoData.nextPresentationTimeUs)

                    // Subscribes to the replaying subject, so an image that is already held is
                    // checked at once. An image whose timestamp differs from previousReleaseTimeNs
                    // is closed and the wait goes on. Only a matching image, or a failure signal
                    // with no image, is passed on.
                    if (doCopyFirstFrame) {
                        // wait for the image released for this frame, or for a reader error
                        imageAvailableSubject.observeOn(this.exoplayerScheduler).map { availableTimeNs ->
                            val image = if (latestImage != null) {
                                val matched = if (processedVideoData.previousReleaseTimeNs == latestImage!!.timestamp) {
                                    Pair<ProcessedVideoData, Image?>(processedVideoData, latestImage) to true
                                } else {
                                    latestImage!!.close()
                                    Pair<ProcessedVideoData, Image?>(processedVideoData, null) to false
                                }
                                latestImage = null
                                matched
                            } else {
                                val failed = availableTimeNs < 0L
                                if (failed) {
                                    Log.e(TAG, "ImageReader occurred error!")
                                }
                                Pair<ProcessedVideoData, Image?>(processedVideoData, null) to failed
                            }
                            image
                        }.filter { it.second }.map { it.first }
                    } else {
                        // A buffer taken by the discard rule has no image to copy, so frame data
                        // goes out with a null image.
                        Log.d("MelchiEngineAndroid", "No available image until ${processedVideoData.nextPresentationTimeUs} us")
                        Observable.just(Pair<ProcessedVideoData, Image?>(processedVideoData, null))
                    }
                }
            }
            else -> {
                // Without forcing, the fetch takes the first processed buffer and whatever image
                // is held, possibly null. Ownership moves to the frame by clearing latestImage.
                melchiRenderersFactory.endOfVideoProcess.take(1).observeOn(this.exoplayerScheduler).map {
                    val image = Pair(it,latestImage)
                    latestImage = null
                    image
                }
            }
        }

        // withLatestFrom drops frames until an output format has been emitted. A timeout falls
        // back to an empty stream, which blockingFirst reports as NoSuchElementException, so the
        // method logs and returns null.
        return try {
            videoData.withLatestFrom(
                melchiRenderersFactory.videoOutputFormatSubject,
                BiFunction<Pair<ProcessedVideoData, Image?>, VideoOutputFormat, VideoFrame> { aData, aOutputFormat ->
                    val (data,image) = aData
                    // Texture id and predicted size are 0 on this path because pixels travel with
                    // the image.
                    VideoFrame(
                            aOutputFormat.cropRect.left,
                            aOutputFormat.cropRect.top,
                            aOutputFormat.cropRect.right,
                            aOutputFormat.cropRect.bottom,
                            aOutputFormat.rotationDegree,
                            aOutputFormat.colorStandard,
                            data.presentationTimeUs,
                            data.nextPresentationTimeUs,
                            data.isLastBuffer,
                            0,
                            0,
                            0,
                            hardwareBufferImage = image)
                                        .let {
                                            if (image != null) {
                                                // PRIVATE images pass their HardwareBuffer. For
                                                // YUV_420_888, planes 0, 1 and 2 are the Y, U and V
                                                // planes, and they fill the r, b and a slots of
                                                // SoftwareBuffer in that order, with their sizes and
                                                // strides.
                                                if (image.format == ImageFormat.PRIVATE) {
                                                    it.copy(hardwareBuffer = image.hardwareBuffer)
                                                } else {
                                                    // ImageFormat.YUV_420_888
                                                    val rByteArray = image.planes[0].buffer
                                                    val rRemaining = image.planes[0].buffer.remaining()
                                                    val rRowStride = image.planes[0].rowStride
                                                    val rPixelStride = image.planes[0].pixelStride

                                                    val bByteArray = image.planes[1].buffer
                                                    val bRemaining = image.planes[1].buffer.remaining()
                                                    val bRowStride = image.planes[1].rowStride
                                                    val bPixelStride = image.planes[1].pixelStride

                                                    val aByteArray = image.planes[2].buffer
                                                    val aRemaining = image.planes[2].buffer.remaining()
                                                    val aRowStride = image.planes[2].rowStride
                                                    val aPixelStride = image.planes[2].pixelStride

                                                    it.copy(
                                                        softwareBuffer = SoftwareBuffer(
                                                            rByteArray, rRemaining, rRowStride, rPixelStride,
                                                            bByteArray, bRemaining, bRowStride, bPixelStride,
                                                            aByteArray, aRemaining, aRowStride, aPixelStride
                                                        )
                                                    )
                            }} else { it } }
                }
            ).timeout(if (mediaUtils.encodingMode) 10L else 2L, TimeUnit.SECONDS, /* fallback if it timed out */ Observable.empty()).blockingFirst()
        } catch (ignore: TimeoutException) {
            null
        } catch (ignore: NoSuchElementException) {
            Log.e(TAG, "Failed to get video image.")
            null
        }
    }

    private fun getImageWithSurfaceTexture(): VideoFrame? {
        // Returns null when no SurfaceTexture was made, such as for audio or when hardware buffers
        // are available.
        val texture = surfaceTexture ?: return null

        // blockingFirst keeps this thread, which owns the GL context, as the caller of
        // updateTexImage, while the filtering runs on the player thread.
        val processedVideoData = if (mediaUtils.forceVideoRender.get()) {
            val data = melchiRenderersFactory.endOfVideoProcess.observeOn(exoplayerScheduler).skipWhile {
                val syncPTSUs = melchiRenderersFactory.synchronousPTSUs.get()
                val doCopyFirstFrame =
                    (it.presentationTimeUs <= syncPTSUs) &&
                            (it.isLastBuffer || syncPTSUs < it.nextPresentationTimeUs)
                val discardFrameToCopySecondFrame =
                    syncPTSUs < it.nextPresentationTimeUs && it.nextPresentationTimeUs < it.presentationTimeUs
                !doCopyFirstFrame && !discardFrameToCopySecondFrame
            }.blockingFirst()

            val syncPTSUs = melchiRenderersFactory.synchronousPTSUs.get()
            if (data.presentationTimeUs <= syncPTSUs && (data.isLastBuffer || syncPTSUs < data.nextPresentationTimeUs)) {
                // Each pass waits up to 2 s for a newer availability time and then latches a
                // frame. The loop ends on a timeout, which gives 0, or once the texture timestamp
                // reaches previousReleaseTimeNs. Starting from 0, the first pass accepts the
                // replayed value at once.
                var savedAvailableTimeNs = 0L
                // keep updating the texture until it holds the frame released for this data, or no new frame arrives
                do {
                    val latestImageAvailableTimeNs = try {
                        this.imageAvailableSubject.filter {
                            it > savedAvailableTimeNs
                        }.timeout(2000L, TimeUnit.MILLISECONDS, Observable.just(0L)).blockingFirst()
                    } catch (ignored: TimeoutException) {
                        0L
                    } catch (ignored: NoSuchElementException) {
                        0L
                    }

                    savedAvailableTimeNs = latestImageAvailableTimeNs
                    texture.updateTexImage()
                } while (savedAvailableTimeNs != 0L && data.previousReleaseTimeNs > texture.timestamp)
            } else {
                Log.d("MelchiEngineAndroid", "No available image until ${data.nextPresentationTimeUs} us")
            }
            data
        } else {
            // Latches whatever frame is queued and pairs it with the last processed buffer. The !!
            // throws if no buffer has been processed yet.
            texture.updateTexImage()
            melchiRenderersFactory.endOfVideoProcess.value!!
        }

        return this.melchiRenderersFactory.videoOutputFormatSubject.take(1).observeOn(this.exoplayerScheduler)
            .map {
                val stMatrix = Matrix4f()
                val mtx = FloatArray(16)
                texture.getTransformMatrix(mtx)
                val flippedMatrix = Matrix4f()
                // Flips the SurfaceTexture transform vertically, then multiplies it by the
                // rotation matrix for the output rotation.
                flippedMatrix.loadMultiply(mtxFlipV, Matrix4f(mtx))
                stMatrix.loadMultiply(
                    flippedMatrix,
                    when (it.rotationDegree) {
                        90 -> mtxRot270 // to preserve original geometry when rotating, the rot90 and rot270 matrices are switched in the following call
                        180 -> mtxRot180
                        270 -> mtxRot90
                        else -> mtxIdentity
                    }
                )
                // a and b are the x offset and x scale of the combined matrix, and c and d the
                // same for y. When the matrix does not leave x as it is, the width is recomputed.
                // For example, width 100, left 10, a 0.25 and b 0.5 give (25−5)/1 = 20, then
                // (100−40)/0.5 = 120.
                val a = stMatrix.get(3, 0)
                val b = stMatrix.get(0, 0)
                val c = stMatrix.get(3, 1)
                val d = stMatrix.get(1, 1)
                var warnPredictWidth = it.cropRect.width()
                if (a != 0f || b != 1f) {
                    warnPredictWidth = round(((warnPredictWidth - 2 * ((warnPredictWidth * a - it.cropRect.left * b) / (a * 2 + b))) / b).toDouble()).toFloat().toInt()
                }
                var warnPredictHeight = it.cropRect.height()
                if (c != 0f || d != 1f) {
                    warnPredictHeight = round(((warnPredictHeight - 2 * (((c - 1) / d * warnPredictHeight + it.cropRect.bottom) / ((c - 1) / d * 2 + 1))) / d).toDouble()).toFloat().toInt()
                }
                // This path fills in the GL texture id and the predicted size, with no image or
                // buffers attached.
                VideoFrame(
                    // rect
                    it.cropRect.left,
                    it.cropRect.top,
                    it.cropRect.right,
                    it.cropRect.bottom,
                    it.rotationDegree,
                    it.colorStandard,

                    processedVideoData.presentationTimeUs,
                    processedVideoData.nextPresentationTimeUs,
                    processedVideoData.isLastBuffer,

                    this.textureId,
                    warnPredictWidth,
                    warnPredictHeight,
                    null,
                    null
                )
            }.blockingFirst()
    }

    // Native code calls this to return images it received through VideoFrame, since they are no
    // longer owned here.
    fun releaseImageFromNative(image: Image?) {
        image?.close()
    }

    // Returns 0 until the first state arrives; otherwise the last ExoPlayer state or -1.
    fun getStateFromNative(): Int {
        return this.playerStateSubject.value ?: PLAYER_NONE_STATE
    }

    companion object {
        /**
         * 0 and -1 sit outside ExoPlayer's own state values, which start at 1, so both fit in the
         * same state stream.
         */
        val PLAYER_NONE_STATE = 0
        val PLAYER_ERROR_STATE = -1

        /**
         * Constant 4x4 matrices, shared by all instances and used only to build the texture
         * transform in getImageWithSurfaceTexture.
         */
        val mtxIdentity = Matrix4f()
        val mtxRot90 = Matrix4f(
            floatArrayOf(
                0.0f, 1.0f, 0.0f, 0.0f,
                -1.0f, 0.0f, 0.0f, 0.0f,
                0.0f, 0.0f, 1.0f, 0.0f,
                1.0f, 0.0f, 0.0f, 1.0f
            )
        )
        val mtxRot180 = Matrix4f(
            floatArrayOf(
                -1.0f, 0.0f, 0.0f, 0.0f,
                0.0f, -1.0f, 0.0f, 0.0f,
                0.0f, 0.0f, 1.0f, 0.0f,
                1.0f, 1.0f, 0.0f, 1.0f
            )
        )
        val mtxRot270 = Matrix4f(
            floatArrayOf(
                0.0f, -1.0f, 0.0f, 0.0f,
                1.0f, 0.0f, 0.0f, 0.0f,
                0.0f, 0.0f, 1.0f, 0.0f,
                0.0f, 1.0f, 0.0f, 1.0f
            )
        )
        val mtxFlipV = Matrix4f(
            floatArrayOf(
                1.0f, 0.0f, 0.0f, 0.0f,
                0.0f, -1.0f, 0.0f, 0.0f,
                0.0f, 0.0f, 1.0f, 0.0f,
                0.0f, 1.0f, 0.0f, 1.0f
            )
        )
    }
}
