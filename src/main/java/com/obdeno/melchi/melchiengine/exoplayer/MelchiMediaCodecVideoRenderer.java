/*
 * Extends ExoPlayer's MediaCodecVideoRenderer in two ways. Both frame-drop checks are gated by
 * forceOutputRender, which makes late frames render instead of being skipped. getMediaFormat is
 * final at the library's signature and routed through an overload taking this class's
 * CodecMaxValues, so subclasses can shape the codec format without the library's nested type. The
 * overload converts the values back before calling the library.
 */
package com.obdeno.melchi.melchiengine.exoplayer;

import android.content.Context;
import android.media.MediaFormat;
import android.os.Handler;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;
import com.google.android.exoplayer2.video.MediaCodecVideoRenderer;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

/**
 * ExoPlayer's video renderer for the engine's players. While forceOutputRender is set, no output
 * buffer is dropped for being late, so every decoded frame reaches the surface. The codec's
 * MediaFormat is built through getMediaFormat with this class's CodecMaxValues.
 */
public class MelchiMediaCodecVideoRenderer extends MediaCodecVideoRenderer {

    /**
     * False keeps the library's normal dropping. When true, both drop checks below return false
     * whatever the lateness.
     */
    protected boolean forceOutputRender = false;

    public MelchiMediaCodecVideoRenderer(Context context, MediaCodecSelector mediaCodecSelector,
            long allowedJoiningTimeMs, boolean enableDecoderFallback, Handler eventHandler,
            VideoRendererEventListener eventListener, int maxDroppedFramesToNotify) {
        super(context, mediaCodecSelector, allowedJoiningTimeMs, enableDecoderFallback,
                eventHandler, eventListener, maxDroppedFramesToNotify);
    }

    /**
     * The largest frame size and input buffer size the codec is configured for.
     */
    public static final class CodecMaxValues {
        public final int width;
        public final int height;
        public final int inputSize;

        public CodecMaxValues(int width, int height, int inputSize) {
            this.width = width;
            this.height = height;
            this.inputSize = inputSize;
        }
    }

    /**
     * Final, so the library's hook cannot be overridden directly. The values are copied field by
     * field into this class's type and handed to the overload below.
     */
    @Override
    protected final MediaFormat getMediaFormat(Format format, String codecMimeType,
            MediaCodecVideoRenderer.CodecMaxValues codecMaxValues, float codecOperatingRate,
            boolean deviceNeedsNoPostProcessWorkaround, int tunnelingAudioSessionId) {
        return getMediaFormat(format, codecMimeType,
                new CodecMaxValues(codecMaxValues.width, codecMaxValues.height, codecMaxValues.inputSize),
                codecOperatingRate, deviceNeedsNoPostProcessWorkaround, tunnelingAudioSessionId);
    }

    /**
     * The override point for subclasses. By default it copies the values back into the library's
     * type and builds the format as the library does, so an override that calls super keeps that
     * behaviour.
     */
    protected MediaFormat getMediaFormat(Format format, String codecMimeType,
            CodecMaxValues codecMaxValues, float codecOperatingRate,
            boolean deviceNeedsNoPostProcessWorkaround, int tunnelingAudioSessionId) {
        return super.getMediaFormat(format, codecMimeType,
                new MediaCodecVideoRenderer.CodecMaxValues(codecMaxValues.width, codecMaxValues.height, codecMaxValues.inputSize),
                codecOperatingRate, deviceNeedsNoPostProcessWorkaround, tunnelingAudioSessionId);
    }

    @Override
    protected boolean shouldDropOutputBuffer(long earlyUs, long elapsedRealtimeUs, boolean isLastBuffer) {
        // For example, earlyUs of -50000 means the frame is 50 ms late. If the library would drop
        // it, a set forceOutputRender short-circuits this to false and the frame is rendered.
        return !forceOutputRender && super.shouldDropOutputBuffer(earlyUs, elapsedRealtimeUs, isLastBuffer);
    }

    @Override
    protected boolean shouldDropBuffersToKeyframe(long earlyUs, long elapsedRealtimeUs, boolean isLastBuffer) {
        // The same gate applies to skipping ahead to the next keyframe, so with forceOutputRender
        // set no decoded frame is discarded by either check.
        return !forceOutputRender && super.shouldDropBuffersToKeyframe(earlyUs, elapsedRealtimeUs, isLastBuffer);
    }
}
