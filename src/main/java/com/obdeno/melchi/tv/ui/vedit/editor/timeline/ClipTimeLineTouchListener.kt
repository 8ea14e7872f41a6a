/*
 * Turns raw touches on the timeline view into editor actions that are published to the rest of the
 * editor. Single-pointer events go through three steps: a scroll and fling detector that locks
 * each drag to one axis, a tap detector, and a hit test that maps touch x to timeline time and
 * touch y to the clip row or a track row. Multi-pointer events go only to a scale detector, whose
 * results flow through scaleSubject into ActionScaleTimePerPx. Each event reads a fresh editor
 * state snapshot from vmEditorState. While a clip swap is possible, touches only update the remove
 * zone and end the swap, and onTouch returns false on every path.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.timeline

import android.content.Context
import android.util.Log
import android.view.GestureDetector
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewConfiguration
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.mvrx.withState
import com.obdeno.melchi.tv.MelchiApplication
import com.obdeno.melchi.tv.model.data.veditor.Layer
import com.obdeno.melchi.tv.model.data.veditor.LayerType
import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionFling
import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionFocusLayer
import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionFocusOutLayer
import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionMoveMovingLayer
import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionRemoveClipImPossible
import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionRemoveClipPossible
import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionScaleTimePerPx
import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionScroll
import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionStartMovingLayer
import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionSwapClipEnd
import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionToggleAllMute
import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionTouchDownTimeLine
import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionTouchUpTimeLine
import com.obdeno.melchi.tv.ui.vedit.editor.timeline.lithoui.OnlyClipTimelineComponentSpec
import com.obdeno.melchi.tv.utils.extensions.convertDpToPx
import com.obdeno.melchi.tv.viewmodel.video_editor.EditorStateViewModel
import io.reactivex.subjects.PublishSubject

class ClipTimeLineTouchListener(
    val context: Context,
    val vmEditorState: EditorStateViewModel
) : View.OnTouchListener {
    /**
     * Carries (scaleFactor, isEnd) pairs from the scale detector, and the init block turns them
     * into zoom actions.
     */
    val scaleSubject: PublishSubject<Pair<Float, Boolean>> = PublishSubject.create<Pair<Float, Boolean>>()
    val hGestureDetector: GestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        // Axis lock for the current drag. Null means not yet decided; it is reset on every down
        // and set once movement passes the touch slop.
        var isVerticalScroll: Boolean? = false

        // A vertical lock sends only velocityY, while both an undecided and a horizontal lock send
        // only velocityX.
        override fun onFling(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean {
            if (isVerticalScroll != null) {
                if (isVerticalScroll!!) {
                    ActionFling(0f, velocityY).publish()
                    return true
                }
            }
            ActionFling(velocityX, 0f).publish()
            return true
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float): Boolean {
            // A single step that jumps more than 200 px in x is dropped but still reported as
            // handled.
            if (Math.abs(distanceX) > 200) return true
            // No scroll is published until the axis is decided. Horizontal is checked first and
            // needs the smaller distance, so with a slop of 8 px, x must move over 8 px while y
            // must move over 12 px.
            if (isVerticalScroll != null) {
                if (isVerticalScroll!!) {
                    // MotionEvent.obtain makes a copy, because the system recycles the event it
                    // passes in.
                    ActionScroll(0f, distanceY, MotionEvent.obtain(e2!!)).publish()
                } else {
                    ActionScroll(distanceX, 0f, MotionEvent.obtain(e2!!)).publish()
                }
           } else {
                if (Math.abs(e1!!.rawX - e2!!.rawX) > ViewConfiguration.get(context).scaledTouchSlop) {
                    this.isVerticalScroll = false
                } else if (Math.abs(e1.rawY - e2.rawY) > ViewConfiguration.get(context).scaledTouchSlop * 1.5) {
                    this.isVerticalScroll = true
                }
            }
            return true
        }

        override fun onDown(e: MotionEvent?): Boolean {
            // Returning false makes hGestureDetector report every down event as unhandled, so
            // isScroll is false for ACTION_DOWN.
            this.isVerticalScroll = null
            return false
        }
    })
    /**
     * Only reports whether an event completes a single tap; onTouch reads the tap position itself.
     */
    val clickDetector: GestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent?): Boolean {
            return true
        }
    })
    val fullScaleGestureDetector: ScaleGestureDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // Steps whose horizontal span changed by less than half the touch slop return false.
            // ScaleGestureDetector then keeps the old span as its reference, so small moves add up
            // until they pass the threshold.
            val scaled = if (Math.abs(detector.currentSpanX - detector.previousSpanX) < ViewConfiguration.get(context).scaledTouchSlop / 2f) {
                false
            } else {
                scaleSubject.onNext(Pair(detector.scaleFactor, false))
                true
            }
            return scaled
        }

        // The final factor is sent with the end flag set.
        override fun onScaleEnd(detector: ScaleGestureDetector?) {
            scaleSubject.onNext(Pair(detector!!.scaleFactor, true))
            super.onScaleEnd(detector)
        }
    })

    init {
        scaleSubject.filter {
            it.second || it.first > 1.001f || it.first < 1.001f
        }.subscribe {
            // The end flag is inverted, so the action receives true for live steps and false for
            // the closing one.
            ActionScaleTimePerPx(it.first.toDouble(), !it.second).publish()
        }
    }

    override fun onTouch(v: View, motionEvent: MotionEvent): Boolean {
        // The snapshot is taken once per event; actions published below do not update this local
        // value.
        val editorState = withState(vmEditorState) { it }

        // Multi-touch, or a pinch still in progress, goes only to the scale detector in the else
        // branch.
        if (motionEvent.pointerCount <= 1 && !fullScaleGestureDetector.isInProgress) {
            if (editorState.isSwapClipPossible) {
                // The remove zone is flagged when the sibling tagged swapContainer is laid out
                // below y 0 and its top is within 70 dp below the finger.
                val view = (v.parent as View).findViewWithTag<View>("swapContainer")
                if (view.top > 0 && view.top < motionEvent.y + context.convertDpToPx(70f)) {
                    ActionRemoveClipPossible().publish()
                } else {
                    ActionRemoveClipImPossible().publish()
                }
                if (motionEvent.action == MotionEvent.ACTION_UP) {
                    ActionSwapClipEnd().publish()
                }
                // During a swap drag there is no scrolling, tap handling or layer hit testing.
                return false
            }
            if (fullScaleGestureDetector.isInProgress) return false
            val isScroll = hGestureDetector.onTouchEvent(motionEvent)
            val minTimeLineDp = MelchiApplication.appContext.convertDpToPx(32f)
            // Touches above the clip height plus 24 dp land in the clip row; touches below it are
            // tested against the track rows.
            val isClip = OnlyClipTimelineComponentSpec.clipHeightPx + context.convertDpToPx(24f) > motionEvent.y
            val isClick = clickDetector.onTouchEvent(motionEvent)
            // Converts view x to timeline pixels: timeLineX is the scroll offset, measured from
            // the middle of the view. For example, x 500, timeLineX 1000 and viewWidth 1080 give
            // 960 px before the dp term, and multiplying by timePerPx turns that into a time.
            val clickPx = motionEvent.x + editorState.timeLineX - OnlyClipTimelineComponentSpec.viewWidth / 2 - (context.convertDpToPx(0))
            val clickTime = clickPx * editorState.timePerPx

            if (isClick) {
                // A tap within the 40 dp just before timeline position 0 toggles mute for
                // everything and skips the hit test and focus handling.
                if (-context.convertDpToPx(40) <= (motionEvent.x + editorState.timeLineX - OnlyClipTimelineComponentSpec.viewWidth / 2).toInt()
                    && (motionEvent.x + editorState.timeLineX - OnlyClipTimelineComponentSpec.viewWidth / 2).toInt() <= 0
                ) {
                    ActionToggleAllMute().publish()
                    return false
                }
                Log.d("jdoe", "clickPx ${motionEvent.x + editorState.timeLineX - OnlyClipTimelineComponentSpec.viewWidth / 2}")
            }
            var clickedLayer: Layer? = getClickableLayer(
                isClip,
                editorState.listClip,
                clickTime,
                editorState.listTrack,
                minTimeLineDp,
                editorState.timeLineY,
                motionEvent,
                editorState.timePerPx
            )
            var index = editorState.listClip.indexOfFirst { it._id == clickedLayer?._id }
            // On press over a clip, the swap list's header width becomes touch x, minus 74 dp for
            // each item up to and including the pressed one, plus 35 dp. For example, index 1 at x
            // 300 with 1 dp = 2 px gives 300 - 296 + 70 = 74.
            if (index > -1 && motionEvent.action == MotionEvent.ACTION_DOWN) {
                val rvClip = (v.parent as View).findViewWithTag<RecyclerView>("rvClip")
                val newWidth = motionEvent.x.toInt() - context.convertDpToPx(74) * (index + 1) + context.convertDpToPx(35)
                if (newWidth < 0) {
                    (rvClip.adapter as ClipTimeLineFragment.ClipSwapRvAdapter).changeHeaderWidth(newWidth)
                } else {
                    (rvClip.adapter as ClipTimeLineFragment.ClipSwapRvAdapter).changeHeaderWidth(newWidth)
                }
                rvClip.scrollToPosition(0)
            }

            // 클릭 처리
            if (isClick) {
                // A layer that is being moved takes precedence over the layer under the finger.
                clickedLayer = editorState.moveTargetLayer ?: clickedLayer
                if (isClick) {
                    if (clickedLayer == null) {
                        ActionFocusOutLayer().publish()
                    } else if (clickedLayer._id == editorState.focusLayer?._id && clickedLayer.layerType != LayerType.TransitionClip) {
                        ActionFocusOutLayer().publish()
                    } else {
                        ActionFocusLayer(clickedLayer).publish()
                    }
                } else {
                    if (clickedLayer == null || clickedLayer.isClip || clickedLayer.isClip) {
                    } else {
                        if (editorState.moveTargetLayer == null) {
                            v.isClickable = true
                            v.isHapticFeedbackEnabled = true
                            v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
                            ActionStartMovingLayer(clickedLayer).publish()
                        } else {
                            val dXDp = editorState.previewMotionEvent?.rawX?.minus(motionEvent.rawX) ?: 0f
                            ActionMoveMovingLayer(dXDp, clickedLayer, MotionEvent.obtain(motionEvent)).publish()
                        }
                    }
                }
            }

            // Down events are stamped with wall-clock time. An up event is reported only when
            // hGestureDetector did not handle it, which for up means no fling was published.
            if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                ActionTouchDownTimeLine(System.currentTimeMillis(), MotionEvent.obtain(motionEvent)).publish()
            } else if (motionEvent.action == MotionEvent.ACTION_UP) {
                if (!isScroll) {
                    ActionTouchUpTimeLine().publish()
                }
            } else if (motionEvent.action == MotionEvent.ACTION_MOVE) {
            }
        } else {
            fullScaleGestureDetector.onTouchEvent(motionEvent)
        }

        return false
    }

    /**
     * Returns the transition or clip under clickTime when the touch is in the clip row. Otherwise
     * it returns the first track whose time span covers clickTime and whose row covers the touch
     * y, or null if nothing matches.
     */
    private fun getClickableLayer(
        isClip: Boolean,
        listClip: List<Layer>,
        clickTime: Double,
        listTrack: List<Layer>,
        minTimelineDp: Int,
        timeLineY: Float,
        motionEvent: MotionEvent,
        timePerPx: Double
    ): Layer? {
        var clickedLayer: Layer?
        if (isClip) {
            // A transition's hit box is 28 dp wide, centred on the midpoint of its time span and
            // converted to time with timePerPx.
            val clickedTransition = listClip.firstOrNull {
                val transition = it.transitionLayer
                if (transition != null) {
                    ((transition.startTimelineUSec + transition.endTimelineUSec) / 2 - (context.convertDpToPx(14) * timePerPx)) <= clickTime &&
                        ((transition.startTimelineUSec + transition.endTimelineUSec) / 2 - (context.convertDpToPx(14) * timePerPx) + (context.convertDpToPx(28) * timePerPx)) >= clickTime
                } else {
                    false
                }
            }
            // A transition held by the last clip is not selectable; that case falls back to the
            // clip under clickTime.
            if (clickedTransition != null && listClip.indexOf(clickedTransition) != listClip.lastIndex) {
                clickedLayer = clickedTransition.transitionLayer
            } else {
                clickedLayer = listClip.firstOrNull { it.startTimelineUSec <= clickTime && it.endTimelineUSec >= clickTime }
            }
        } else {
            clickedLayer = null
            listTrack.forEach { layer ->
                var targetHeight = context.convertDpToPx(24f) + (layer.zIndex * minTimelineDp) + (MelchiApplication.appContext.convertDpToPx(8f) * (layer.zIndex)) + timeLineY.toInt()
                targetHeight += (OnlyClipTimelineComponentSpec.clipHeightPx + MelchiApplication.appContext.convertDpToPx(10f))

                // The first matching track in list order wins, and later matches are ignored.
                if (clickedLayer == null && layer.startTimelineUSec <= clickTime && layer.endTimelineUSec >= clickTime && targetHeight < motionEvent.y && targetHeight + minTimelineDp > motionEvent.y) {
                    clickedLayer = layer
                }
            }
        }
        return clickedLayer
    }

}
