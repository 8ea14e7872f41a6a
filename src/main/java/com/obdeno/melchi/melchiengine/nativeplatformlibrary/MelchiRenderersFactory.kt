/*
 * Builds the player's renderers, one video renderer and then one audio renderer, each subclassing
 * its base renderer to change buffer handling. The video renderer checks each decoded buffer
 * against synchronousPTSUs, a timestamp set from outside. A buffer later than that point is held
 * back and its timestamp is published through endOfVideoProcess, while buffers at or before it are
 * released normally. Rendering progress lives in processedVideoData and is updated across
 * processOutputBuffer and renderOutputBufferV21. Output crop, rotation and color go to
 * videoOutputFormatSubject. mediaUtils is lateinit, so it must be assigned before any codec is
 * configured or buffer processed; in encoding mode frame dropping is disabled and the audio clock
 * is withheld.
 */
package com.obdeno.melchi.melchiengine.nativeplatformlibrary

import android.content.Context
import android.graphics.Rect
import android.media.MediaCodec
import android.media.MediaCrypto
import android.media.MediaFormat
import android.os.Handler

import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.FormatHolder
import com.google.android.exoplayer2.Renderer
import com.google.android.exoplayer2.RenderersFactory
import com.google.android.exoplayer2.audio.AudioCapabilities
import com.google.android.exoplayer2.audio.AudioRendererEventListener
import com.google.android.exoplayer2.audio.DefaultAudioSink
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation
import com.google.android.exoplayer2.mediacodec.MediaCodecAdapter
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector
import com.google.android.exoplayer2.metadata.MetadataOutput
import com.google.android.exoplayer2.text.TextOutput
import com.google.android.exoplayer2.util.MediaClock
import com.google.android.exoplayer2.video.VideoRendererEventListener
import com.obdeno.melchi.melchiengine.Log
import com.obdeno.melchi.melchiengine.exoplayer.MelchiMediaCodecVideoRenderer

import io.reactivex.subjects.BehaviorSubject

import java.nio.ByteBuffer
import java.util.concurrent.atomic.AtomicLong

class MelchiRenderersFactory(
  val context: Context,
  val melchiTeeAudioProcessor: MelchiTeeAudioProcessor
) : RenderersFactory {
    /**
     * Passed to the video renderer as its dropped-frame threshold for event notification.
     */
    private val MAX_DROPPED_VIDEO_FRAME_COUNT_TO_NOTIFY = 50
    /**
     * Last input format seen by the video renderer, used as the fallback for size and rotation
     * when the decoder's output format lacks crop or rotation keys.
     */
    var videoInputFormat: Format? = null
    lateinit var mediaUtils: MediaUtils
    /**
     * Being a BehaviorSubject, it replays the latest output geometry to late subscribers.
     */
    val videoOutputFormatSubject = BehaviorSubject.create<VideoOutputFormat>()
    /**
     * Video gate timestamp in microseconds: buffers with a later PTS are withheld and announced
     * rather than rendered.
     */
    val synchronousPTSUs = AtomicLong(0)
    var preferSWCodec = false
    /**
     * Video progress, mutated only from the renderer overrides below; it starts at
     * presentationTimeUs = Long.MAX_VALUE, meaning nothing rendered yet.
     */
    private var processedVideoData = ProcessedVideoData()

    /**
     * Seeded with a default value so subscribers get an item at once; later items carry the PTS
     * the renderer is waiting to release.
     */
    val endOfVideoProcess = BehaviorSubject.createDefault(ProcessedVideoData())

    /**
     * Only video and audio renderers are built, so the text and metadata outputs are ignored; the
     * array order is video at index 0, audio at index 1.
     */
    override fun createRenderers(
        eventHandler: Handler,
        videoRendererEventListener: VideoRendererEventListener,
        audioRendererEventListener: AudioRendererEventListener,
        textRendererOutput: TextOutput,
        metadataRendererOutput: MetadataOutput
    ): Array<Renderer> {
        val renderersList = ArrayList<Renderer>()
        buildVideoRenderers(
            context,
            MediaCodecSelector.DEFAULT,
            eventHandler,
            videoRendererEventListener,
            renderersList
        )
        buildAudioRenderers(
            context,
            MediaCodecSelector.DEFAULT,
            true,
            eventHandler,
            audioRendererEventListener,
            renderersList
        )
        return renderersList.toTypedArray()
    }

    private fun buildVideoRenderers(
        context: Context,
        mediaCodecSelector: MediaCodecSelector,
        eventHandler: Handler,
        eventListener: VideoRendererEventListener,
        out: ArrayList<Renderer>
    ) {

        // The video renderer is an anonymous subclass so its overrides can reach the factory's
        // fields and mediaUtils directly.
        out.add(
            object : MelchiMediaCodecVideoRenderer(
                context,
                mediaCodecSelector, 5000L, true, eventHandler,
                eventListener, MAX_DROPPED_VIDEO_FRAME_COUNT_TO_NOTIFY
            ) {
                @Throws(ExoPlaybackException::class)
                override fun processOutputBuffer(
                    positionUs: Long,
                    elapsedRealtimeUs: Long,
                    codec: MediaCodecAdapter?,
                    buffer: ByteBuffer?,
                    bufferIndex: Int,
                    bufferFlags: Int,
                    sampleCount: Int,
                    bufferPresentationTimeUs: Long,
                    isDecodeOnlyBuffer: Boolean,
                    isLastBuffer: Boolean,
                    format: Format
                ): Boolean {
                    // Read once per call so both conditions below test the same gate value even if
                    // another thread moves it.
                    val synchronousUs = synchronousPTSUs.get()

                    // True for a buffer past the gate but earlier than the last rendered PTS; with
                    // the initial Long.MAX_VALUE this covers the very first buffer past the gate,
                    // so one frame still shows before waiting.
                    val unhandledByPreviousRenderer =
                        synchronousUs < bufferPresentationTimeUs &&
                                bufferPresentationTimeUs < processedVideoData.presentationTimeUs

                    // A buffer past the gate that is not an unhandled first frame is held: its PTS
                    // is announced as nextPresentationTimeUs and the method falls through to
                    // return false, so the base renderer keeps the buffer and offers it again
                    // later.
                    if (!unhandledByPreviousRenderer &&
                        synchronousUs < bufferPresentationTimeUs
                    ) {
                        endOfVideoProcess.onNext(
                            processedVideoData.copy(
                                isLastBuffer = false,
                                nextPresentationTimeUs = bufferPresentationTimeUs
                            )
                        )
                    } else {
                        // Copies the external force-render flag into the renderer before
                        // delegating, so the base logic sees the current value for this buffer.
                        forceOutputRender = mediaUtils.forceVideoRender.get()

                        return run {
                            // Stored before super runs so any snapshot published afterwards
                            // reports whether this was the final buffer.
                            processedVideoData = processedVideoData.copy(
                                isLastBuffer = isLastBuffer
                            )
                            val originResult = super.processOutputBuffer(
                                positionUs,
                                elapsedRealtimeUs,
                                codec,
                                buffer,
                                bufferIndex,
                                bufferFlags,
                                sampleCount,
                                bufferPresentationTimeUs,
                                isDecodeOnlyBuffer,
                                isLastBuffer,
                                format
                            )
                            // When the final buffer was consumed, the published snapshot carries
                            // isLastBuffer = true and its PTS, signalling end of the video stream.
                            if (originResult && isLastBuffer) {
                                endOfVideoProcess.onNext(
                                    processedVideoData.copy(
                                        nextPresentationTimeUs = bufferPresentationTimeUs
                                    )
                                )
                            } else if (originResult && unhandledByPreviousRenderer) {
                                Log.v(
                                    "MelchiEngineAndroid",
                                    "No available image until $bufferPresentationTimeUs us, so render first frame"
                                )

                                // Resetting presentationTimeUs to 0 overrides the value
                                // renderOutputBufferV21 just stored, so later buffers past the
                                // gate can no longer count as unhandled. Example: gate 0, first
                                // buffer at 33000 renders; the next at 66000 gives 0 < 66000 < 0
                                // false and is held and announced.
                                processedVideoData = processedVideoData.copy(
                                    presentationTimeUs = 0,
                                    nextPresentationTimeUs = bufferPresentationTimeUs
                                )
                            }
                            originResult
                        }
                    }
                    // Reached only from the held-buffer branch, since the other branch returns
                    // from run.
                    return false
                }

                override fun renderOutputBufferV21(
                    codec: MediaCodecAdapter,
                    index: Int,
                    presentationTimeUs: Long,
                    releaseTimeNs: Long
                ) {
                    // Records the actual release time and PTS of each rendered frame before
                    // handing the buffer to the codec; processOutputBuffer compares against this
                    // PTS.
                    processedVideoData = processedVideoData.copy(
                        previousReleaseTimeNs = releaseTimeNs,
                        presentationTimeUs = presentationTimeUs
                    )
                    super.renderOutputBufferV21(codec, index, presentationTimeUs, releaseTimeNs)
                }

                @Throws(ExoPlaybackException::class)
                override fun onInputFormatChanged(formatHolder: FormatHolder): DecoderReuseEvaluation? {
                    // Kept before super runs so the value is present when the decoder later
                    // reports its output format.
                    videoInputFormat = formatHolder.format
                    return super.onInputFormatChanged(formatHolder)
                }

                // Publishes output geometry only when the codec supplies a MediaFormat; a null
                // format leaves the subject untouched.
                override fun onOutputFormatChanged(format: Format, outputMediaFormat: MediaFormat?) {
                    super.onOutputFormatChanged(format, outputMediaFormat)

                    if (outputMediaFormat != null) {
                        videoOutputFormatSubject.onNext(
                            VideoOutputFormat(
                                Rect(
                                    if (outputMediaFormat.containsKey(MediaFormat.KEY_CROP_LEFT)) outputMediaFormat.getInteger(
                                        MediaFormat.KEY_CROP_LEFT
                                    ) else 0,
                                    if (outputMediaFormat.containsKey(MediaFormat.KEY_CROP_TOP)) outputMediaFormat.getInteger(
                                        MediaFormat.KEY_CROP_TOP
                                    ) else 0,
                                    if (outputMediaFormat.containsKey(MediaFormat.KEY_CROP_RIGHT)) {
                                        // MediaFormat crop right and bottom are inclusive, so one
                                        // is added for Rect's exclusive bound: crop right 1919
                                        // gives right 1920.
                                        outputMediaFormat.getInteger(
                                            MediaFormat.KEY_CROP_RIGHT
                                        ) + 1
                                    } else videoInputFormat?.width ?: 0,
                                    if (outputMediaFormat.containsKey(MediaFormat.KEY_CROP_BOTTOM)) {
                                        // Without crop keys the bottom and right fall back to the
                                        // input format's height and width, or 0 if no input format
                                        // was seen.
                                        outputMediaFormat.getInteger(
                                            MediaFormat.KEY_CROP_BOTTOM
                                        ) + 1
                                    } else videoInputFormat?.height ?: 0
                                ),
                                if (outputMediaFormat.containsKey(MediaFormat.KEY_ROTATION)) outputMediaFormat.getInteger(
                                    MediaFormat.KEY_ROTATION
                                ) else videoInputFormat?.rotationDegrees ?: 0,
                                if (outputMediaFormat.containsKey(MediaFormat.KEY_COLOR_STANDARD)) {
                                    // Color standard and color transfer fall back to 1 when the
                                    // decoder omits them.
                                    outputMediaFormat.getInteger(
                                        MediaFormat.KEY_COLOR_STANDARD
                                    )
                                } else 1,
                                if (outputMediaFormat.containsKey(MediaFormat.KEY_COLOR_TRANSFER)) {
                                    outputMediaFormat.getInteger(
                                        MediaFormat.KEY_COLOR_TRANSFER
                                    )
                                } else 1
                            )
                        )
                    }
                }

                override fun getMediaFormat(
                    format: Format,
                    codecMimeType: String,
                    codecMaxValues: MelchiMediaCodecVideoRenderer.CodecMaxValues,
                    codecOperatingRate: Float,
                    deviceNeedsNoPostProcessWorkaround: Boolean,
                    tunnelingAudioSessionId: Int
                ): MediaFormat {
                    var mediaFormat = super.getMediaFormat(
                        format,
                        codecMimeType,
                        codecMaxValues,
                        codecOperatingRate,
                        deviceNeedsNoPostProcessWorkaround,
                        tunnelingAudioSessionId
                    )

                    // In non-frame-drop mode the codec is asked not to drop frames via the
                    // "allow-frame-drop" key set to 0.
                    if (mediaUtils.useNonFrameDropMode()) {
                        Log.d("MelchiEngineAndroid", "Setting up to disallow frame drop.")
                        mediaFormat.setInteger("allow-frame-drop", 0)
                    }

                    // Read from the flag set in getMediaCodecConfiguration; for a software codec
                    // the format gets priority 1 and a flexible YUV420 color format.
                    if (!mediaUtils.isVideoHardwareCodec.get()) {
                        mediaFormat.setInteger(MediaFormat.KEY_PRIORITY, 1)
                        mediaFormat.setInteger(
                            MediaFormat.KEY_COLOR_FORMAT,
                            android.media.MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible
                        )
                    }

                    // Software rendering also requests flexible YUV420, even when the codec is
                    // hardware.
                    if (!mediaUtils.isHWRendering()) {
                        //SW rendering
                        mediaFormat.setInteger(
                            MediaFormat.KEY_COLOR_FORMAT,
                            android.media.MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible
                        )
                    }

                    return mediaFormat
                }

                override fun getMediaCodecConfiguration(
                    codecInfo: MediaCodecInfo,
                    format: Format,
                    crypto: MediaCrypto?,
                    codecOperatingRate: Float
                ): MediaCodecAdapter.Configuration {
                    // Records whether the chosen codec is hardware-accelerated; getMediaFormat
                    // reads this flag, so it is set before super builds the configuration.
                    mediaUtils.isVideoHardwareCodec.set(codecInfo.hardwareAccelerated)

                    if(!codecInfo.hardwareAccelerated) {
                        Log.d("MelchiEngineAndroid", "Software codec is used: " + codecInfo.name)
                    }

                    return super.getMediaCodecConfiguration(codecInfo, format, crypto, codecOperatingRate)
                }

                override fun canReuseCodec(
                    codecInfo: MediaCodecInfo,
                    oldFormat: Format,
                    newFormat: Format
                ): DecoderReuseEvaluation {
                    // In non-frame-drop mode a codec is never reused across a format change; the
                    // result reports an app override as the discard reason.
                    return if (mediaUtils.useNonFrameDropMode()) {
                        DecoderReuseEvaluation(codecInfo.name, oldFormat, newFormat, DecoderReuseEvaluation.REUSE_RESULT_NO, DecoderReuseEvaluation.DISCARD_REASON_APP_OVERRIDE)
                    } else {
                        super.canReuseCodec(codecInfo, oldFormat, newFormat)
                    }

                }

                override fun shouldDropOutputBuffer(
                    earlyUs: Long,
                    elapsedRealtimeUs: Long,
                    isLastBuffer: Boolean
                ): Boolean {
                    // Encoding mode never drops late output buffers, so every decoded frame
                    // reaches the output.
                    return if (mediaUtils.encodingMode) {
                        false
                    } else {
                        super.shouldDropOutputBuffer(
                            earlyUs, elapsedRealtimeUs, isLastBuffer
                        )
                    }
                }

                override fun shouldDropBuffersToKeyframe(
                    earlyUs: Long,
                    elapsedRealtimeUs: Long,
                    isLastBuffer: Boolean
                ): Boolean {
                    // Likewise, encoding mode never skips ahead to the next keyframe.
                    return if (mediaUtils.encodingMode) {
                        false
                    } else {
                        super.shouldDropBuffersToKeyframe(
                            earlyUs, elapsedRealtimeUs, isLastBuffer
                        )
                    }
                }

                override fun shouldForceRenderOutputBuffer(
                    earlyUs: Long,
                    elapsedSinceLastRenderUs: Long
                ): Boolean {
                    // Encoding mode renders every output buffer immediately instead of waiting on
                    // its timing.
                    return if (mediaUtils.encodingMode) {
                        true
                    } else {
                        super.shouldForceRenderOutputBuffer(earlyUs, elapsedSinceLastRenderUs)
                    }
                }
            }
        )
    }

    private fun buildAudioRenderers(
        context: Context,
        mediaCodecSelector: MediaCodecSelector,
        enableDecoderFallback: Boolean,
        eventHandler: Handler,
        eventListener: AudioRendererEventListener,
        out: ArrayList<Renderer>
    ) {
        // The sink runs decoded audio through MelchiAudioProcessorChain wrapping the tee
        // processor; skip-silence is turned off so no audio is removed before the processors see
        // it.
        val audioSink = DefaultAudioSink(
            AudioCapabilities.getCapabilities(context),
            MelchiAudioProcessorChain(melchiTeeAudioProcessor),
            false, false, DefaultAudioSink.OFFLOAD_MODE_DISABLED)
            .apply {
                setSkipSilenceEnabled(false)
            }

        out.add(
            object : KotlinMediaCodecAudioRenderer(
                context,
                mediaCodecSelector, enableDecoderFallback, eventHandler, eventListener, audioSink
            ) {
                @Throws(ExoPlaybackException::class)
                override fun processOutputBuffer(
                    positionUs: Long,
                    elapsedRealtimeUs: Long,
                    codec: MediaCodecAdapter?,
                    buffer: ByteBuffer?,
                    bufferIndex: Int,
                    bufferFlags: Int,
                    sampleCount: Int,
                    bufferPresentationTimeUs: Long,
                    isDecodeOnlyBuffer: Boolean,
                    isLastBuffer: Boolean,
                    format: Format
                ): Boolean {
                    // The tee processor is told the buffer's PTS before super handles the buffer.
                    melchiTeeAudioProcessor.onProcessOutputBuffer(bufferPresentationTimeUs)
                    return super.processOutputBuffer(
                        positionUs,
                        elapsedRealtimeUs,
                        codec,
                        buffer,
                        bufferIndex,
                        bufferFlags,
                        sampleCount,
                        bufferPresentationTimeUs,
                        isDecodeOnlyBuffer,
                        isLastBuffer,
                        format
                    )
                }

                override fun getMediaClock(): MediaClock? {
                    // Returning null in encoding mode stops this renderer from providing the
                    // playback clock, so timing is not driven by audio output.
                    return if (mediaUtils.encodingMode) {
                        null
                    } else {
                        super.getMediaClock()
                    }
                }
            }

        )
    }
}
