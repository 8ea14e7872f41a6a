/*
 * Builds the editor timeline as a Litho layout and turns raw touches on it into published editor
 * actions. onCreateLayout converts layer times to pixels through timePerPx. It places the clip
 * strip and the stacked track rows with absolute positions shifted by timeLineX and timeLineY, and
 * draws a focus border with resize handles around the focused layer. calculateLayerSizeInfo gives
 * the clip and track list children each layer's pixel span and visible cell range.
 * onCreateInitialState builds a scale detector, a scroll/fling detector and a tap detector once
 * and keeps them in state, and onInterceptTouch and onTouch feed them motion events. onTouch reads
 * the touch-down time, the last scroll event and the moving layer from props, and reports gestures
 * only as Action objects.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.timeline.lithoui

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.GestureDetector
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewConfiguration
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.facebook.litho.Border
import com.facebook.litho.Column
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.InterceptTouchEvent
import com.facebook.litho.Row
import com.facebook.litho.StateValue
import com.facebook.litho.TouchEvent
import com.facebook.litho.annotations.CachedValue
import com.facebook.litho.annotations.FromEvent
import com.facebook.litho.annotations.LayoutSpec
import com.facebook.litho.annotations.OnCalculateCachedValue
import com.facebook.litho.annotations.OnCreateInitialState
import com.facebook.litho.annotations.OnCreateLayout
import com.facebook.litho.annotations.OnEvent
import com.facebook.litho.annotations.Prop
import com.facebook.litho.annotations.State
import com.facebook.litho.widget.Image
import com.facebook.litho.widget.SolidColor
import com.facebook.yoga.YogaEdge
import com.facebook.yoga.YogaPositionType
import com.obdeno.melchi.tv.MelchiApplication
import com.obdeno.melchi.tv.R
import com.obdeno.melchi.tv.model.data.veditor.Animation
import com.obdeno.melchi.tv.model.data.veditor.Layer
import com.obdeno.melchi.tv.model.data.veditor.LayerType
import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionFling
import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionFocusLayer
import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionFocusOutLayer
import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionMoveMovingLayer
import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionScaleTimePerPx
import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionScroll
import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionStartMovingLayer
import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionTouchDownTimeLine
import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionTouchUpTimeLine
import com.obdeno.melchi.tv.utils.extensions.convertDpToPx
import com.obdeno.melchi.tv.utils.extensions.getDisplaySize

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject

import java.util.UUID

import kotlin.math.abs
import kotlin.math.roundToInt
import kotlin.ranges.coerceAtLeast

/**
 * Holds only values shared by every instance; per-component data arrives as props, cached
 * drawables and the three detector states.
 */
@LayoutSpec
object TimelineRootComponentSpec {
    /**
     * Colour of the divider lines between the clip strip, the track rows and the left gutter.
     */
    private val borderColor = ColorDrawable(Color.parseColor("#343648"))
    /**
     * Computed once, from the application context, when this object is first touched, so
     * MelchiApplication.appContext must already be set by then; both layout and hit testing use it
     * as the clip strip height.
     */
    private val clipHeightPx = convertDpToPx(MelchiApplication.appContext, 52f)
    /**
     * Height of the top band in dp; most children take it as a top margin, and the hit tests add
     * it back in pixels so they match the drawn rows.
     */
    private val timelineTopDp = 27f

    // For each layer: its position and width in px, and the range of cells visible in the window
    fun calculateLayerSizeInfo(
        listLayer: List<Layer>,
        timePerPx: Double,
        windowWidth: Int,
        context: Context,
        timeLineWidth: Int,
        adjustLeft: Int
    ): Map<String, LayerSizeInfo> {
        // Simplifies to adjustLeft - windowWidth / 2, the timeline pixel at the window's left
        // edge; e.g. adjustLeft 3000 and windowWidth 1000 give left 2500 and right 3500, unless
        // right is capped by timeLineWidth.
        val left =
            timeLineWidth - (timeLineWidth - adjustLeft) - windowWidth / 2
        val right =
            (left + windowWidth).coerceAtMost(
                timeLineWidth
            )
        // Extra cells added past the visible range so a few cells beyond the window edge are
        // included as well.
        val itemPadding = 3

        val result = mutableMapOf<String, LayerSizeInfo>()
        // Layers with isClip set use the 52dp cell size and all other layers use 32dp, whatever
        // the variable names say.
        val trackCellSize = convertDpToPx(context, 52f)
        val clipCellSize = convertDpToPx(context, 32f)
        listLayer.forEach { layer ->
            val cellSizePx = if (layer.isClip) trackCellSize else clipCellSize
            // Layer start in timeline pixels; e.g. startTimelineUSec 2,000,000 at timePerPx 1000
            // gives 2000.
            val layerTimeLineWidthPx =
                (layer.startTimelineUSec / timePerPx).toInt()

            val layerWidthPx =
                ((layer.endTimelineUSec - layer.startTimelineUSec) / timePerPx).toInt()
            // One more than the whole cells that fit, so a partly filled last cell is still
            // counted; e.g. 3000 px at 100 px cells gives 31.
            val totalCount = layerWidthPx / cellSizePx + 1
            // The pair is the first cell index and an end index: skipped cells plus visible cells
            // plus padding, capped at totalCount.
            val (startIndex, drawCount) = when {
                // Taken when the layer start is left of the window or right of it; only a layer
                // that begins left of the window but reaches into it gets cells here.
                left > layerTimeLineWidthPx || right < layerTimeLineWidthPx -> {
                    if (layerTimeLineWidthPx <= left && layerTimeLineWidthPx + layerWidthPx >= left) {
                        // Whole cells that lie left of the window; e.g. left 2500, layer start
                        // 2000, cell 100 gives 5, and with right 3500 and layer end 5000 the end
                        // index is min(5 + 10 + 3, 31) = 18.
                        val skipCount = ((left - layerTimeLineWidthPx).toFloat() / cellSizePx).toInt()
                        listOf(
                            maxOf(
                                0,
                                skipCount
                            ),
                            minOf(
                                (skipCount + ((minOf(
                                    layerTimeLineWidthPx + layerWidthPx,
                                    right
                                ) - left) / cellSizePx) + itemPadding), totalCount
                            )
                        )
                    } else {
                        // Layers wholly outside the window get -1 for both values.
                        listOf(-1, -1)
                    }
                }
                else -> listOf(
                    0, minOf(((minOf(
                        right,
                        layerTimeLineWidthPx + layerWidthPx
                    ) - layerTimeLineWidthPx)) / cellSizePx + itemPadding, totalCount)
                )
            }

            // The map is keyed by layer id, so a null id throws and a duplicate id keeps only the
            // last layer; the first field gets a fresh random UUID on every call, and the width
            // gets one extra pixel.
            result[layer._id!!] = LayerSizeInfo(
                UUID.randomUUID().toString(),
                layerTimeLineWidthPx,
                layerWidthPx + 1,
                true,
                startIndex,
                drawCount
            )
        }
        return result
    }

    /**
     * Litho computes this cached value once and hands the same drawable back on later layouts; the
     * icon sits beside the track rows.
     */
    @JvmStatic
    @OnCalculateCachedValue(name = "layerImage")
    fun onCalculateLayerImage(c: ComponentContext): Drawable? {
        return c.androidContext.getDrawable(
            R.drawable.nm_sec_camera
        )
    }

    /**
     * Cached the same way as layerImage; the icon sits beside the lower edge of the track area.
     */
    @JvmStatic
    @OnCalculateCachedValue(name = "layerAudio")
    fun onCalculateLayerAudio(c: ComponentContext): Drawable? {
        return c.androidContext.getDrawable(
            R.drawable.nm_sec_audio
        )
    }

    /**
     * Runs once per component instance, so the detectors and their listeners, including the scale
     * subject below, live as long as the component state.
     */
    @OnCreateInitialState
    fun onCreateInitialState(
        c: ComponentContext,
        fullScaleGestureDetector: StateValue<ScaleGestureDetector>,
        hGestureDetector: StateValue<GestureDetector>,
        clickDetector: StateValue<GestureDetector>,
    ) {
        // Carries (scale factor, gesture ended); onScale sends false while the pinch continues and
        // onScaleEnd sends true.
        val subject: PublishSubject<Pair<Float, Boolean>> = PublishSubject.create()
        subject.observeOn(
            AndroidSchedulers.mainThread()
        ).filter {
            // Mid-gesture, a factor of exactly 1 is dropped because it would not change the zoom;
            // end events always pass so the final state is published.
            if (!it.second) {
                Log.d("dugin", "onScale4 ${it.first} ${it.first > 1f || it.first < 1f}")
                if (it.first > 1f || it.first < 1f) {
                    true
                } else {
                    false
                }
            } else true
        }.subscribe {
            // The second argument is true while the pinch is running and false for the end event.
            val action = ActionScaleTimePerPx(
                it.first.toDouble(),
                !it.second
            )
            action.publish()
        }

        // Pinch zoom detector; onInterceptTouch feeds it every event, and onTouch feeds it
        // multi-pointer events.
        fullScaleGestureDetector.set(ScaleGestureDetector(
            c.androidContext,
            object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
                override fun onScale(detector: ScaleGestureDetector): Boolean {
                    var consume = false

                    Log.d("dugin", "detector.scaleFactor ${detector.scaleFactor}")

                    // Only a horizontal span change of at least a quarter of the touch slop
                    // counts; returning false makes the detector keep measuring from the last
                    // accepted event, so small steps add up instead of being lost.
                    if (abs(
                            (detector.currentSpanX - detector.previousSpanX),
                        ) >= ((ViewConfiguration.get(c.androidContext).scaledTouchSlop) / 4f)
                    ) {
                        subject.onNext(detector.scaleFactor to false)
                        consume = true
                    }
                    return consume
                }

                // The end event is sent with the detector's last factor whether or not the final
                // step passed the span threshold.
                override fun onScaleEnd(detector: ScaleGestureDetector) {
                    subject.onNext(detector.scaleFactor to true)
                    super.onScaleEnd(detector)
                }
            },
        ))
        // Scroll and fling detector that locks each drag to one axis.
        hGestureDetector.set(GestureDetector(
            c.androidContext,
            object : GestureDetector.SimpleOnGestureListener() {
                // Null means the axis is not yet chosen, true means vertical and false means
                // horizontal; onDown resets it for each new touch.
                var isVerticalScroll: Boolean? = false

                override fun onDown(e: MotionEvent?): Boolean {
                    isVerticalScroll = null
                    // Returning false leaves the down event unconsumed, so onTouch still sees it
                    // as not handled by this detector.
                    return false
                }

                override fun onScroll(
                    e1: MotionEvent?,
                    e2: MotionEvent?,
                    distanceX: Float,
                    distanceY: Float,
                ): Boolean {
                    // Once the axis is locked, only that axis's distance is published and the
                    // other is sent as 0.
                    if (isVerticalScroll != null) {
                        if (isVerticalScroll == true) {
                            // MotionEvent.obtain makes a copy, so the action does not depend on an
                            // event the framework reuses.
                            ActionScroll(0f, distanceY, MotionEvent.obtain(e2!!)).publish()
                        } else {
                            ActionScroll(distanceX, 0f, MotionEvent.obtain(e2!!)).publish()
                        }
                    } else {
                        // Horizontal movement past the slop is checked first, so it wins when both
                        // axes pass; vertical needs 1.5 times the slop. The event that locks the
                        // axis publishes no scroll.
                        if (abs((e1!!.rawX - e2!!.rawX)) > ViewConfiguration.get(c.androidContext).scaledTouchSlop) {
                            isVerticalScroll = false
                        } else {
                            if (abs(e1.rawY - e2.rawY) > (ViewConfiguration.get(c.androidContext).scaledTouchSlop * 1.5)) {
                                isVerticalScroll = true
                            }
                        }
                    }
                    // Always true, so in onTouch a non-zero move that reaches here marks the move
                    // as handled by scrolling.
                    return true
                }

                override fun onFling(
                    e1: MotionEvent?,
                    e2: MotionEvent?,
                    velocityX: Float,
                    velocityY: Float,
                ): Boolean {
                    // A fling before any axis was locked is treated as horizontal.
                    if (isVerticalScroll != null) {
                        if (isVerticalScroll == true) {
                            ActionFling(0f, velocityY).publish()
                        } else ActionFling(velocityX, 0f).publish()
                    } else ActionFling(velocityX, 0f).publish()

                    return true
                }
            }
        ))
        // Tap detector; onTouch uses its result to tell a tap from a long press.
        clickDetector.set(GestureDetector(
            c.androidContext,
            object : GestureDetector.SimpleOnGestureListener() {
                // Returning true makes onTouchEvent report true on the up event that ends a single
                // tap.
                override fun onSingleTapUp(e: MotionEvent?): Boolean {
                    return true
                }
            }
        ))
    }

    @OnCreateLayout
    fun onCreateLayout(
        c: ComponentContext,
        @Prop listClip: List<Layer>,
        @Prop listTrack: List<Layer>,
        @Prop isTimeLineScaling: Boolean,
        @Prop(optional = true) focusLayer: Layer?,
        @Prop(optional = true) undoOrRedoState: Boolean,
        @Prop(optional = true) timeLineMicroSeconds: Long,
        @Prop(optional = true) timePerPx: Double,
        @Prop(optional = true) timeLineX: Float,
        @Prop(optional = true) timeLineY: Float,
        @Prop(optional = true) focusAnimation: Animation?,
        @Prop(optional = true) moveTargetLayer: Layer?,
        @CachedValue layerImage: Drawable,
        @CachedValue layerAudio: Drawable,
    ): Component {
        // The context is cast to Activity, so this component only works when created with an
        // Activity context.
        val displayWidth = (c.androidContext as Activity).getDisplaySize().width
        val displayHeight = (c.androidContext as Activity).getDisplaySize().height
        // Width in dp of the left gutter; 2dp is added when converted to pixels.
        val startLeft = 29f
        val startLeftPx = convertDpToPx(c.androidContext, startLeft + 2f)
        // Latest end time among clips, or 0 when there are none.
        val maxClipLength = listClip.maxByOrNull { it.endTimelineUSec }?.endTimelineUSec ?: 0L
        val maxTracLength = listTrack.maxByOrNull { it.endTimelineUSec }?.endTimelineUSec ?: 0L
        // Each list's pixel length plus half a screen, so the last layer can still reach the
        // centre; e.g. 10,000,000 usec at timePerPx 5000 with a 1080 px display gives 2000 + 540 =
        // 2540.
        val minTrackTimelineLength =
            (maxTracLength / timePerPx).roundToInt() + displayWidth / 2
        val minClipTimelineLength = (maxClipLength / timePerPx).roundToInt() + displayWidth / 2
        // The wider of the two lengths bounds the visible window in calculateLayerSizeInfo.
        val timeLineWidth =
            (minTrackTimelineLength).coerceAtLeast(minClipTimelineLength)
        // adjustLeft is -timeLineX, so timeline pixel -timeLineX is at screen centre.
        val clipInfoSizeInfo = calculateLayerSizeInfo(
            listClip,
            timePerPx,
            displayWidth,
            c.androidContext,
            timeLineWidth,
            -timeLineX.toInt()
        )
        val trackInfoSizeInfo = calculateLayerSizeInfo(
            listTrack,
            timePerPx,
            displayWidth,
            c.androidContext,
            timeLineWidth,
            -timeLineX.toInt()
        )

        // Height of the track area: 40dp per row for the highest non-audio zIndex plus one, at
        // least five rows, plus 6dp; e.g. top zIndex 2 gives 3 raised to 5, zIndex 7 gives 8, and
        // no tracks give 5.
        val trackHeight = convertDpToPx(MelchiApplication.appContext, 40f) * (listTrack.filterNot { it.layerType == LayerType.AudioTrack }
            .maxByOrNull { it.zIndex }?.zIndex?.toInt()
            ?.plus(1) ?: 0).let { if(it <= 5) 5 else it } + convertDpToPx(MelchiApplication.appContext, 6f)

        // Children are drawn in order, so later absolute children cover earlier ones: the gutter,
        // icons and top band are added last to mask scrolled content.
        return Column.create(c)
            .touchHandler(TimelineRootComponent.onTouch(c))
            .child(
                SolidColor.create(c)
                    .color(borderColor.color)
                    .positionType(YogaPositionType.ABSOLUTE)
                    .positionPx(
                        YogaEdge.TOP,
                        clipHeightPx + timeLineY.roundToInt() + convertDpToPx(
                            c.androidContext,
                            6f
                        )
                    ).widthPx(displayWidth).heightPx(convertDpToPx(c.androidContext, 1f))
                    .marginDip(YogaEdge.TOP, timelineTopDp)
                    .build()
            )
            .child(
                SolidColor.create(c).color(borderColor.color)
                    .positionType(YogaPositionType.ABSOLUTE)
                    .positionPx(YogaEdge.TOP, clipHeightPx + trackHeight + timeLineY.roundToInt())
                    .widthPx(displayWidth).heightPx(convertDpToPx(c.androidContext, 1f))
                    .marginDip(YogaEdge.TOP, timelineTopDp)
                    .build()
            )
            .child(
                Row.create(c).paddingPx(YogaEdge.LEFT, startLeftPx)
                    .heightPx(900).marginDip(YogaEdge.TOP, timelineTopDp)
                    .child(
                        Column.create(c)
                            .child(
                                Column.create(c)
                                    .child(
                                        TrackListComponent.create(c)
                                            .timePerPx(timePerPx)
                                            .focusLayer(focusLayer)
                                            .listTrack(listTrack)
                                            .mapTrackSizeInfo(trackInfoSizeInfo)
                                            .timeLineMicroSeconds(timeLineMicroSeconds)
                                            .isTimeLineScaling(isTimeLineScaling)
                                            .focusAnimation(focusAnimation)
                                            .positionType(YogaPositionType.ABSOLUTE)
                                            .positionPx(YogaEdge.LEFT, timeLineX.toInt() + (displayWidth / 2 - startLeftPx))
                                            .positionPx(
                                                YogaEdge.TOP,
                                                clipHeightPx + timeLineY.roundToInt() + convertDpToPx(
                                                    c.androidContext,
                                                    10f
                                                )
                                            ).widthPx(minTrackTimelineLength).heightPx(900)
                                            .build()
                                    )
                                    .apply {
                                        // Only a focused non-clip, non-transition layer gets the
                                        // white border and track resize handles; it must be in
                                        // listTrack, since its size info is read with a non-null
                                        // assertion.
                                        if (focusLayer != null && !focusLayer.isClip && focusLayer.layerType != LayerType.TransitionClip) {
                                            val trackInfo = trackInfoSizeInfo[focusLayer._id!!]!!
                                            val track1 = convertDpToPx(MelchiApplication.appContext, 32f)
                                            // Each track row is 32dp tall with an 8dp gap, so rows
                                            // start 40dp times zIndex down; e.g. zIndex 2 gives
                                            // 64dp + 16dp = 80dp in pixels. getClickableLayer uses
                                            // the same formula.
                                            val top = (convertDpToPx(
                                                c.androidContext,
                                                8f
                                            ) * focusLayer.zIndex).toInt()
                                            val topInset = (track1 * focusLayer.zIndex).toInt() + top
                                            // The border widens the layer by 14dp on each side to
                                            // enclose the handles; the left handle starts 14dp
                                            // before the layer, and in the right handle's offset
                                            // the two 14dp terms cancel, so it starts at the
                                            // layer's right edge.
                                            this
                                                .child(
                                                    Row.create(c)
                                                        .positionType(YogaPositionType.ABSOLUTE)
                                                        .positionPx(YogaEdge.LEFT, trackInfo.leftPx - convertDpToPx(c.androidContext, 14f) + (displayWidth / 2 - startLeftPx) + timeLineX.roundToInt())
                                                        .positionPx(
                                                            YogaEdge.TOP,
                                                            topInset + clipHeightPx + convertDpToPx(
                                                                c.androidContext,
                                                                10f
                                                            ) + timeLineY.roundToInt()
                                                        )
                                                        .widthPx(trackInfo.widthPx + convertDpToPx(c.androidContext, 28f))
                                                        .heightPx(track1)
                                                        .transitionKey("focusAnimation")
                                                        .border(
                                                            Border.create(c)
                                                                .color(YogaEdge.ALL, Color.WHITE)
                                                                .widthDip(YogaEdge.ALL, 2f)
                                                                .radiusDip(2f)
                                                                .build()
                                                        )
                                                        .build()
                                                )
                                                .child(
                                                    TrackResizeLeftComponent.create(c)
                                                        .positionType(YogaPositionType.ABSOLUTE)
                                                        .positionPx(
                                                            YogaEdge.LEFT,
                                                            (trackInfo.leftPx + (displayWidth / 2 - startLeftPx) + timeLineX.roundToInt()) - convertDpToPx(c.androidContext, 14f)
                                                        )
                                                        .positionPx(
                                                            YogaEdge.TOP,
                                                            topInset + clipHeightPx + convertDpToPx(
                                                                c.androidContext,
                                                                10f
                                                            ) + timeLineY.roundToInt()
                                                        )
                                                        .widthDip(14f)
                                                        .heightDip(32f)
                                                )
                                                .child(
                                                    TrackResizeRightComponent.create(c)
                                                        .positionType(YogaPositionType.ABSOLUTE)
                                                        .positionPx(
                                                            YogaEdge.LEFT,
                                                            (trackInfo.leftPx + convertDpToPx(c.androidContext, 14f) + (displayWidth / 2 - startLeftPx) + timeLineX.roundToInt()) - convertDpToPx(c.androidContext, 14f) + trackInfo.widthPx
                                                        )
                                                        .positionPx(
                                                            YogaEdge.TOP,
                                                            topInset + clipHeightPx + convertDpToPx(
                                                                c.androidContext,
                                                                10f
                                                            ) + timeLineY.roundToInt()
                                                        )
                                                        .widthDip(14f)
                                                        .heightDip(32f)
                                                )
                                        }
                                    }
                                    .child(
                                        SolidColor.create(c)
                                            .color(ContextCompat.getColor(c.androidContext, R.color.colorBackgroundSecond))
                                            .positionType(YogaPositionType.ABSOLUTE)
                                            .widthPx(displayWidth)
                                            .heightPx(convertDpToPx(c.androidContext, 6f) + clipHeightPx)
                                            .build()
                                    )
                                    .child(
                                        ClipListComponent.create(c)
                                            .timePerPx(timePerPx)
                                            .focusLayer(focusLayer)
                                            .listClip(listClip)
                                            .mapClipSizeInfo(clipInfoSizeInfo)
                                            .positionType(YogaPositionType.ABSOLUTE)
                                            .positionPx(
                                                YogaEdge.LEFT,
                                                (displayWidth / 2 - startLeftPx) + timeLineX.roundToInt()
                                            )
                                            .positionPx(YogaEdge.TOP, 0).widthPx(minClipTimelineLength).heightPx(clipHeightPx)
                                            .build()
                                    )
                                    .apply {
                                        // A focused clip, other than a transition, gets a coloured
                                        // border the height of the clip strip and clip resize
                                        // handles.
                                        if (focusLayer != null && focusLayer.isClip && focusLayer.layerType != LayerType.TransitionClip) {
                                            // Shadows the shared divider colour field in this
                                            // block only.
                                            val borderColor = Color.parseColor("#ff0d5f")
                                            // Width and left edge come straight from the layer
                                            // times instead of clipInfoSizeInfo; the +1 on width
                                            // matches the extra pixel LayerSizeInfo adds.
                                            val layerWidthUSecs =
                                                (focusLayer.endTimelineUSec - focusLayer.startTimelineUSec)
                                            val layerWidthPx = (layerWidthUSecs / timePerPx)
                                            val layerLeftUSecs = focusLayer.startTimelineUSec
                                            val layerLeftPx = (layerLeftUSecs / timePerPx)
                                            this
                                                .child(
                                                    Row.create(c)
                                                        .positionType(YogaPositionType.ABSOLUTE)
                                                        .widthPx((layerWidthPx).toInt() + 1)
                                                        .heightPx(convertDpToPx(c.androidContext, 52f))
                                                        .positionType(YogaPositionType.ABSOLUTE)
                                                        .positionPx(
                                                            YogaEdge.LEFT,
                                                            (layerLeftPx).toInt() + (displayWidth / 2 - startLeftPx) + timeLineX.roundToInt()
                                                        )
                                                        .positionPx(YogaEdge.TOP, 0)
                                                        .border(
                                                            Border.create(c)
                                                                .color(YogaEdge.ALL, borderColor)
                                                                .widthDip(YogaEdge.ALL, 2f)
                                                                .build()
                                                        )
                                                        .transitionKey("focusAnimation")
                                                        .build()
                                                )
                                                .child(
                                                    ClipResizeLeftComponent.create(c)
                                                        .transitionKey("focusResizeLeftAnimation")
                                                        .positionType(YogaPositionType.ABSOLUTE).apply {
                                                            // The left handle starts 14dp before the clip, with
                                                            // the same centre offset and timeLineX shift as
                                                            // ClipListComponent.
                                                            positionPx(
                                                                YogaEdge.LEFT,
                                                                ((layerLeftPx) - convertDpToPx(
                                                                    c.androidContext,
                                                                    14f
                                                                )).toInt() + (displayWidth / 2 - startLeftPx) + timeLineX.roundToInt()
                                                            )
                                                        }
                                                )
                                                .child(
                                                    ClipResizeRightComponent.create(c)
                                                        .transitionKey("focusResizeRightAnimation")
                                                        .positionType(YogaPositionType.ABSOLUTE).apply {
                                                            // The right handle starts at the clip's right edge.
                                                            positionPx(
                                                                YogaEdge.LEFT,
                                                                (((layerWidthPx) + (layerLeftPx)).toInt() + (displayWidth / 2 - startLeftPx) + timeLineX.roundToInt())
                                                            )
                                                        }
                                                )
                                        }
                                    }
                                    .build()
                            )
                            .build()
                    )
                    .build()
            )
            .child(
                SolidColor.create(c)
                    .color(ContextCompat.getColor(c.androidContext, R.color.colorBackgroundSecond))
                    .positionType(YogaPositionType.ABSOLUTE)
                    .widthPx(startLeftPx)
                    .heightPx(displayHeight)
                    .marginDip(YogaEdge.TOP, timelineTopDp)
                    .build()
            )
            .child(
                Image.create(c)
                    .drawable(layerImage)
                    .scaleType(ImageView.ScaleType.FIT_XY)
                    .positionType(YogaPositionType.ABSOLUTE)
                    .positionPx(
                        YogaEdge.TOP,
                        clipHeightPx + timeLineY.roundToInt() + convertDpToPx(
                            c.androidContext,
                            12f
                        )
                    ).marginDip(YogaEdge.TOP, timelineTopDp)
                    .build()
            )
            .child(
                Image.create(c)
                    .drawable(layerAudio)
                    .scaleType(ImageView.ScaleType.FIT_XY)
                    .positionType(YogaPositionType.ABSOLUTE)
                    .positionPx(
                        YogaEdge.TOP,
                        clipHeightPx + trackHeight + convertDpToPx(
                            c.androidContext,
                            6f
                        ) + timeLineY.toInt()
                    ).marginDip(YogaEdge.TOP, timelineTopDp)
                    .build()
            )
            .child(
                SolidColor.create(c)
                    .color(borderColor.color)
                    .positionType(YogaPositionType.ABSOLUTE)
                    .positionPx(
                        YogaEdge.TOP,
                        clipHeightPx + timeLineY.roundToInt() + convertDpToPx(
                            c.androidContext,
                            6f
                        )
                    ).marginDip(YogaEdge.TOP, timelineTopDp)
                    .widthPx(startLeftPx)
                    .heightPx(convertDpToPx(c.androidContext, 1f)).build()
            ).child(
                SolidColor.create(c).color(borderColor.color)
                    .positionType(YogaPositionType.ABSOLUTE)
                    .positionPx(YogaEdge.TOP, clipHeightPx + trackHeight + timeLineY.roundToInt())
                    .marginDip(YogaEdge.TOP, timelineTopDp)
                    .widthPx(startLeftPx)
                    .heightPx(convertDpToPx(c.androidContext, 1f)).build()
            )
            .child(
                SolidColor.create(c)
                    .color(ContextCompat.getColor(c.androidContext, R.color.colorBackgroundSecond))
                    .positionType(YogaPositionType.ABSOLUTE)
                    .widthPx(startLeftPx)
                    .heightPx(clipHeightPx)
                    .marginDip(YogaEdge.TOP, timelineTopDp)
                    .build()
            )
            .child(
                SolidColor.create(c)
                    .color(ContextCompat.getColor(c.androidContext, R.color.colorBackgroundSecond))
                    .positionType(YogaPositionType.ABSOLUTE).widthPx(displayWidth).heightDip(timelineTopDp).build()
            )
            .build()
    }

    /**
     * Every event goes to the pinch detector before the children see it, and returning true
     * intercepts the whole stream so onTouch handles it.
     */
    @OnEvent(InterceptTouchEvent::class)
    fun onInterceptTouch(
        c: ComponentContext,
        @FromEvent view: View,
        @FromEvent motionEvent: MotionEvent,
        @State fullScaleGestureDetector: ScaleGestureDetector,
        @State hScaleGestureDetector: ScaleGestureDetector,
    ): Boolean {

        fullScaleGestureDetector.onTouchEvent(motionEvent)
        Log.d(
            "dugin",
            "onTouch 7 ${fullScaleGestureDetector.isInProgress}  ${hScaleGestureDetector.isInProgress}"
        )
        return true
    }

    /**
     * Order matters: pinch handling comes first, then scrolling, then tap and long-press checks,
     * and last the touch-down and touch-up actions.
     */
    @OnEvent(TouchEvent::class)
    fun onTouch(
        c: ComponentContext,
        @FromEvent view: View,
        @FromEvent motionEvent: MotionEvent,
        @State hGestureDetector: GestureDetector,
        @State fullScaleGestureDetector: ScaleGestureDetector,
        @State clickDetector: GestureDetector,
        @Prop touchDownTime: Long?,
        @Prop touchDownMotionEvent: MotionEvent?,
        @Prop lastScrollMotionEvent: MotionEvent?,
        @Prop listClip: List<Layer>,
        @Prop listTrack: List<Layer>,
        @Prop(optional = true) timePerPx: Double,
        @Prop(optional = true) timeLineX: Float,
        @Prop(optional = true) timeLineY: Float,
        @Prop(optional = true) moveTargetLayer: Layer?
    ): Boolean {

        var isLongPress = false

        // Multi-finger events only feed the pinch detector and return false, so no scroll, tap or
        // layer move starts during a pinch.
        if (motionEvent.pointerCount > 1) {
            fullScaleGestureDetector.onTouchEvent(motionEvent)
            return false
        }
        // Single-finger events are also ignored while a pinch is still running.
        if (fullScaleGestureDetector.isInProgress) {
            return false
        }

        // The result is true only when the scroll detector handled the event; onTouch uses it to
        // decide whether a move scrolled and whether to publish touch up.
        val consumeH = hGestureDetector.onTouchEvent(motionEvent)
        // Decides whether this move is a long-press move; the labelled run lets each early check
        // leave the block and keep isLongPress false.
        if (motionEvent.action == MotionEvent.ACTION_MOVE) run move@{
            if (null == moveTargetLayer) {
                // Only movement to the left or upward of more than the touch slop since
                // lastScrollMotionEvent counts as scrolling here, since the offsets are taken as
                // last minus current.
                val offsetX =
                    lastScrollMotionEvent?.let { it.rawX - motionEvent.rawX } ?: 0f
                if (offsetX > ViewConfiguration.get(MelchiApplication.appContext).scaledTouchSlop) {
                    // horizontal long press scroll
                    isLongPress = false
                    return@move
                }
                val offsetY =
                    lastScrollMotionEvent?.let { it.rawY - motionEvent.rawY } ?: 0f
                if (offsetY > ViewConfiguration.get(MelchiApplication.appContext).scaledTouchSlop) {
                    // vertical long press scroll
                    isLongPress = false
                    return@move
                }

                if (consumeH) {
                    // scroll handled by the gesture detector
                    isLongPress = false
                    return@move
                }
            }

            // Without a moving layer, the touch must have been held longer than the long-press
            // timeout; e.g. 600 ms held against a 500 ms timeout qualifies. A null touchDownTime
            // gives 0 ms, which never does. With a moving layer every move qualifies.
            if (moveTargetLayer == null && (System.currentTimeMillis() - (touchDownTime
                    ?: System.currentTimeMillis())) <= ViewConfiguration.getLongPressTimeout()
            ) {
            } else {
                // move layer
                Log.d("dugin", "LongPressMove")
                isLongPress = true
            }
        }
        // Fed every event so it can see the down and up of a tap.
        val clickConsume = clickDetector.onTouchEvent(motionEvent)

        // Time in usec under the finger: pixels right of screen centre, less timeLineX, times
        // timePerPx; e.g. width 1080, timeLineX -2000, x 700 gives 2160 px, and at timePerPx 1000
        // that is 2,160,000.
        val d = ((motionEvent.x - timeLineX) - ((c.androidContext as Activity).getDisplaySize().width / 2)) * timePerPx
        Log.d("dugin", "clickConsume $clickConsume")

        if (clickConsume || isLongPress) {
            val trackHeight = convertDpToPx(MelchiApplication.appContext, 32f)
            // A touch above the clip strip's bottom edge, counting the top band, hits clips;
            // anything lower hits tracks.
            val isClip =
                (clipHeightPx + (convertDpToPx(
                    c.androidContext,
                    timelineTopDp
                ))) > (motionEvent.y)
            // While a layer is being moved it stays the target, so the finger can leave its row
            // without losing it.
            val clickedLayer =
                moveTargetLayer ?: getClickableLayer(
                    c,
                    isClip,
                    listClip,
                    d,
                    listTrack,
                    trackHeight,
                    timeLineY,
                    motionEvent,
                    timePerPx
                )

            // A tap focuses the hit layer, or clears focus when nothing was hit.
            if (clickConsume) {
                if (null == clickedLayer) {
                    ActionFocusOutLayer().publish()
                } else {
                    ActionFocusLayer(clickedLayer).publish()
                }
            } else if (null != clickedLayer && !clickedLayer.isClip) {
                if (null == moveTargetLayer) {
                    // Haptic feedback marks the start of a move; FLAG_IGNORE_GLOBAL_SETTING asks
                    // for it even when the system setting is off.
                    view.run {
                        isClickable = true
                        isHapticFeedbackEnabled = true
                        performHapticFeedback(
                            HapticFeedbackConstants.VIRTUAL_KEY,
                            HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                        )
                    }
                    ActionStartMovingLayer(clickedLayer).publish()
                } else {
                    // Horizontal distance since the last scroll event, positive when the finger
                    // moved left, or 0 when there is none.
                    val offset =
                        lastScrollMotionEvent?.let { it.rawX - motionEvent.rawX } ?: 0f
                    Log.d(
                        "dugin",
                        "lastScrollMotionEvent ${lastScrollMotionEvent?.rawX} ${motionEvent.rawX}}"
                    )
                    ActionMoveMovingLayer(
                        offset,
                        clickedLayer,
                        MotionEvent.obtain(motionEvent)
                    ).publish()
                }
            }
        }

        // The down action carries a copied event and the current time.
        if (motionEvent.action == MotionEvent.ACTION_DOWN) {
            ActionTouchDownTimeLine(System.currentTimeMillis(), MotionEvent.obtain(motionEvent)).publish()
        } else if (motionEvent.action == MotionEvent.ACTION_UP && !consumeH) {
            ActionTouchUpTimeLine().publish()
        } else if (motionEvent.action == MotionEvent.ACTION_MOVE && !consumeH && !isLongPress) {
            Log.d(
                "dugin",
                "MotionEvent.ACTION_MOVE ${motionEvent.rawX} "
            )
        }
        // Always true for single-finger events, so this component keeps receiving the rest of the
        // gesture.
        return true
    }

    /**
     * Hit-tests the touch at clickTime, in usec, against the clip strip or the track rows,
     * returning the first match or null.
     */
    private fun getClickableLayer(
        c: ComponentContext,
        isClip: Boolean,
        listClip: List<Layer>,
        clickTime: Double,
        listTrack: List<Layer>,
        trackHeight: Int,
        timeLineY: Float,
        motionEvent: MotionEvent,
        timePerPx: Double
    ): Layer? {
        return when {
            isClip -> {
                // The first pass looks for a transition handle, a window 28dp wide in time centred
                // on the transition's midpoint; e.g. a transition at 1,000,000 to 2,000,000 with
                // 14dp at 28 px and timePerPx 1000 accepts 1,472,000 to 1,528,000.
                listClip.find {
                    if(null == it.transitionLayer) return@find false
                    val x =
                        (((it.transitionLayer!!.startTimelineUSec + it.transitionLayer!!.endTimelineUSec) / 2).toDouble() - (convertDpToPx(
                            c.androidContext,
                            14
                        ) * timePerPx))

                    (x) <= clickTime && x + convertDpToPx(
                        c.androidContext,
                        28
                    ) * timePerPx >= clickTime
                }.let {
                    // A match on the last clip is ignored; otherwise the transition layer is
                    // returned instead of the clip.
                    if (it != null && listClip.indexOf(it) != listClip.lastIndex) return@let it.transitionLayer
                    // If no handle matched, the first clip whose range contains clickTime wins;
                    // both ends count, so a time on a shared edge picks the earlier clip in the
                    // list.
                    listClip.find { layer -> layer.startTimelineUSec <= clickTime && layer.endTimelineUSec >= clickTime }
                }
            }
            else -> {
                listTrack.find {
                    // Same row top as the drawn focus border: top band, zIndex times 40dp,
                    // vertical scroll, clip strip height and the 10dp offset.
                    val topInset = convertDpToPx(
                        c.androidContext,
                        timelineTopDp
                    ) + trackHeight * it.zIndex + (convertDpToPx(
                        MelchiApplication.appContext,
                        8f
                    ) * it.zIndex) + timeLineY.toInt() + clipHeightPx + convertDpToPx(
                        MelchiApplication.appContext,
                        10f
                    )

                    // The touch must fall inside the track's time range and strictly inside its
                    // 32dp row; touches in the 8dp gap between rows hit nothing.
                    it.startTimelineUSec <= clickTime && it.endTimelineUSec >= clickTime
                            && (topInset < (motionEvent.y))
                            && (topInset + trackHeight > (motionEvent.y))
                }
            }
        }
    }
}
