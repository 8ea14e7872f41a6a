/*
 * Extends ExoPlayer's MediaCodecAudioRenderer while keeping its behaviour: the constructor hands
 * every argument to the superclass, and the one override passes all of its arguments through
 * unchanged and returns whatever the superclass returns.
 */
package com.obdeno.melchi.melchiengine.nativeplatformlibrary;

import android.content.Context;
import android.media.MediaCodec;
import android.os.Handler;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.audio.AudioSink;
import com.google.android.exoplayer2.audio.MediaCodecAudioRenderer;
import com.google.android.exoplayer2.mediacodec.MediaCodecAdapter;
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;

import java.nio.ByteBuffer;

public class KotlinMediaCodecAudioRenderer extends MediaCodecAudioRenderer {
    public KotlinMediaCodecAudioRenderer(Context context, MediaCodecSelector mediaCodecSelector, boolean enableDecoderFallback, Handler eventHandler, AudioRendererEventListener eventListener, AudioSink audioSink) {
        super(context, mediaCodecSelector, enableDecoderFallback, eventHandler, eventListener, audioSink);
    }

    /**
     * Called for each decoded audio output buffer. It adds no logic, so the returned flag, which
     * tells the renderer whether the buffer has been fully handled, comes straight from the
     * superclass.
     */
    @Override
    protected boolean processOutputBuffer(long positionUs, long elapsedRealtimeUs, MediaCodecAdapter codec, ByteBuffer buffer, int bufferIndex, int bufferFlags, int sampleCount, long bufferPresentationTimeUs, boolean isDecodeOnly, boolean isLastBuffer, Format format) throws ExoPlaybackException {
        return super.processOutputBuffer(positionUs, elapsedRealtimeUs, codec, buffer, bufferIndex, bufferFlags, sampleCount, bufferPresentationTimeUs, isDecodeOnly, isLastBuffer, format);
    }
}
