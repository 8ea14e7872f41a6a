/*
 * Snapshot of video rendering progress; defaults mean nothing rendered or pending yet.
 */
package com.obdeno.melchi.melchiengine.nativeplatformlibrary

data class ProcessedVideoData(
        val previousReleaseTimeNs: Long = Long.MIN_VALUE,
        val presentationTimeUs: Long = Long.MAX_VALUE,
        val isLastBuffer: Boolean = false,
        val nextPresentationTimeUs: Long = Long.MIN_VALUE
)
