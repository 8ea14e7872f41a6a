package com.obdeno.melchi.tv

import android.graphics.Bitmap
import java.nio.ByteBuffer

/**
 * Robolectric's native graphics fills its JNI class cache (java.nio buffers, FileDescriptor) on first use. Doing that on
 * the test thread keeps it off the app's worker threads, where it has aborted the JVM ("Class not found: java/nio/...").
 */
fun warmUpNativeGraphics() = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4))
