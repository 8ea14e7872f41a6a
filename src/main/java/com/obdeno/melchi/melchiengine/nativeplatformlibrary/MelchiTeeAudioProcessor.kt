package com.obdeno.melchi.melchiengine.nativeplatformlibrary

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.audio.AudioProcessor
import com.google.android.exoplayer2.audio.BaseAudioProcessor
import com.obdeno.melchi.melchiengine.Log
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.min

/**
 * Applies volume and fades to 16-bit style PCM without changing its size or format, and, when an
 * enabled AndroidAudioSource is set, also feeds the trimmed footage range to it.
 */
class MelchiTeeAudioProcessor : BaseAudioProcessor() {

    lateinit var mediaUtils: MediaUtils

    // 이 필드를 설정하면 이 processor가 자신의 역할을 새로운 AudioSource에게 위임합니다.
    var androidAudioSource: AndroidAudioSource? = null
        set(value) {
            // The field is assigned before the check because getAudioSourceOutputFormat reads it.
            // An unset output format skips validation.
            field = value
            value?.let {
                val outputFormat = getAudioSourceOutputFormat()
                if (outputFormat != AudioProcessor.AudioFormat.NOT_SET) {
                    // The source must output 48000 Hz, 16-bit PCM with at most two channels.
                    // Anything else throws.
                    if (outputFormat.sampleRate != 48000 || outputFormat.encoding != C.ENCODING_PCM_16BIT || outputFormat.channelCount > 2)
                        throw AudioProcessor.UnhandledAudioFormatException(outputFormat)
                }
            }
        }

    private var initialized: Boolean = false
    private var pendingBufferStartPresentationTimeUs: Long? = null
    private var bufferStartPresentationTimeUs: Long? = null
    private var consumedRawInputBufferBytes: Long = 0

    // 볼륨 필드
    var volume: AtomicInteger = AtomicInteger(java.lang.Float.floatToIntBits(1.0f))
    private var volumeBuffer: ByteBuffer = AudioProcessor.EMPTY_BUFFER

    // 속도 필드
    var speed: Float = 1.0f

    // Input 사운드를 AudioSource이 재생하는 Output 사운드로 convert 처리시에 사용되는 버퍼 필드
    private var resamplingBuffer: ByteBuffer = AudioProcessor.EMPTY_BUFFER

    // footage/track 시간이 변경되면 cacheDirty 가 설정되고, 다음 입력 시에 skip/max 입력 바이트를 다시 계산합니다.
    private var skippingInputBytes: Long = 0
    private var maxInputBytes: Long = 0
    private var processedInputBytes: Long = 0
    private var cacheDirty: AtomicBoolean = AtomicBoolean(true)
    private var footageStartTimeUs: Long = 0
    private var footageEndTimeUs: Long? = null
    private var footageRawDurationUs: Long = Long.MAX_VALUE
    private var footageDurationUs: Long = 0
    private var footageOffsetTimeUs: Long = 0
    private var trackStartTimeUs: Long = 0
    private var trackEndTimeUs: Long = Long.MAX_VALUE

    enum class FadeType {
        FADEIN,
        FADEOUT,
        FLAT
    }

    enum class FadeDuration(var blocks: Int) {
        SHORT(6), NORMAL(12), LONG(24), LONGLONG(48)
    }

    private var flagFadeIn: AtomicBoolean = AtomicBoolean(false)
    private var flagFadeOut: AtomicBoolean = AtomicBoolean(false)
    private var useTrackFadeOut: AtomicBoolean = AtomicBoolean(false)
    private var fadeDurationBlocks: Int = FadeDuration.LONG.blocks
    private val fadeDurationPTSGap = 26123
    /**
     * Fade length in µs is blocks times 26123. The default LONG gives 24 × 26123 = 626952.
     */
    private var fadeDurationPTS = fadeDurationPTSGap * fadeDurationBlocks
    private var fadeInBuffer: ByteBuffer = AudioProcessor.EMPTY_BUFFER
    private var fadeOutBuffer: ByteBuffer = AudioProcessor.EMPTY_BUFFER
    private var trackFadeOutBuffer: ByteBuffer = AudioProcessor.EMPTY_BUFFER

    fun setFadeIn(enable: Boolean): Boolean {
        // Returns the previous flag, as do the two setters below.
        val old: Boolean = flagFadeIn.getAndSet(enable)
        return old
    }

    fun setFadeOut(enable: Boolean): Boolean {
        val old: Boolean = flagFadeOut.getAndSet(enable)
        return old
    }

    fun setTrackFadeOut(enable: Boolean): Boolean {
        val old = useTrackFadeOut.getAndSet(enable)
        return old
    }

    fun setFadeDuration(duration: FadeDuration) {
        // Blocks and fadeDurationPTS must change together: SHORT 156738, NORMAL 313476, LONG
        // 626952, LONGLONG 1253904 µs.
        when (duration) {
            FadeDuration.SHORT -> {
                fadeDurationBlocks = FadeDuration.SHORT.blocks
                fadeDurationPTS = fadeDurationPTSGap * fadeDurationBlocks
            }
            FadeDuration.NORMAL -> {
                fadeDurationBlocks = FadeDuration.NORMAL.blocks
                fadeDurationPTS = fadeDurationPTSGap * fadeDurationBlocks
            }
            FadeDuration.LONG -> {
                fadeDurationBlocks = FadeDuration.LONG.blocks
                fadeDurationPTS = fadeDurationPTSGap * fadeDurationBlocks
            }
            FadeDuration.LONGLONG -> {
                fadeDurationBlocks = FadeDuration.LONGLONG.blocks
                fadeDurationPTS = fadeDurationPTSGap * fadeDurationBlocks
            }
        }
    }

    val fadeInFlag get() = flagFadeIn.get()
    val fadeOutFlag get() = flagFadeOut.get()
    fun trackFadeOutUsed() = useTrackFadeOut.get()
    fun getFadeDuration() = fadeDurationBlocks

    fun setVolume(volume: Float) {
        // The float's raw bits live in an AtomicInteger, so a write from another thread is read
        // whole. A value of exactly 1.0f skips volume processing.
        this.volume.set(java.lang.Float.floatToIntBits(volume))
    }

    private val uSecond = 1e-6f

    private fun currentVolume(): Float = java.lang.Float.intBitsToFloat(volume.get())

    override fun onConfigure(inputAudioFormat: AudioProcessor.AudioFormat): AudioProcessor.AudioFormat =
        // 출력 포맷은 항상 입력 포맷과 같습니다.
        inputAudioFormat

    override fun queueInput(inputBuffer: ByteBuffer) {
        if (!inputBuffer.hasRemaining())
            return

        // Runs before the anchor check so time or duration changes take effect on the first buffer
        // after them.
        updateInputBytesCache()

        // Until a flush adopts an anchor time, input is left unconsumed and no output is written.
        if (bufferStartPresentationTimeUs == null) {
            Log.w(TAG, "bufferStartPresentationTimeUs is null")
            return
        }

        // The limit is kept for restoring on rejection. Time is anchor plus consumed bytes: at
        // 48000 Hz stereo 16-bit (4 bytes per frame), 192000 consumed bytes add 1000000 µs.
        val inputBufferLimit = inputBuffer.limit()
        // 지금까지 소비한 입력 바이트 수로 계산한 현재 입력 버퍼의 Presentation Time
        val intermediateBufferEndTimeUs = bufferStartPresentationTimeUs!! +
            consumedRawInputBufferBytes * C.MICROS_PER_SECOND /
            (inputAudioFormat.bytesPerFrame.toLong() * inputAudioFormat.sampleRate)
        // When volume is not 1, this drains inputBuffer and returns volumeBuffer. Otherwise it
        // returns inputBuffer itself.
        val volumeProcessedBuffer = processVolume(inputBuffer)

        var fadeProcessedBuffer = volumeProcessedBuffer

        if (flagFadeIn.get()) {

            // Whole blocks since footage start. For example, 100000 µs past start is block 3 with
            // the 26123 µs gap.
            val fadeBlocks = (intermediateBufferEndTimeUs - footageStartTimeUs) / fadeDurationPTSGap

            // 여기는 fade in 대상여부를 비교하는 로직 ..
            if (fadeBlocks >= 0 && fadeBlocks < fadeDurationBlocks && intermediateBufferEndTimeUs - footageStartTimeUs < fadeDurationPTS) {

                // Both indices share one scale, so only their ratio reaches getFadeGain. The gain
                // steps once per frame.
                var fCurIndex = fadeBlocks * volumeProcessedBuffer.capacity() / inputAudioFormat.bytesPerFrame
                val fDurIndex = fadeDurationBlocks * volumeProcessedBuffer.capacity() / inputAudioFormat.bytesPerFrame

                if (fadeInBuffer.capacity() < fadeProcessedBuffer.remaining()) {
                    fadeInBuffer = ByteBuffer
                        // Must always allocate direct.
                        .allocateDirect(volumeProcessedBuffer.capacity())
                        .order(ByteOrder.nativeOrder())
                } else {
                    // Re-use the buffer.
                    fadeInBuffer.clear()
                }

                // Stereo 16-bit gives 4 / 2 = 2. Widths other than 1, 2, 4 or 8 bytes throw.
                val bytesPerSample = inputAudioFormat.bytesPerFrame / inputAudioFormat.channelCount
                while (fadeProcessedBuffer.hasRemaining()) {

                    val fadeGain = getFadeGain(FadeType.FADEIN, fCurIndex.toDouble(), fDurIndex.toDouble())

                    for (i in 0 until inputAudioFormat.channelCount) {
                        if (bytesPerSample == 2) {
                            fadeInBuffer.putShort((fadeProcessedBuffer.short * fadeGain).coerceIn(Int.MIN_VALUE.toDouble(), Int.MAX_VALUE.toDouble()).toInt().toShort())
                        } else if (bytesPerSample == 4) {
                            fadeInBuffer.putInt((fadeProcessedBuffer.int * fadeGain).coerceIn(Int.MIN_VALUE.toDouble(), Int.MAX_VALUE.toDouble()).toInt())
                        } else if (bytesPerSample == 1) {
                            fadeInBuffer.put((fadeProcessedBuffer.get() * fadeGain).coerceIn(Int.MIN_VALUE.toDouble(), Int.MAX_VALUE.toDouble()).toInt().toByte())
                        } else if (bytesPerSample == 8) {
                            fadeInBuffer.putLong((fadeProcessedBuffer.long * fadeGain).coerceIn(Int.MIN_VALUE.toDouble(), Int.MAX_VALUE.toDouble()).toLong())
                        } else {
                            throw AudioProcessor.UnhandledAudioFormatException(inputAudioFormat)
                        }
                    }

                    fCurIndex++
                }

                // Makes the faded bytes readable from position 0.
                fadeInBuffer.flip()

                fadeProcessedBuffer = fadeInBuffer
            }
        }

        // Fades the end of the footage range. The target buffer must be cleared here because
        // applyFadeOut writes from its current position.
        if (flagFadeOut.get()) {
            // 여기는 페이드아웃할 범위에 들어가면 서서히 줄여나가는 로직 ...
            if (fadeOutBuffer.capacity() < fadeProcessedBuffer.remaining()) {
                fadeOutBuffer = ByteBuffer
                    // Must always allocate direct.
                    .allocateDirect(fadeProcessedBuffer.capacity())
                    .order(ByteOrder.nativeOrder())
            } else {
                // Re-use the buffer.
                fadeOutBuffer.clear()
            }

            fadeProcessedBuffer = applyFadeOut(intermediateBufferEndTimeUs, footageStartTimeUs, footageDurationUs, fadeProcessedBuffer, fadeOutBuffer)
        }

        // Track Fade-Out
        if (useTrackFadeOut.get()) {
            // 여기는 트랙의 페이드아웃할 범위에 들어가면 서서히 줄여나가는 로직 ...
            if (trackFadeOutBuffer.capacity() < fadeProcessedBuffer.remaining()) {
                trackFadeOutBuffer = ByteBuffer
                    // Must always allocate direct.
                    .allocateDirect(fadeProcessedBuffer.capacity())
                    .order(ByteOrder.nativeOrder())
            } else {
                // Re-use the buffer.
                trackFadeOutBuffer.clear()
            }

            // In encoding mode the track window is used as is. Otherwise times wrap modulo
            // footageDurationUs, which must be nonzero or the Long remainder throws
            // ArithmeticException.
            if (mediaUtils.encodingMode) {
                fadeProcessedBuffer = applyFadeOut(intermediateBufferEndTimeUs, trackStartTimeUs, trackEndTimeUs - trackStartTimeUs, fadeProcessedBuffer, trackFadeOutBuffer)
            } else {
                fadeProcessedBuffer = applyFadeOut(intermediateBufferEndTimeUs % footageDurationUs, 0, (trackEndTimeUs - trackStartTimeUs) % footageDurationUs, fadeProcessedBuffer, trackFadeOutBuffer)
            }
        }

        val audioSource = androidAudioSource
        // On refusal the input is rewound to position 0 with its original limit, and nothing is
        // counted or output, so the same bytes are offered again next call.
        if (audioSource != null && audioSource.isEnabled() && !queueInputToAudioSource(fadeProcessedBuffer, intermediateBufferEndTimeUs)) {
            // AudioSource 가 받지 못했으므로 입력 버퍼를 되돌려 다음 호출에서 다시 처리합니다.
            inputBuffer.rewind()
            inputBuffer.limit(inputBufferLimit)
            return
        }

        // Processing keeps byte count, so this equals the raw input consumed and keeps the time
        // estimate above in step.
        consumedRawInputBufferBytes += fadeProcessedBuffer.remaining()

        replaceOutputBuffer(fadeProcessedBuffer.remaining()).put(fadeProcessedBuffer).flip()
    }

    // bufTimeUs, offset, duration 단위: usec
    private fun applyFadeOut(bufTimeUs: Long, offset: Long, duration: Long, inputBuffer: ByteBuffer, outputBuffer: ByteBuffer): ByteBuffer {
        // Worked example: duration 10000000 µs with LONG gives fadeOutFrom 9373048.
        val fadeOutFrom = duration - fadeDurationBlocks * fadeDurationPTSGap
        // Returns inputBuffer untouched unless it is at least one block past fadeOutFrom and
        // bufTimeUs - offset is within fadeDurationPTS of the end.
        val fadeBlocks = (bufTimeUs - offset - fadeOutFrom) / fadeDurationPTSGap

        // 원하는 페이드아웃 구간에 도달한 경우: FLAT -> FADEOUT
        if (fadeBlocks > 0 && fadeDurationPTS > duration - (bufTimeUs - offset)) {

            var fCurIndex = fadeBlocks * inputBuffer.capacity() / inputAudioFormat.bytesPerFrame
            val fDurIndex = fadeDurationBlocks * inputBuffer.capacity() / inputAudioFormat.bytesPerFrame

            val bytesPerSample = inputAudioFormat.bytesPerFrame / inputAudioFormat.channelCount
            while (inputBuffer.hasRemaining()) {

                val fadeGain = getFadeGain(FadeType.FADEOUT, fCurIndex.toDouble(), fDurIndex.toDouble())

                for (i in 0 until inputAudioFormat.channelCount) {
                    if (bytesPerSample == 2) {
                        outputBuffer.putShort((inputBuffer.short * fadeGain).coerceIn(Int.MIN_VALUE.toDouble(), Int.MAX_VALUE.toDouble()).toInt().toShort())
                    } else if (bytesPerSample == 4) {
                        outputBuffer.putInt((inputBuffer.int * fadeGain).coerceIn(Int.MIN_VALUE.toDouble(), Int.MAX_VALUE.toDouble()).toInt())
                    } else if (bytesPerSample == 1) {
                        outputBuffer.put((inputBuffer.get() * fadeGain).coerceIn(Int.MIN_VALUE.toDouble(), Int.MAX_VALUE.toDouble()).toInt().toByte())
                    } else if (bytesPerSample == 8) {
                        outputBuffer.putLong((inputBuffer.long * fadeGain).coerceIn(Int.MIN_VALUE.toDouble(), Int.MAX_VALUE.toDouble()).toLong())
                    } else {
                        throw AudioProcessor.UnhandledAudioFormatException(inputAudioFormat)
                    }
                }

                fCurIndex++
            }

            // Shift buffer position to 0.
            outputBuffer.flip()

            // Flipped above so the caller reads from 0.
            return outputBuffer
        } else {
            return inputBuffer
        }
    }

    private fun processVolume(inputBuffer: ByteBuffer): ByteBuffer {
        val currentVolume = currentVolume()
        return if (currentVolume != 1f) {
            if (volumeBuffer.capacity() < inputBuffer.remaining()) {
                volumeBuffer = ByteBuffer
                    // Must always allocate DIRECT.
                    .allocateDirect(inputBuffer.remaining())
                    .order(ByteOrder.nativeOrder())
            } else {
                // Re-use the buffer.
                volumeBuffer.clear()
            }

            while (inputBuffer.hasRemaining()) {
                // Assumes 16-bit samples and clamps to the short range. For example, 20000 at
                // volume 2 becomes 32767.
                volumeBuffer.putShort(
                    (inputBuffer.short * currentVolume).coerceIn(
                        Short.MIN_VALUE.toFloat(),
                        Short.MAX_VALUE.toFloat()
                    ).toInt().toShort()
                )
            }

            volumeBuffer.flip()
            volumeBuffer
        } else {
            inputBuffer
        }
    }

    /**
     * Tells the audio source its stream has ended, as onReset does.
     */
    override fun onQueueEndOfStream() {
        androidAudioSource?.let {
            Log.v(TAG, "A audio is end of stream by onQueueEndOfStream")
            it.queueInput(0, true)
        }
    }

    override fun onReset() {
        androidAudioSource?.let {
            Log.v(TAG, "A audio is end of stream by onReset")
            it.queueInput(0, true)
        }
        // Cleared so the next flush adopts a fresh earliest time.
        pendingBufferStartPresentationTimeUs = null
        initialized = false
    }

    override fun onFlush() {
        bufferStartPresentationTimeUs = null
        // Only the first flush after reset takes the pending anchor. Later flushes leave it null
        // until onProcessOutputBuffer supplies one.
        if (!initialized) {
            bufferStartPresentationTimeUs = pendingBufferStartPresentationTimeUs
            initialized = true
        }

        consumedRawInputBufferBytes = 0

        cacheDirty.set(true)
        skippingInputBytes = 0L
        maxInputBytes = 0L
        processedInputBytes = 0L

        androidAudioSource?.flush()
    }

    /**
     * Keeps the minimum, so the earliest buffer time seen becomes the anchor.
     */
    fun onProcessOutputBuffer(bufferPresentationTimeUs: Long) {
        if (initialized) {
            bufferStartPresentationTimeUs =
                bufferStartPresentationTimeUs?.let { min(bufferPresentationTimeUs, it) }
                    ?: bufferPresentationTimeUs
        } else {
            pendingBufferStartPresentationTimeUs =
                pendingBufferStartPresentationTimeUs?.let { min(bufferPresentationTimeUs, it) }
                    ?: bufferPresentationTimeUs
        }
    }

    fun setFootageDuration(durationUs: Long) {
        // Only a real change marks the cache dirty.
        if (footageRawDurationUs != durationUs) {
            footageRawDurationUs = durationUs
            cacheDirty.set(true)
        }
    }

    fun setFootageTime(startTimeUs: Long, endTimeUs: Long?, offsetTimeUs: Long) {
        footageStartTimeUs = startTimeUs
        footageEndTimeUs = endTimeUs
        footageOffsetTimeUs = offsetTimeUs
        cacheDirty.set(true)
    }

    fun setTrackTime(startTimeUs: Long, endTimeUs: Long) {
        trackStartTimeUs = startTimeUs
        trackEndTimeUs = endTimeUs
        cacheDirty.set(true)
    }

    private fun updateInputBytesCache() {
        // getAndSet recomputes once per change even if several setters ran.
        if (!cacheDirty.getAndSet(false)) {
            return
        }

        val bytesPerSecond = inputAudioFormat.bytesPerFrame.toLong() * inputAudioFormat.sampleRate

        // Example: (1000000 + 0) µs at speed 1 and 192000 B/s gives 192000 bytes. A negative start
        // + offset gives a negative value.
        skippingInputBytes =
            normalizeInputByte(((footageStartTimeUs + footageOffsetTimeUs) * speed).toLong() * bytesPerSecond / TimeUnit.SECONDS.toMicros(1L))

        // The shorter of the track length and the footage span. With no end time and the raw
        // duration unset, the track length wins.
        footageDurationUs = min(
            trackEndTimeUs - trackStartTimeUs,
            (footageEndTimeUs ?: footageRawDurationUs) - footageStartTimeUs
        )

        // Bytes to forward: the duration's bytes at speed plus any positive skip, rounded down to
        // whole frames and never negative.
        maxInputBytes = maxOf(
            0L,
            normalizeInputByte(
                bytesPerSecond * (footageDurationUs * speed).toLong() / TimeUnit.SECONDS.toMicros(1L) + maxOf(
                    0L,
                    skippingInputBytes
                )
            )
        )

        Log.v(TAG, "AndroidAudioSource will skip input bytes: $skippingInputBytes")
    }

    private fun queueInputToAudioSource(inputBuffer: ByteBuffer, bufferPresentationTimeUs: Long): Boolean {
        // Skip frames between input PTS and zero frame time (video start time)
        var theBuffer = inputBuffer
        // A negative skip is passed to the source as an output byte count. Its reply is added back
        // until the skip reaches zero. While still negative, the input is refused and retried.
        if (skippingInputBytes < 0) {
            val discarded = androidAudioSource!!.queueInput(convertToOutputByteSize(-skippingInputBytes), false)
            skippingInputBytes += convertToInputByteSize(discarded)

            // Skipping 덜 끝남
            if (skippingInputBytes < 0) {
                return false
            }
        }

        val inputLen = inputBuffer.remaining().toLong()

        // A buffer wholly before the skip point is counted as processed but never sent.
        if (skippingInputBytes > (processedInputBytes + inputLen)) {
            // Skipping 덜 끝남
            processedInputBytes += inputLen
            return true
        }

        // Skip frames inside this input
        if (skippingInputBytes > processedInputBytes) {
            // The tail past the skip point is copied out.
            val skip = normalizeInputByte(skippingInputBytes - processedInputBytes).toInt()
            val newInputBuffer = ByteBuffer.allocateDirect((inputLen - skip).toInt())
                .order(ByteOrder.nativeOrder())

            // The position is restored so the caller can still count and copy the whole buffer.
            val backup = inputBuffer.position()
            inputBuffer.position(backup + skip)
            newInputBuffer.put(inputBuffer) // old buffer position will be changed
            inputBuffer.position(backup)

            newInputBuffer.flip()
            theBuffer = newInputBuffer
        } else {
            // 최대 입력량에 도달하면 end of stream 을 알립니다.
            if (processedInputBytes >= maxInputBytes) {
                // Once maxInputBytes is reached, end of stream is signalled. Input still passes to
                // the output.
                androidAudioSource!!.queueInput(0, true)
                return true
            }
        }

        val inputRemaining = theBuffer.remaining().toLong()
        // Queues only when the whole converted buffer fits. Otherwise returns false and the caller
        // retries.
        return if (androidAudioSource!!.availableSize() >= convertToOutputByteSize(inputRemaining)) {
            resampleAndQueue(theBuffer, bufferPresentationTimeUs)

            processedInputBytes += inputLen
            true
        } else {
            false
        }
    }

    /**
     * Matching formats pass through. Only mono to stereo is converted.
     */
    private fun resampleAndQueue(inputBuffer: ByteBuffer, bufferPresentationTimeUs: Long) {
        val outputFormat = getAudioSourceOutputFormat()

        if (inputAudioFormat.sampleRate == outputFormat.sampleRate
            && inputAudioFormat.channelCount == outputFormat.channelCount
            && inputAudioFormat.encoding == outputFormat.encoding
        ) {
            // resampling 불필요
            androidAudioSource!!.queueInput(inputBuffer, bufferPresentationTimeUs, false)
            return
        }

        // Any other channel pairing throws after logging both formats.
        if (inputAudioFormat.channelCount != 1
            || outputFormat.channelCount != 2
        ) {
            Log.e(TAG, "Input: $inputAudioFormat, Output: $outputFormat")
            throw AudioProcessor.UnhandledAudioFormatException(inputAudioFormat)
        }

        // NOTE 1 CH -> 2 CH resampling 가정(1 -> 2) 이면 data 브로드캐스팅입니다

        val inputFrame = inputAudioFormat.bytesPerFrame.toLong()
        val outputFrame = outputFormat.bytesPerFrame.toLong()

        // Example: 960 mono 16-bit bytes (2 per frame) need 1920 stereo bytes (4 per frame).
        val requiredSize = inputBuffer.remaining() / inputFrame * outputFrame
        if (resamplingBuffer.capacity() < requiredSize) {
            resamplingBuffer = ByteBuffer
                // Must always allocate DIRECT.
                .allocateDirect(requiredSize.toInt())
                .order(ByteOrder.nativeOrder())
        } else {
            // Re-use the buffer.
            resamplingBuffer.clear()
        }

        // NOTE 1 CH -> 2 CH resampling 가정(1 -> 2) 이면 data 브로드캐스팅입니다
        //  ENCODING_PCM_16BIT 포맷과 short 타입 사용을 가정하고 있음
        while (inputBuffer.hasRemaining()) {
            // Each 16-bit sample is written twice, to left and right.
            val shortValue = inputBuffer.short
            resamplingBuffer.putShort(shortValue) // L
            resamplingBuffer.putShort(shortValue) // R
        }

        resamplingBuffer.flip()
        // Makes the drained input readable again from 0 for the caller's count and output copy.
        inputBuffer.flip()
        androidAudioSource!!.queueInput(
            resamplingBuffer,
            bufferPresentationTimeUs,
            false
        )
    }

    /**
     * Scales by the frame-size ratio. For example, 960 mono bytes become 1920 stereo bytes.
     */
    private fun convertToOutputByteSize(inputByteSize: Long): Long {
        val outputFormat = getAudioSourceOutputFormat()
        return (inputByteSize * outputFormat.bytesPerFrame / inputAudioFormat.bytesPerFrame)
    }

    private fun convertToInputByteSize(outputByteSize: Long): Long {
        val outputFormat = getAudioSourceOutputFormat()
        return (outputByteSize * inputAudioFormat.bytesPerFrame / outputFormat.bytesPerFrame)
    }

    /**
     * Rounds toward zero to a whole frame. With 4 bytes per frame, 1001 becomes 1000 and -1001
     * becomes -1000.
     */
    private fun normalizeInputByte(inputByteSize: Long): Long {
        return (inputByteSize / inputAudioFormat.bytesPerFrame * inputAudioFormat.bytesPerFrame)
    }

    private fun normalizeOutputByte(outputByteSize: Long): Long {
        val outputFormat = getAudioSourceOutputFormat()
        return (outputByteSize / outputFormat.bytesPerFrame * outputFormat.bytesPerFrame)
    }

    /**
     * Requires a set source. Otherwise the !! throws NullPointerException.
     */
    private fun getAudioSourceOutputFormat(): AudioProcessor.AudioFormat {
        return androidAudioSource!!.outputFormat
    }

    /**
     * FLAT always returns 1.
     */
    private fun getFadeGain(fType: FadeType, fCurIndex: Double, fDurIndex: Double): Double {
        var gain = 1.0
        val f = fCurIndex * 1.0 / fDurIndex
        when (fType) {
            FadeType.FADEIN -> {
                // Log curve clamped to 0..1. f = 1 gives 1, f = 0.5 gives 0.8, and f ≤ 1/32
                // (including 0) gives 0.
                gain = (1 + kotlin.math.log2(f) * 0.2).coerceIn(
                    0.0,
                    1.0
                ).coerceIn(0.0, 1.0)
            }
            FadeType.FADEOUT -> {
                val c = 1.0
                // At f = 1 the gain is 0. At f = 0 it is about 0.95.
                gain = kotlin.math.abs(kotlin.math.exp(-3.0102999566 * (c - f)) - c).coerceIn(
                    0.0,
                    1.0
                )
            }
            FadeType.FLAT -> {
            }
        }

        return gain
    }

    companion object {
        const val TAG = "MelchiTeeAudioProcessor"
    }
}
