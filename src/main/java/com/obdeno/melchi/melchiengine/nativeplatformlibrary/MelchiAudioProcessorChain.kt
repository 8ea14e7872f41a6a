/*
 * Supplies a DefaultAudioSink with two processors in order: Sonic resamples to 48000 Hz and
 * applies speed and pitch, then the tee processor receives Sonic's output.
 */
package com.obdeno.melchi.melchiengine.nativeplatformlibrary

import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.audio.AudioProcessor
import com.google.android.exoplayer2.audio.DefaultAudioSink
import com.google.android.exoplayer2.audio.SonicAudioProcessor

class MelchiAudioProcessorChain(private val teeAudioProcessor: MelchiTeeAudioProcessor) : DefaultAudioSink.AudioProcessorChain {
    private val sonicAudioProcessor = SonicAudioProcessor()
    private val audioProcessors: Array<AudioProcessor>

    init {
        sonicAudioProcessor.setOutputSampleRateHz(48000)
        // The order matters, because the tee sees audio only after Sonic has changed its rate and
        // speed.
        audioProcessors = arrayOf(sonicAudioProcessor, teeAudioProcessor)
    }

    override fun getAudioProcessors(): Array<AudioProcessor>  = audioProcessors

    override fun applyPlaybackParameters(playbackParameters: PlaybackParameters): PlaybackParameters {
        // The tee also records the speed, since the audio it receives has already been sped up or
        // slowed down.
        teeAudioProcessor.speed = playbackParameters.speed
        sonicAudioProcessor.setSpeed(playbackParameters.speed)
        sonicAudioProcessor.setPitch(playbackParameters.pitch)
        // The parameters are returned unchanged, so every speed and pitch is reported as accepted.
        return playbackParameters
    }

    override fun getMediaDuration(playoutDuration: Long): Long {
        // Sonic converts time played out into media time at its speed, so at speed 2.0 about 1000
        // µs of playout covers 2000 µs of media.
        return sonicAudioProcessor.getMediaDuration(playoutDuration)
    }

    override fun applySkipSilenceEnabled(skipSilenceEnabled: Boolean): Boolean {
        // Skip-silence is always refused, which keeps the skipped frame count at 0.
        return false;
    }

    override fun getSkippedOutputFrameCount(): Long  = 0L
}
