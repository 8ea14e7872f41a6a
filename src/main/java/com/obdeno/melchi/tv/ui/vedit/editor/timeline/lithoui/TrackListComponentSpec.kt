/*
 * Lays out the timeline's tracks as absolutely placed children of one Row. Each child takes its
 * left and width from mapTrackSizeInfo and its top from its row number, so children never push
 * each other around. Non-audio tracks become TrackItemComponents on row zIndex. Every audio track
 * is a plain coloured bar, and all of them share one row below the highest non-audio row. A track
 * with no size info, or whose info says it won't draw, adds nothing.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.timeline.lithoui

import android.graphics.Color
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.Row
import com.facebook.litho.annotations.LayoutSpec
import com.facebook.litho.annotations.OnCreateLayout
import com.facebook.litho.annotations.Prop
import com.facebook.litho.context
import com.facebook.yoga.YogaEdge
import com.facebook.yoga.YogaPositionType
import com.obdeno.melchi.tv.model.data.veditor.Animation
import com.obdeno.melchi.tv.model.data.veditor.Layer
import com.obdeno.melchi.tv.model.data.veditor.LayerType
import com.obdeno.melchi.tv.utils.extensions.convertDpToPx

/**
 * The track rows of the timeline: each track in the window as a TrackItemComponent 32dp tall on row zIndex (40dp
 * pitch, as TimelineRootComponentSpec lays the rows out); audio tracks as a bar in the row under the last one. Only
 * the focused track shows its focused animation marker.
 */
@LayoutSpec
object TrackListComponentSpec {
    @OnCreateLayout
    fun onCreateLayout(
        c: ComponentContext,
        @Prop timePerPx: Double,
        @Prop(optional = true) focusLayer: Layer?,
        @Prop listTrack: List<Layer>,
        @Prop mapTrackSizeInfo: Map<String, LayerSizeInfo>,
        @Prop timeLineMicroSeconds: Long,
        @Prop isTimeLineScaling: Boolean,
        @Prop(optional = true) focusAnimation: Animation?
    ): Component = context(c) {
        Row {
            // Rows are 32dp tall on a 40dp pitch, so neighbouring rows keep an 8dp gap: row 2
            // spans 80dp to 112dp.
            val rowPx = c.androidContext.convertDpToPx(32)
            val pitchPx = c.androidContext.convertDpToPx(40)
            // The audio row is one past the largest non-audio zIndex. It is row 0 when every track
            // is audio or the list is empty. Non-audio zIndex 0, 1 and 2 give audio row 3, placed
            // 120dp down.
            val audioRow = (listTrack.filter { it.layerType != LayerType.AudioTrack }.maxOfOrNull { it.zIndex }?.toInt() ?: -1) + 1
            for (track in listTrack) {
                // The map is keyed by the track's _id, and a track missing from it is skipped, not
                // drawn at zero size.
                val info = mapTrackSizeInfo[track._id] ?: continue
                if (!info.isWillDraw) continue
                if (track.layerType == LayerType.AudioTrack) {
                    +Row.create(c)
                        .positionType(YogaPositionType.ABSOLUTE)
                        .positionPx(YogaEdge.LEFT, info.leftPx)
                        .positionPx(YogaEdge.TOP, audioRow * pitchPx)
                        .widthPx(info.widthPx)
                        .heightPx(rowPx)
                        .backgroundColor(Color.parseColor("#1affc8"))
                } else {
                    +TrackItemComponent.create(c)
                        .track(track)
                        .trackSizeInfo(info)
                        .timePerPx(timePerPx)
                        .focusAnimation(if (track._id == focusLayer?._id) focusAnimation else null)
                        .positionType(YogaPositionType.ABSOLUTE)
                        .positionPx(YogaEdge.LEFT, info.leftPx)
                        .positionPx(YogaEdge.TOP, track.zIndex.toInt() * pitchPx)
                        .widthPx(info.widthPx)
                        .heightPx(rowPx)
                }
            }
        }
    }
}
