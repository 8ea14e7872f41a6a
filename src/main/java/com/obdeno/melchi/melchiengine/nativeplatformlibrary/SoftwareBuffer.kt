/*
 * Carries up to three pixel planes held in memory, each with its own nullable byte buffer, size,
 * row stride and pixel stride.
 */
package com.obdeno.melchi.melchiengine.nativeplatformlibrary

import java.nio.ByteBuffer

data class SoftwareBuffer(
        val buffer0: ByteBuffer?,
        val size0: Int,
        val rowStride0: Int,
        val pixelStride0: Int,
        val buffer1: ByteBuffer?,
        val size1: Int,
        val rowStride1: Int,
        val pixelStride1: Int,
        val buffer2: ByteBuffer?,
        val size2: Int,
        val rowStride2: Int,
        val pixelStride2: Int,
)
