/*
 * Describes one video frame: its crop edges, rotation, color standard, current and next
 * timestamps, end-of-stream flag and texture size.
 */
package com.obdeno.melchi.melchiengine.nativeplatformlibrary

import android.hardware.HardwareBuffer
import android.media.Image

/**
 * All three pixel sources default to null, so a caller sets only the one holding the data, and
 * nothing here enforces that exactly one is set.
 */
data class VideoFrame(
        val cropLeft: Int,
        val cropTop: Int,
        val cropRight: Int,
        val cropBottom: Int,
        val rotationDegree: Int,
        val colorStandard: Int,

        val presentationTimestamp: Long,
        val nextPresentationTimestamp: Long,
        val isEndOfStream: Boolean,

        //--  Textures properties. --//

        val textureID: Int,
        val textureWidth: Int,
        val textureHeight: Int,

        /* -- Frame can be one of -- */

        val hardwareBuffer: HardwareBuffer? = null,
        val hardwareBufferImage: Image? = null,
        val softwareBuffer: SoftwareBuffer? = null,
)
