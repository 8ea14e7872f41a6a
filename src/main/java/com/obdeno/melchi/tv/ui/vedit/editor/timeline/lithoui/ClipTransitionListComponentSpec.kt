/*
 * From the clips, the timeline scale and the focused layer, it draws one absolutely positioned
 * circle per transition inside a Row. Each marker therefore sits at its own time position without
 * pushing the others along.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.timeline.lithoui

import android.graphics.Color
import com.facebook.litho.Border
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.Row
import com.facebook.litho.annotations.LayoutSpec
import com.facebook.litho.annotations.OnCreateLayout
import com.facebook.litho.annotations.Prop
import com.facebook.litho.context
import com.facebook.yoga.YogaEdge
import com.facebook.yoga.YogaPositionType
import com.obdeno.melchi.tv.R
import com.obdeno.melchi.tv.model.data.veditor.Layer
import com.obdeno.melchi.tv.utils.extensions.convertDpToPx

/**
 * The transition markers of the clip row: a 28dp circle centred on the middle of each clip's transition, where a tap
 * selects it (the hit area of ClipTimeLineTouchListener). The last clip's transition is never selectable and gets none.
 * The focused transition is filled with the accent colour.
 */
@LayoutSpec
object ClipTransitionListComponentSpec {
    @OnCreateLayout
    fun onCreateLayout(
        c: ComponentContext,
        @Prop listClip: List<Layer>,
        @Prop timePerPx: Double,
        @Prop(optional = true) focusLayer: Layer?
    ): Component = context(c) {
        Row {
            // 28dp in pixels; half of it is the circle's corner radius, and the top offset centres
            // the circle in the clip row.
            val sizePx = c.androidContext.convertDpToPx(28)
            // Clips without a transition layer draw no marker either.
            for (clip in listClip.dropLast(1)) {
                val transition = clip.transitionLayer ?: continue
                // timePerPx is microseconds per pixel. Example: a transition from 4,000,000 to
                // 5,000,000 µs at 10,000 µs per px centres at 450 px, and the circle's left edge
                // sits half its size to the left of that.
                val centerPx = ((transition.startTimelineUSec + transition.endTimelineUSec) / 2 / timePerPx).toInt()
                +Row.create(c)
                    .positionType(YogaPositionType.ABSOLUTE)
                    .positionPx(YogaEdge.LEFT, centerPx - sizePx / 2)
                    .positionPx(YogaEdge.TOP, (OnlyClipTimelineComponentSpec.clipHeightPx - sizePx) / 2)
                    .widthPx(sizePx)
                    .heightPx(sizePx)
                    .backgroundColor(if (transition._id == focusLayer?._id) c.androidContext.getColor(R.color.colorSecondary) else Color.BLACK)
                    .border(Border.create(c).radiusPx(sizePx / 2).widthDip(YogaEdge.ALL, 2f).color(YogaEdge.ALL, Color.WHITE).build())
            }
        }
    }
}
