/*
 * Draws 1dp horizontal lines under the timeline tracks. One line is drawn for the focused layer
 * unless it is audio or a clip, and one is drawn for each audio layer in listTrack. Each line's
 * left edge and width come from the LayerSizeInfo found by the layer's _id. The width is shortened
 * so the line stops at maxSize, and a missing entry gives a zero-width line at left 0.
 * getViewZInex measures how deep a chain of time-overlapping layers with lower zIndex values goes.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.timeline.lithoui

import android.graphics.Color
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.DslScope
import com.facebook.litho.Row
import com.facebook.litho.annotations.LayoutSpec
import com.facebook.litho.annotations.OnCreateLayout
import com.facebook.litho.annotations.Prop
import com.facebook.yoga.YogaEdge
import com.facebook.yoga.YogaPositionType
import com.obdeno.melchi.tv.model.data.veditor.Layer
import com.obdeno.melchi.tv.model.data.veditor.LayerType

@LayoutSpec
object TrackLineComponentSpec {
    @OnCreateLayout
    fun onCreateLayout(
        c: ComponentContext,
        @Prop mapTrackSizeInfo:  Map<String, LayerSizeInfo>,
        @Prop listTrack: List<Layer>,
        @Prop focusLayer: Layer?,
        @Prop maxSize : Int,
    ) : Component{
        return with(DslScope(c)) {
            Row {
                focusLayer?.let { focusLayer ->
                    val layer = if(focusLayer.layerType != LayerType.AudioTrack && !focusLayer.isClip) focusLayer else null
                    // The focus line sits at 5 + 6 + 64 = 75dp from the top.
                    layer?.let {
                        val trackItem = mapTrackSizeInfo[it._id]
                        // With maxSize 1000, leftPx 900 and widthPx 300, the end at 1200 passes
                        // maxSize, so the width becomes 1000 − 900 = 100.
                        val isOverScreenSize = maxSize < (trackItem?.leftPx ?:0 ) + (trackItem?.widthPx ?:0 )
                        val x = if(isOverScreenSize){
                            maxSize - (trackItem?.leftPx ?:0 )
                        }else{
                            trackItem?.widthPx
                        }
                        +Row.create(c)
                            .positionType(YogaPositionType.ABSOLUTE)
                            .widthPx(x ?:0)
                            .heightDip(1f)
                            .positionPx(YogaEdge.LEFT, trackItem?.leftPx ?:0)
                            .positionDip(YogaEdge.TOP, 5f+6+64)
                            .backgroundColor(Color.parseColor("#ff0def"))
                    }
                }

                // An audio line is placed at 80dp and uses the first colour when the asset's
                // parent category seq is 175 or a mediaFile is present; otherwise it is placed at
                // 77dp and uses the second colour.
                listTrack.filter { it.layerType == LayerType.AudioTrack }.forEachIndexed { _, track ->
                    val trackItem = mapTrackSizeInfo[track._id]
                    getViewZInex(listTrack,track,0)
                    val isOverScreenSize = maxSize < (trackItem?.leftPx ?:0 ) + (trackItem?.widthPx ?:0 )
                    val x = if(isOverScreenSize){
                        maxSize - (trackItem?.leftPx ?:0 )
                    }else{
                        trackItem?.widthPx
                    }
                    +Row.create(c)
                        .positionType(YogaPositionType.ABSOLUTE)
                        .widthPx(x ?:0)
                        .heightDip(1f)
                        .positionPx(YogaEdge.LEFT, trackItem?.leftPx ?:0)
                        .positionDip(YogaEdge.TOP, 72f + if(track.asset?.category?.parentSeq == 175 || track.mediaFile != null) 8 else 5)
                        .backgroundColor(if(track.asset?.category?.parentSeq == 175 || track.mediaFile != null) Color.parseColor("#1affc8")  else Color.parseColor("#1ad3ff"))
                }
            }
        }
    }

    /**
     * Recursively follows overlapping layers with lower zIndex and returns the greatest depth
     * reached. For example, if A (z=3) overlaps B (z=2) and B overlaps C (z=1), then A → B → C
     * returns 2.
     */
    fun getViewZInex(listTrack : List<Layer>,findLayer : Layer, level : Int) : Int {
        // Items that overlap along time line
        // TODO need revise calculate overlap time line between 2 layers
        val listOverlap = listTrack.filter { layer ->
            if((layer.startTimelineUSec <= findLayer.startTimelineUSec && layer.endTimelineUSec >= findLayer.startTimelineUSec) || (layer.startTimelineUSec <= findLayer.endTimelineUSec && layer.endTimelineUSec >= findLayer.endTimelineUSec)){
                // A layer matches when its span covers findLayer's start or end. Requiring a
                // strictly lower zIndex excludes findLayer itself, and because zIndex keeps
                // falling, the recursion must end.
                findLayer.zIndex > layer.zIndex
            }else{
                false
            }
        }.takeIf { it.isNotEmpty() }

        // The reversed comparator makes firstKey the highest matching zIndex, so only the closest
        // lower layers are explored.
        listOverlap?.groupBy {
            it.zIndex
        }?.toSortedMap { zindex1, zindex2 ->
            zindex2.compareTo(zindex1)
        }?.let { sortedMap ->
            sortedMap[sortedMap.firstKey()]?.maxOf {
                getViewZInex(listTrack, it,level + 1)
            }?.let {
                return it
            }
        }

        // This value is returned when no layer overlaps with a lower zIndex.
        return level
    }
}
