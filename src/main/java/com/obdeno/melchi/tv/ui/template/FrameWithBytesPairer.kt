/*
 * Combines a frame number with the engine's reply bytes into the pair that EncodeFrameAction
 * consumes.
 */
package com.obdeno.melchi.tv.ui.template

import io.reactivex.functions.BiFunction

internal object FrameWithBytesPairer : BiFunction<Int, ByteArray, Pair<Int, ByteArray>> {
  override fun apply(frameNumber: Int, bytes: ByteArray): Pair<Int, ByteArray> {
    return Pair(frameNumber, bytes)
  }
}
