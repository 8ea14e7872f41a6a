/*
 * Builds the Litho layout for a video editor timeline that shows only the clip row and its track
 * lines under a fixed centre playhead, with a time readout on top. From the clip and track lists,
 * timePerPx (microseconds per pixel) and the scroll offset timeLineX, onCreateLayout works out
 * pixel widths and asks calculateLayerSizeInfo for each layer's offset, width and visible
 * thumbnail range. It hands these maps to ClipListComponent and TrackLineComponent. It then stacks
 * absolute overlays on the scrolled timeline origin: a focus border, resize handles and, while
 * resizingLayer is set, time-delta labels. The timeline origin shifts with timeLineX, while the
 * playhead line and the time readout stay fixed on screen.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.timeline.lithoui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import com.facebook.litho.Border
import com.facebook.litho.Column
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.Row
import com.facebook.litho.annotations.LayoutSpec
import com.facebook.litho.annotations.OnCalculateCachedValue
import com.facebook.litho.annotations.OnCreateLayout
import com.facebook.litho.annotations.Prop
import com.facebook.litho.widget.Card
import com.facebook.litho.widget.Image
import com.facebook.litho.widget.SolidColor
import com.facebook.litho.widget.Text
import com.facebook.litho.widget.TextAlignment
import com.facebook.yoga.YogaAlign
import com.facebook.yoga.YogaEdge
import com.facebook.yoga.YogaJustify
import com.facebook.yoga.YogaPositionType
import com.obdeno.melchi.tv.MelchiApplication
import com.obdeno.melchi.tv.R
import com.obdeno.melchi.tv.model.data.veditor.Layer
import com.obdeno.melchi.tv.model.data.veditor.LayerType
import com.obdeno.melchi.tv.utils.extensions.convertDpToPx
import com.obdeno.melchi.tv.utils.extensions.getDisplaySize
import com.obdeno.melchi.tv.utils.extensions.getFormatPepleKnowTime
import com.obdeno.melchi.tv.utils.extensions.getFormatTimeUsec
import com.obdeno.melchi.tv.viewmodel.video_editor.state.isAllMute
import kotlin.math.roundToInt

@LayoutSpec
object OnlyClipTimelineComponentSpec {

    // Declared before clipHeightPx: Kotlin refuses the forward reference in an initializer even to a const.
    const val clipHeightDp = 48f
    /**
     * Reads appContext once, when the object is first touched, so the pixel height follows the
     * density at that moment. It is the side of a clip thumbnail square and the height of the
     * focus border.
     */
    val clipHeightPx = convertDpToPx(MelchiApplication.appContext, clipHeightDp)
    /**
     * Computed lazily on first access and reused afterwards, so it keeps whatever display width
     * getDisplaySize reported then. Half of it is the playhead's x position, where timeline time
     * zero sits when timeLineX is 0.
     */
    val viewWidth by lazy {
        // Subtracting 0dp converts to 0px, so the value equals the display width.
        getDisplaySize(MelchiApplication.appContext).width - convertDpToPx(
            MelchiApplication.appContext,
            0
        )
    }
    /**
     * The time readout row is this tall, and the clip list and focus border take it as a top
     * margin, so clips start just below the readout.
     */
    const val timelineTopDp = 24f

    /**
     * Litho caches this result under "layerImage" and does not reload the drawable on every layout
     * pass.
     */
    @OnCalculateCachedValue(name = "layerImage")
    @JvmStatic
    fun onCalculateLayerImage(c: ComponentContext): Drawable? {
        // Context.getDrawable can return null, hence the nullable return type.
        return c.androidContext.getDrawable(R.drawable.nm_sec_camera)
    }

    @OnCalculateCachedValue(name = "layerAudio")
    @JvmStatic
    fun onCalculateLayerAudio(c: ComponentContext): Drawable? {
        // Same caching as layerImage, stored under "layerAudio".
        return c.androidContext.getDrawable(R.drawable.nm_sec_audio)
    }

    /**
     * Rebuilds the whole tree on each prop change. The optional timePerPx defaults to 0.0 when not
     * set. Every pixel conversion here divides by it, so callers must pass a positive value for
     * the widths to be finite.
     */
    @OnCreateLayout
    fun onCreateLayout(
        c: ComponentContext,
        @Prop listClip: List<Layer>,
        @Prop listTrack: List<Layer>,
        @Prop(optional = true) focusLayer: Layer?,
        @Prop(optional = true) undoOrRedoState: Boolean,
        @Prop(optional = true) timePerPx: Double,
        @Prop(optional = true) timeLineX: Float,
        @Prop(optional = true) timeLineMicroSeconds: Long,
        @Prop(optional = true) resizingLayer: Layer?
    ): Component {
        // Zero dp, so each "- globalPadding" below subtracts 0 px and the row's left padding is 0.
        val globalPadding = convertDpToPx(c.androidContext, 0)
        // Picks the clip that ends latest, whatever its place in the list. An empty list gives
        // null.
        val lastVideo = listClip.maxByOrNull { it.endTimelineUSec }
        // Still in microseconds; it is divided by timePerPx below. An empty clip list gives 0.
        val videoWidth = lastVideo?.endTimelineUSec ?: 0L
        // Same rule as for clips: the track that ends latest, or null when listTrack is empty.
        val lastTrack = listTrack.maxByOrNull { it.endTimelineUSec }
        // Track content length in px plus half a screen, so the content can scroll until its end
        // reaches the centre playhead. Example: end 10,000,000 µs at 10,000 µs/px gives 1000 px,
        // plus 540 for a 1080 px screen, so 1540.
        val trackWidth = ((lastTrack?.endTimelineUSec ?: 0L) / timePerPx).roundToInt()+ viewWidth/2
        // Same formula for clips. This width, not maxWidth, is what ClipListComponent and
        // TrackLineComponent receive as widthPx.
        val clipTimelineWidth = ((videoWidth) / timePerPx).roundToInt()+ viewWidth/2
        // The longer of the two lengths. It is used only as the timeline width bound in both
        // size-info calculations.
        val maxWidth = trackWidth.coerceAtLeast(clipTimelineWidth)
        // The scrolled containers sit at viewWidth/2 + timeLineX, so the negated offset is how
        // many timeline px have moved left past the playhead. Example: timeLineX = -300 gives 300.
        val leftGapSize = -timeLineX.toInt()
        // Clip sizes come from this file's calculateLayerSizeInfo. It uses clipHeightPx squares
        // for clip layers.
        val mapClipSizeInfo = calculateLayerSizeInfo(listClip, timePerPx, viewWidth, c.androidContext, maxWidth, leftGapSize)
        // Tracks use TimelineRootComponentSpec's calculateLayerSizeInfo with the same arguments,
        // so both maps are built from the same maxWidth and leftGapSize.
        val mapTrackSizeInfo = TimelineRootComponentSpec.calculateLayerSizeInfo(listTrack, timePerPx, viewWidth, c.androidContext, maxWidth, leftGapSize)
        // The inner row's children are all absolutely placed and overlap. In order they are: the
        // clip area, the fixed time readout, the track lines, the resize handles, the fixed 1dp
        // white playhead at viewWidth/2 - 1, and the resize labels. The scrolled children share
        // the left offset viewWidth/2 - globalPadding + round(timeLineX). Example: viewWidth 1080
        // and timeLineX -300 give 240, so timeline px 300 lies under the playhead at 540.
        return Column.create(c)
            .child(
                Row.create(c)
                    .paddingPx(YogaEdge.LEFT, globalPadding)
                    .child(
                        Row.create(c)
                            .positionType(YogaPositionType.ABSOLUTE)
                            .positionPx(YogaEdge.LEFT, ((viewWidth / 2) - globalPadding + timeLineX.roundToInt()))
                            .child(
                                Row.create(c)
                                    .child(
                                        TimeTextStatusComponent.create(c)
                                            .timePerPx(timePerPx)
                                            .listClip(listClip)
                                            .timeLineX(-timeLineX)
                                            .positionType(YogaPositionType.ABSOLUTE)
                                    )
                                    .child(
                                        ClipListComponent.create(c)
                                            .timePerPx(timePerPx)
                                            .focusLayer(focusLayer)
                                            .listClip(listClip)
                                            .mapClipSizeInfo(mapClipSizeInfo)
                                            .positionType(YogaPositionType.ABSOLUTE)
                                            .widthPx(clipTimelineWidth)
                                            .marginDip(YogaEdge.TOP, timelineTopDp)
                                    )
                                    .child(
                                        Image.create(c)
                                            .positionType(YogaPositionType.ABSOLUTE)
                                            .positionDip(YogaEdge.LEFT, -40f)
                                            .marginDip(YogaEdge.TOP, 32f)
                                            .widthDip(32f).heightDip(32f)
                                            .drawableRes(
                                                if (listClip.isAllMute()) {
                                                    // Shown when listClip.isAllMute() is true. The icon
                                                    // is placed 40dp left of the timeline origin inside
                                                    // the scrolled row, so it moves with the clips.
                                                    R.drawable.icon_large_mute
                                                } else {
                                                    // Any other result of isAllMute() shows the unmute
                                                    // icon at the same spot.
                                                    R.drawable.icon_large_unmute
                                                }
                                            )
                                    ).apply {
                                        // The apply block adds the focus border to the clip-area
                                        // row only when a layer is focused. With no focus, the row
                                        // holds only its three fixed children.
                                        if (focusLayer != null) {
                                            // Only clip layers that are not TransitionClip get the
                                            // border. Track layers (isClip false) and transitions
                                            // are skipped here, and the resize handles use the
                                            // same test.
                                            if (focusLayer.isClip && focusLayer.layerType != LayerType.TransitionClip) {
                                                // colorSecondary is also the background of the
                                                // resize labels, so focus and resize cues match.
                                                val borderColor = c.getColor(R.color.colorSecondary)
                                                // The border uses the same truncated start/timePerPx
                                                // left and duration/timePerPx + 1 width as
                                                // LayerSizeInfo, so it lines up with the drawn clip.
                                                // Example: start 2,000,000 µs, end 5,000,000 µs at
                                                // 10,000 µs/px gives left 200 and width 301. Top 0
                                                // plus the timelineTopDp margin puts it on the clip
                                                // row.
                                                this.child(
                                                    Row.create(c)
                                                        .positionType(YogaPositionType.ABSOLUTE)
                                                        .widthPx((((focusLayer.endTimelineUSec - focusLayer.startTimelineUSec) / timePerPx).toInt()) + 1)
                                                        .heightPx(clipHeightPx)
                                                        .positionType(YogaPositionType.ABSOLUTE)
                                                        .positionPx(
                                                            YogaEdge.TOP,
                                                            0
                                                        )
                                                        .positionPx(
                                                            YogaEdge.LEFT,
                                                            (focusLayer.startTimelineUSec / timePerPx).toInt()
                                                        )
                                                        .border(
                                                            Border.create(c)
                                                                .widthDip(YogaEdge.ALL, 2f)
                                                                .color(YogaEdge.ALL, borderColor)
                                                                .radiusDip(3f)
                                                                .build()
                                                        )
                                                        .marginDip(YogaEdge.TOP, timelineTopDp)
                                                )
                                            }
                                        }
                                    }
                            )
                    )
                    .child(
                        Row.create(c)
                            .alignItems(YogaAlign.CENTER)
                            .justifyContent(YogaJustify.CENTER)
                            .heightDip(timelineTopDp)
                            .widthPercent(100f)
                            .positionType(YogaPositionType.ABSOLUTE)
                            .child(
                                Row.create(c)
                                    .background(
                                        c.androidContext.getDrawable(R.drawable.time_bg_gradient)
                                    )
                                    .child(
                                        Text.create(c)
                                            .text(timeLineMicroSeconds.getFormatPepleKnowTime())
                                            .textColor(Color.parseColor("#ffb900"))
                                            .textSizeDip(11f)
                                            .alignment(TextAlignment.CENTER)
                                            .alignSelf(YogaAlign.CENTER)
                                            .paddingDip(YogaEdge.TOP, 5f)
                                            .heightDip(24f)
                                            .widthDip(42f)
                                            .marginDip(YogaEdge.LEFT, 11f)
                                    )
                                    .child(
                                        SolidColor.create(c)
                                            .heightDip(24f)
                                            .widthDip(13f)
                                            .color(Color.BLACK)
                                    )
                                    .child(
                                        Text.create(c)
                                            .text(
                                                listClip.lastOrNull()?.endTimelineUSec?.getFormatPepleKnowTime() ?: ""
                                            )
                                            .textColor(Color.parseColor("#afb7c6"))
                                            .textSizeDip(11f).alignment(TextAlignment.CENTER)
                                            .alignSelf(YogaAlign.CENTER)
                                            .paddingDip(YogaEdge.TOP, 5f)
                                            .heightDip(24f)
                                            .widthDip(42f)
                                            .marginDip(YogaEdge.RIGHT, 11f)
                                    )
                            )
                    )
                    .child(
                        TrackLineComponent.create(c)
                            .focusLayer(focusLayer)
                            .widthPx(clipTimelineWidth)
                            .positionType(YogaPositionType.ABSOLUTE)
                            .listTrack(listTrack)
                            .mapTrackSizeInfo(mapTrackSizeInfo)
                            .positionPx(
                                YogaEdge.LEFT,
                                ((viewWidth / 2) - globalPadding + timeLineX.roundToInt())
                            )
                            .maxSize(
                                mapClipSizeInfo.values.maxOfOrNull {
                                    // Uses the clip that ends furthest right, whatever its
                                    // position in listClip. An empty listClip gives 0.
                                    it.leftPx + it.widthPx
                                } ?: 0
                            )
                    )
                    .child(
                        Row.create(c)
                            .positionType(YogaPositionType.ABSOLUTE)
                            .positionPx(
                                YogaEdge.LEFT,
                                ((viewWidth / 2) - globalPadding + timeLineX.roundToInt())
                            )
                            .child(
                                Row.create(c).apply {
                                    // Handles live in their own row at the shared timeline origin,
                                    // so they scroll with the clips. Nothing is added without a
                                    // focused layer.
                                    if (focusLayer != null) {
                                        // Same clip-only, non-transition rule as the focus border.
                                        if (focusLayer.isClip && focusLayer.layerType != LayerType.TransitionClip) {
                                            // The left handle sits at the clip's start px. The
                                            // right handle sits at the clip's end px less 10dp.
                                            // Its end px is the duration and start added as
                                            // doubles before truncation, so it can be 1 px off the
                                            // border's right edge. Example: end at 500 px and
                                            // density 2 give 480.
                                            this.child(
                                                ClipResizeLeftComponent.create(c)
                                                    .positionType(YogaPositionType.ABSOLUTE)
                                                    .positionPx(
                                                        YogaEdge.LEFT,
                                                        (focusLayer.startTimelineUSec / timePerPx).toInt()
                                                    )
                                            )
                                                .child(
                                                    ClipResizeRightComponent.create(c)
                                                        .positionType(YogaPositionType.ABSOLUTE)
                                                        .positionPx(
                                                            YogaEdge.LEFT,
                                                            (((focusLayer.endTimelineUSec - focusLayer.startTimelineUSec) / timePerPx)
                                                                    + (focusLayer.startTimelineUSec / timePerPx)).toInt() - convertDpToPx(c.androidContext, 10f)
                                                        )
                                                )
                                        }
                                    }
                                }
                            )
                    )
                    .child(
                        SolidColor.create(c)
                            .positionType(YogaPositionType.ABSOLUTE)
                            .heightDip(72f)
                            .widthDip(1f)
                            .positionPx(YogaEdge.LEFT, viewWidth / 2 - 1)
                            .color(Color.WHITE)
                    )
                    .child(
                        Row.create(c)
                            .positionType(YogaPositionType.ABSOLUTE)
                            .positionPx(
                                YogaEdge.LEFT,
                                ((viewWidth / 2) - globalPadding + timeLineX.roundToInt())
                            )
                            .child(
                                Column.create(c).apply {
                                    // Labels appear only while both focusLayer and resizingLayer
                                    // are non-null. The two checks are independent, so both labels
                                    // can show at once.
                                    if (focusLayer != null) {
                                        // A changed startContentUSec between the resizing copy and
                                        // the focused layer marks a start-edge trim, which puts
                                        // the label at the clip's left edge.
                                        if (resizingLayer != null && resizingLayer.startContentUSec != focusLayer.startContentUSec) {
                                            // The label shows the focused layer's endTimelineUSec
                                            // minus the resizing layer's, formatted by
                                            // getFormatTimeUsec. Example: 5,000,000 - 4,200,000
                                            // gives 800,000 µs. It goes negative when the resizing
                                            // end is later.
                                            val arrowText =
                                                (focusLayer.endTimelineUSec - resizingLayer.endTimelineUSec).getFormatTimeUsec()
                                            // Same colour as the focus border.
                                            val colorBG = c.getColor(R.color.colorSecondary)
                                            // The card is 43x17dp, 5dp from the top, 14dp left of
                                            // the clip's start px. The arrow image sits just below
                                            // it at 17dp from the top and 17.5dp right of the
                                            // card's left edge.
                                            this.child(
                                                Card.create(c)
                                                    .positionType(YogaPositionType.ABSOLUTE)
                                                    .positionPx(
                                                        YogaEdge.LEFT,
                                                        (focusLayer.startTimelineUSec / timePerPx).toInt() - convertDpToPx(
                                                            c.androidContext,
                                                            14f
                                                        )
                                                    )
                                                    .positionDip(YogaEdge.TOP, 5f)
                                                    .clippingColor(Color.BLACK)
                                                    .cornerRadiusDip(2f)
                                                    .widthDip(43f)
                                                    .heightDip(17f)
                                                    .content(
                                                        Text.create(c).text(arrowText)
                                                            .textSizeDip(10f).textColor(
                                                                Color.parseColor("#232430")
                                                            )
                                                            .alignment(TextAlignment.CENTER)
                                                            .backgroundColor(colorBG)
                                                    )
                                            )
                                                .child(
                                                    Image.create(c)
                                                        .drawableRes(R.drawable.clip_resize_arrow)
                                                        .positionDip(YogaEdge.TOP, 17f)
                                                        .positionPx(
                                                            YogaEdge.LEFT,
                                                            ((focusLayer.startTimelineUSec / timePerPx).toInt() - convertDpToPx(
                                                                c.androidContext,
                                                                14f
                                                            )).plus(
                                                                convertDpToPx(
                                                                    c.androidContext,
                                                                    17.5f
                                                                )
                                                            )
                                                        )
                                                )
                                        }
                                        // A changed endContentUSec marks an end-edge trim. This
                                        // label is anchored to the clip's end px instead.
                                        if (resizingLayer != null && resizingLayer.endContentUSec != focusLayer.endContentUSec) {
                                            // Same colour as the start label.
                                            val colorBG = c.getColor(R.color.colorSecondary)
                                            // The text uses the same end-time difference as the
                                            // start label, so when both show they read the same.
                                            val arrowText =
                                                (focusLayer.endTimelineUSec - resizingLayer.endTimelineUSec).getFormatTimeUsec()
                                            // The card sits 28dp left of the clip's end px, so it
                                            // stays over the clip near its right edge. The 8x3dp
                                            // arrow is again offset 17.5dp right of the card's
                                            // left edge.
                                            this.child(
                                                Card.create(c)
                                                    .positionType(YogaPositionType.ABSOLUTE)
                                                    .positionPx(
                                                        YogaEdge.LEFT,
                                                        (((focusLayer.endTimelineUSec - focusLayer.startTimelineUSec) / timePerPx)
                                                                + (focusLayer.startTimelineUSec / timePerPx)).toInt() - convertDpToPx(
                                                            c.androidContext,
                                                            28f
                                                        )
                                                    )
                                                    .positionDip(YogaEdge.TOP, 5f)
                                                    .clippingColor(Color.BLACK)
                                                    .cornerRadiusDip(2f)
                                                    .widthDip(43f)
                                                    .heightDip(17f)
                                                    .alignSelf(YogaAlign.CENTER)
                                                    .content(
                                                        Text.create(c).text(arrowText)
                                                            .textSizeDip(10f).textColor(
                                                                Color.parseColor("#232430")
                                                            )
                                                            .backgroundColor(colorBG)
                                                            .alignment(
                                                                TextAlignment.CENTER
                                                            )
                                                    )
                                            )
                                                .child(
                                                    Image.create(c)
                                                        .drawableRes(R.drawable.clip_resize_arrow)
                                                        .positionDip(YogaEdge.TOP, 17f)
                                                        .widthDip(8f)
                                                        .heightDip(3f)
                                                        .positionPx(
                                                            YogaEdge.LEFT,
                                                            ((((focusLayer.endTimelineUSec - focusLayer.startTimelineUSec) / timePerPx)
                                                                    + (focusLayer.startTimelineUSec / timePerPx)).toInt() - convertDpToPx(
                                                                c.androidContext,
                                                                28f
                                                            ))
                                                                .plus(
                                                                    convertDpToPx(
                                                                        c.androidContext,
                                                                        17.5f
                                                                    )
                                                                )
                                                        )
                                                )
                                        }
                                    }
                                }
                            )
                    )
            )
            .build()
    }

    // Computes each layer's left offset and width in px, plus the range of thumbnail squares
    // that fall inside the currently visible window.
    private fun calculateLayerSizeInfo(
        listLayer: List<Layer>,
        timePerPx: Double,
        windowWidth: Int,
        context: Context,
        timeLineWidth: Int,
        adjustLeft: Int
    ): Map<String, LayerSizeInfo> {
        // This simplifies to adjustLeft - windowWidth. The screen's left edge is at timeline px
        // adjustLeft - windowWidth/2, so the window starts half a screen early as a margin.
        // Example: adjustLeft 300 and window 1080 give -780.
        val startPosition = timeLineWidth - windowWidth - (timeLineWidth - adjustLeft)
        // The window spans two screens, ending half a screen past the right edge, capped at the
        // timeline width. Example: -780 + 2160 gives 1380, unless timeLineWidth is smaller.
        val maxPosition = (startPosition + (windowWidth * 2)).coerceAtMost(timeLineWidth)
        // mutableMapOf is a LinkedHashMap. A repeated _id overwrites the earlier entry in place.
        val hashMap = mutableMapOf<String, LayerSizeInfo>()
        // Clip layers use square thumbnails as tall as the clip row.
        val layerPxHeight = clipHeightPx
        // Non-clip layers use 32dp squares.
        val audioLayerPxHeight = convertDpToPx(context, 32f)
        // Layers are measured independently. An empty list returns an empty map.
        listLayer.forEach { layer ->
            val timelineHeight = if (layer.isClip) layerPxHeight else audioLayerPxHeight
            // Truncated toward zero, like the focus border's left.
            val timelineLeft = (layer.startTimelineUSec / timePerPx).toInt()
            // Duration in px, truncated. The stored width adds 1.
            val timelineWidth =
                (((layer.endTimelineUSec - layer.startTimelineUSec) / timePerPx).toInt())
            // The count of squares covering the layer, rounded up by the +1. Example: 301 px wide
            // with 96 px squares gives 3 + 1 = 4.
            val totalSquareCount = (timelineWidth / timelineHeight) + 1
            // Each result is a two-element list [startIndex, endIndex]. A value of -1 in both
            // slots means the layer lies fully outside the window.
            val startAndEndIndexCanvas = when {
                // The layer starts before the window or after maxPosition. A start exactly at
                // startPosition falls through to the in-window branch.
                startPosition > timelineLeft || maxPosition < timelineLeft -> {
                    // Starting before the window, the layer can still reach into it.
                    if (timelineLeft <= startPosition) {
                        // The layer's right edge in timeline px.
                        val endLayer = timelineLeft + timelineWidth
                        // The layer reaches at least to the window start, so part of it can be
                        // drawn.
                        if (endLayer >= startPosition) {
                            // Squares skipped before the window start. Example: startPosition 500,
                            // left 200 and 96 px squares give 300 / 96 = 3.125, so 3.
                            val startIndex = (0 + ((startPosition - timelineLeft) / timelineHeight.toFloat())).toInt()
                            // Adds the squares from the window start to the nearer of maxPosition
                            // and the layer end, plus 3 extra. Example: end 2000, maxPosition
                            // 2660, start index 3 give 3 + 1500/96 + 3 = 3 + 15 + 3 = 21.
                            val endIndex = startIndex +
                                    (( maxPosition.coerceAtMost(endLayer) - startPosition) /
                                    timelineHeight) + 3
                            // The result is clamped to 0..totalSquareCount. In the example the
                            // layer is 1800 px, so 19 squares, and 21 becomes 19.
                            listOf(0.coerceAtLeast(startIndex), endIndex.coerceAtMost(totalSquareCount))
                        } else {
                            // The layer ends before the window starts, so nothing is drawn.
                            listOf(-1, -1)
                        }
                    } else {
                        // The layer starts past maxPosition, so nothing is drawn.
                        listOf(-1, -1)
                    }
                }
                else -> {
                    // A layer starting inside the window counts from its first square up to the
                    // nearer of maxPosition and its end, with no extra squares. Example: left 600,
                    // width 400, maxPosition 1380 and 96 px squares give 400 / 96 = 4.
                    listOf(0, (maxPosition.coerceAtMost(timelineLeft + timelineWidth) - timelineLeft) / timelineHeight)
                }
            }
            // Every layer needs a non-null _id, or the !! throws. isWillDraw is false exactly when
            // the start index is -1.
            hashMap[layer._id!!] = LayerSizeInfo(
                _id = layer._id,
                leftPx = timelineLeft,
                widthPx = timelineWidth + 1,
                thumbnailStartPosition = startAndEndIndexCanvas[0],
                thumbnailEndPosition = startAndEndIndexCanvas[1],
                isWillDraw = startAndEndIndexCanvas[0] >= 0
            )
        }
        // The map keeps listLayer order.
        return hashMap
    }
}
