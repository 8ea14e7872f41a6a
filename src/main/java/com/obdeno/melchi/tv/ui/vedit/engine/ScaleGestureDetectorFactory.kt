/*
 * Builds a ScaleGestureDetector whose listener turns pinch gestures into ActionPinchZoomInPreview
 * events. onScaleBegin stores the starting span and focus point, onScale compares the current span
 * with that start to compute a zoom factor, and onScaleEnd clears the stored values.
 */
package com.obdeno.melchi.tv.ui.vedit.engine

import android.view.ScaleGestureDetector
import android.view.ViewConfiguration

import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionPinchZoomInPreview

import kotlin.math.abs

internal class ScaleGestureDetectorFactory(private val fragment: VideoEngineFragment) : () -> ScaleGestureDetector {
    override fun invoke() =
        ScaleGestureDetector(
            fragment.context,
            object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
                // Null outside a gesture; set in onScaleBegin and cleared in onScaleEnd.
                var beginSpan: Float? = null
                var beginX: Float? = null
                var beginY: Float? = null

                override fun onScale(detector: ScaleGestureDetector): Boolean {
                    // Span changes below half the touch slop are not treated as a pinch
                    if (abs(detector.currentSpan - detector.previousSpan) <
                        ViewConfiguration.get(fragment.context).scaledTouchSlop / 2.0f
                    ) return false
                    if (abs(detector.currentSpan - detector.previousSpanY) <
                        ViewConfiguration.get(fragment.context).scaledTouchSlop / 2.0f
                    ) return false
                    beginSpan?.let { it ->
                        val drag = (detector.currentSpan > it)
                        // The factor is one minus the relative change from the start span,
                        // mirrored above 1 when the span grew. For example, with a start of 200, a
                        // current span of 250 gives 1.25 and 150 gives 0.75. A start span that is
                        // not positive gives 1.
                        val scaleFactor = (1f - abs(1f - detector.currentSpan / it)).run {
                            when {
                                it <= 0 -> 1f
                                drag -> 1f + abs(this - 1f)
                                else -> 1f - abs(this - 1f)
                            }
                        }
                        ActionPinchZoomInPreview(
                            scaleFactor,
                            beginX!!,
                            beginY!!
                        ).publish()
                    }
                    // Returning true marks the event as handled, while the early false returns
                    // keep previousSpan from advancing, so small moves add up.
                    return true
                }

                override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
                    beginSpan = detector.currentSpan
                    beginX = detector.focusX
                    beginY = detector.focusY
                    return super.onScaleBegin(detector)
                }

                override fun onScaleEnd(detector: ScaleGestureDetector) {
                    beginSpan = null
                    beginX = null
                    beginY = null
                }
            }
        )
}
