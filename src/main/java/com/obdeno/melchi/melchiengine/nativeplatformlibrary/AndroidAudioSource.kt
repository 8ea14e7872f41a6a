/*
 * Wraps a native audio queue reached through nativePtr: queueInput, availableSize and flush each
 * pass that pointer to an external function and return its result unchanged. The private
 * updateOutputFormatFromNative builds outputFormat, whose setter is private, and the enabled flag
 * sits in an AtomicBoolean so reads and writes from different threads stay consistent.
 */
package com.obdeno.melchi.melchiengine.nativeplatformlibrary

import com.google.android.exoplayer2.audio.AudioProcessor
import com.google.android.exoplayer2.util.Util
import java.nio.ByteBuffer
import java.util.concurrent.atomic.AtomicBoolean

class AndroidAudioSource {
    private var nativePtr: Long = 0
    private val enabled = AtomicBoolean(false)

    var outputFormat = AudioProcessor.AudioFormat.NOT_SET
        private set

    /**
     * Sends only a byte count and the end-of-stream flag, with a null buffer and timestamp 0.
     */
    fun queueInput(bufferSize: Long, eos: Boolean): Long {
        return nativeQueueInput(nativePtr, null, bufferSize, 0, eos)
    }

    fun queueInput(inputBuffer: ByteBuffer, presentationTimestampUs: Long, eos: Boolean): Long {
        // The size is remaining(), the bytes between position and limit; the buffer's position is
        // not advanced here.
        val result = nativeQueueInput(nativePtr, inputBuffer, inputBuffer.remaining().toLong(), presentationTimestampUs, eos)
        return result
    }

    private external fun nativeQueueInput(nativePtr: Long, javaBuffer: ByteBuffer?, bufferSize: Long, presentationTimestampUs: Long, eos: Boolean): Long

    fun availableSize(): Long {
        return nativeGetAvailableSize(nativePtr)
    }

    private external fun nativeGetAvailableSize(nativePtr: Long): Long

    fun isEnabled(): Boolean {
        return enabled.get()
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled.set(enabled)
    }

    fun flush() {
        nativeFlush(nativePtr)
    }

    private external fun nativeFlush(nativePtr: Long)

    private fun updateOutputFormatFromNative(sampleRate: Int, channelCount: Int, bytePerSample: Int) {
        // Bytes are turned into bits for the encoding lookup, so 2 bytes per sample gives 16 and
        // 16-bit PCM.
        outputFormat = AudioProcessor.AudioFormat(sampleRate,channelCount, Util.getPcmEncoding(bytePerSample * 8))
    }
}
