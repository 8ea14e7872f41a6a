/*
 * Chooses video rendering paths from the device SDK level, the build-time API level and whether
 * the instance encodes.
 */
package com.obdeno.melchi.melchiengine.nativeplatformlibrary

import android.os.Build
import com.obdeno.melchi.melchiengine.BuildConfig
import java.util.concurrent.atomic.AtomicBoolean

class MediaUtils(encodingMode: Boolean, synchronousMode: Boolean) {
    val encodingMode:Boolean
    val synchronousMode:Boolean
    /**
     * Both flags start true and can be changed at runtime from any thread.
     */
    val isVideoHardwareCodec = AtomicBoolean(true)
    val forceVideoRender = AtomicBoolean(true)

    fun useNonFrameDropMode() : Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && availableHardwareBuffer()
    }

    fun isHWRendering() : Boolean {
        return canAvoidFrameDrop() && isVideoHardwareCodec.get()
    }

    fun useImageReader(): Boolean {
        // An ImageReader is used whenever hardware buffers are available, or when hardware
        // rendering is off.
        return availableHardwareBuffer() || !isHWRendering();
    }

    private fun canAvoidFrameDrop() : Boolean {
        // Below Q this holds only when not encoding.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || !encodingMode
    }

    companion object {
        fun availableHardwareBuffer(): Boolean {
            return BuildConfig.melchiEngineAPILevel >= 28
        }
    }

    init {
        this.encodingMode = encodingMode
        this.synchronousMode = synchronousMode
    }
}
