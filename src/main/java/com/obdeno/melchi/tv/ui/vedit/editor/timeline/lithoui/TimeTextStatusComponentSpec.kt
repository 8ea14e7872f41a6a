/*
 * Builds the time ruler above the clip timeline. It picks a label interval whose on-screen spacing
 * falls between 100dp and 200dp, trying whole seconds first and then frame steps at 30 frames per
 * second. For each interval near the playhead it emits an absolutely positioned time label and a
 * midpoint dot. timePerPx is treated as microseconds per pixel. Only units inside a viewWidth
 * window centred on timeLineX are built, so the child count stays bounded.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.timeline.lithoui

import android.graphics.Color
import android.widget.ImageView
import com.facebook.litho.Column
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.DslScope
import com.facebook.litho.Row
import com.facebook.litho.dp
import com.facebook.litho.size
import com.facebook.litho.annotations.LayoutSpec
import com.facebook.litho.annotations.OnCreateLayout
import com.facebook.litho.annotations.Prop
import com.facebook.litho.widget.Image
import com.facebook.litho.widget.Text
import com.facebook.yoga.YogaAlign
import com.facebook.yoga.YogaEdge
import com.facebook.yoga.YogaPositionType
import com.obdeno.melchi.tv.R
import com.obdeno.melchi.tv.model.data.veditor.Layer
import com.obdeno.melchi.tv.utils.extensions.convertDpToPx
import com.obdeno.melchi.tv.utils.extensions.getFormatPepleKnowTime
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

@LayoutSpec
object TimeTextStatusComponentSpec {

    /**
     * Returns a Column half of textSizePx wide that holds a 3x3dp dot image. getDrawable!! throws
     * if the drawable cannot be loaded.
     */
    private fun DslScope.timeDot(
            c: ComponentContext,
            textSizePx: Int,
    ): Column.Builder =
            Column.create(c)
                    .widthPx(textSizePx / 2)
                    .alignContent(YogaAlign.CENTER)
                    .child(
                            Image(
                                    drawable = c.androidContext.getDrawable(R.drawable.time_status_dot)!!,
                                    scaleType = ImageView.ScaleType.FIT_CENTER,
                                    style = size(3.dp, 3.dp)
                            )
                    )

    @OnCreateLayout
    fun onCreateLayout(
            c: ComponentContext,
            @Prop timePerPx: Double,
            @Prop listClip: List<Layer>,

            @Prop timeLineX: Float,
    ): Component = with(DslScope(c)) { Row {
        // An empty clip list yields an empty Row.
        if (listClip.isNotEmpty()) {
            val startPx = c.androidContext.convertDpToPx(100)
            val endPx = c.androidContext.convertDpToPx(200)
            var index = 0
            // 한 단위의 픽셀 간격이 startPx..endPx 사이가 되는 초 단위를 찾음 (없으면 0)
            var textUnitTime = 0
            var textOffsetTime: Int = 0
            // The first fit wins, so the fewest seconds are chosen. At 10,000µs per pixel and a
            // 200..400px range, i=1 gives 100px and i=2 gives 200px, so index is 2 and
            // textUnitTime is 200.
            for (i in 1..60) {
                val unitPx = (i * 1_000 * 1_000 / timePerPx).toInt()
                if (unitPx in startPx..endPx) {
                    index = i
                    textUnitTime = unitPx
                    break
                }
            }

            // 팍스단위가 적은경우(초단위가 아닌경우) 프레임단위 표현
            if (index < 1) {
                for (frameUnit in listOf(2, 3, 5, 6, 10, 15)) {
                    val unitPx = (frameUnit.toDouble() / 30 * 1_000_000 / timePerPx).toInt()
                    if (unitPx in startPx..endPx) {
                        textUnitTime = unitPx
                        textOffsetTime = frameUnit
                        break
                    }
                }
            }

            // Zero means no interval fit, so no labels are drawn.
            if(textUnitTime> 0){
                // Units are counted up to the last clip's end time, which is taken as the
                // timeline's end.
                val totalTimeUnitCnt = (listClip.last().endTimelineUSec / timePerPx).toInt() / textUnitTime
                // This is the left edge of the window, in units. For example, timeLineX 1000,
                // viewWidth 800 and unit 200 give (1000-400)/200 = 3, and a negative result
                // becomes 0.
                var startIdx = max((timeLineX.roundToInt() - OnlyClipTimelineComponentSpec.viewWidth/2 ) / textUnitTime, 0)
                // Adds one view's worth of units plus one, capped at the total: 3 + 800/200 + 1 =
                // 8.
                val endIdx = min( startIdx + OnlyClipTimelineComponentSpec.viewWidth / textUnitTime +1, totalTimeUnitCnt )

                var evenTextUnitTime = textUnitTime
                // An odd width drops by one, e.g. 201 becomes 200, so the rows below are 100px
                // wide.
                if(evenTextUnitTime % 2 ==1 ) evenTextUnitTime --
                // Unit spacing in pixels without truncation, used for label positions.
                val exactUnitPx = if (index > 0) index * 1_000_000.0 / timePerPx
                        else textOffsetTime.toDouble() / 30 * 1_000_000 / timePerPx

                // Each index emits a label row at startIdx * exactUnitPx and a dot row half a unit
                // further along. The untruncated spacing stops drift: at 166.67px, index 30 lands
                // at 5000 rather than 4980. If startIdx already exceeds endIdx, nothing is
                // emitted.
                while ( startIdx <= endIdx) {
                    // 각 단위별 시간정보 text 생성(초단위 or 프레임단위)
                    var timeText = if (index > 0) {
                        (startIdx * index * 1_000L * 1_000).getFormatPepleKnowTime()
                    } else {
                        // In frame mode, a multiple of 30 frames is a whole second and is
                        // formatted as time. Any other count shows the frame within its second
                        // plus F: with step 6, index 7 is 42 frames and shows 12F.
                        if ((startIdx * textOffsetTime).rem(30) == 0)
                            ((startIdx.toFloat() * textOffsetTime / 30).toLong() * 1_000L * 1_000).getFormatPepleKnowTime()
                        else
                            "${((startIdx * textOffsetTime) % 30)}".intern() + "F"
                    }

                    +Row.create(c)
                            .widthPx(evenTextUnitTime/2)
                            .heightDip(24f)
                            .alignItems(YogaAlign.CENTER)
                            .positionPx(YogaEdge.LEFT, (startIdx * exactUnitPx).roundToInt())
                            .positionType(YogaPositionType.ABSOLUTE)
                            .child(
                                    Text.create(c)
                                            .positionType(YogaPositionType.ABSOLUTE)
                                            .positionDip(YogaEdge.LEFT, if (index > 0) -14f else -7f) // 텍스트 넓이절반 계산을 위해 -14
                                            .positionDip(YogaEdge.TOP, 5f)
                                            .text(timeText)
                                            .textSizeDip(11f)
                                            .textColor(Color.parseColor("#999999"))
                                            .heightDip(24f)
                                            .widthDip(100f)
                            )

                    +Row.create(c)
                            .widthPx(evenTextUnitTime/2)
                            .alignItems(YogaAlign.CENTER)
                            .positionType(YogaPositionType.ABSOLUTE)
                            .positionPx(YogaEdge.LEFT, (startIdx * exactUnitPx + exactUnitPx / 2).roundToInt() )
                            .heightDip(24f)
                            .child(
                                    Image(
                                            drawable = c.androidContext.getDrawable(R.drawable.time_status_dot)!!,
                                            scaleType = ImageView.ScaleType.FIT_CENTER,
                                            style = size(3.dp, 3.dp)
                                    )
                            )

                    // Stops after endIdx is emitted, so the last index still gets both its label
                    // and its dot.
                    if( startIdx == endIdx ) break
                    startIdx ++
                }
            }
        }

    } }
}
