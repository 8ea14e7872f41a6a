/*
 * Builds the Litho layout for one timeline track item as a row whose children are all absolutely
 * positioned. An image layer gets a single LayerMediaImage as wide as trackSizeInfo.widthPx. Any
 * other layer gets one 32dp TrackMediaVideo thumbnail for each slot index from the size info's
 * start to its end position. Each animation keyframe of the track then gets a 6dp marker, and the
 * animation equal to focusAnimation uses the selected drawable. timePerPx converts in both
 * directions between pixels and the track's time values.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.timeline.lithoui

import android.widget.ImageView
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.DslScope
import com.facebook.litho.Row
import com.facebook.litho.annotations.LayoutSpec
import com.facebook.litho.annotations.OnCreateLayout
import com.facebook.litho.annotations.Prop
import com.facebook.litho.drawableRes
import com.facebook.litho.widget.Image
import com.facebook.yoga.YogaEdge
import com.facebook.yoga.YogaPositionType
import com.obdeno.melchi.tv.R
import com.obdeno.melchi.tv.model.data.veditor.Animation
import com.obdeno.melchi.tv.model.data.veditor.Layer
import com.obdeno.melchi.tv.model.data.veditor.LayerType
import com.obdeno.melchi.tv.utils.extensions.convertDpToPx

@LayoutSpec
object TrackItemComponentSpec {

    @OnCreateLayout
    fun onCreateLayout(
        c: ComponentContext,
        @Prop track : Layer,
        @Prop trackSizeInfo : LayerSizeInfo,
        @Prop timePerPx : Double,
        @Prop(optional = true) focusAnimation: Animation?
    ) : Component{

        // Wrapping c in DslScope lets the unary plus add each built component as a child of the
        // Row.
        return with(DslScope(c)) {
            Row {
                // Image tracks never read the thumbnail positions, so the `!!` assertions below
                // throw only for other layer types whose size info lacks them.
                if(track.layerType == LayerType.ImgTrack){
                    +LayerMediaImage.create(c)
                        .layer(track)
                        .positionType(YogaPositionType.ABSOLUTE)
                        .widthPx(trackSizeInfo.widthPx)
                        .heightPx(c.androidContext.convertDpToPx(32))
                        .thumbWidth(c.androidContext.convertDpToPx(32))
                        .thumbHeight(c.androidContext.convertDpToPx(32))

                }else{
                    //set thumbnail of track
                    var thumbnailStartPosition = trackSizeInfo.thumbnailStartPosition!!
                    // A negative start skips the thumbnails and the animation markers
                    if(thumbnailStartPosition < 0) return@Row
                    // The range is inclusive, and it is empty when the end is below the start.
                    // Slot i sits at i × 32dp from the row's left edge, so slot 3 at density 2 is
                    // placed at 192px.
                    for (i in trackSizeInfo.thumbnailStartPosition!! .. trackSizeInfo.thumbnailEndPosition!!){
                        val position = i * c.androidContext.convertDpToPx(32)
                        // Pixel offset becomes time, is truncated to a multiple of 30_000_000 and
                        // is then divided by speed, with a null speed treated as 1. For example,
                        // start 0, position 64px and timePerPx 1_000_000 give 64_000_000, which
                        // truncates to 60_000_000, and speed 2 turns that into 30_000_000.
                        val videoStartMill = if(track.layerType == LayerType.VideoTrack){
                            (((track.startContentUSec + position*timePerPx)/30_000_000).toLong()*30_000_000/(track.speed ?:1f)).toLong()
                        }else{
                            // The result is later capped at mediaFile.duration × 30_000_000, and
                            // mediaFile!! throws when it is null.
                            0L
                        }
                        +TrackMediaVideo.create(c)
                            .track(track)
                            .videoStartMill(videoStartMill.coerceAtMost(track.mediaFile!!.duration*30_000_000))
                            .positionType(YogaPositionType.ABSOLUTE)
                            .positionPx(YogaEdge.LEFT, i * c.androidContext.convertDpToPx(32))
                            .positionPx(YogaEdge.TOP, 0)
                            .widthDip(32f)
                            .heightDip(32f)
                            .thumbWidth(c.androidContext.convertDpToPx(32))
                            .thumbHeight(c.androidContext.convertDpToPx(32))
                    }
                }

                // The left offset is the keyframe time divided by timePerPx, minus 3dp, which is
                // half the marker width, so the marker is centred on the keyframe. For example,
                // 2_000_000 / 10_000 gives 200px, minus 6px at density 2, which leaves 194px.
                track.animations?.forEachIndexed { _, animation ->
                    val leftPosition = (animation.keyframeTimeUSec / timePerPx).toInt() - c.androidContext.convertDpToPx(
                        3
                    )
                    // A 26dp top plus the 6dp height puts the marker's bottom at 32dp, the
                    // thumbnail strip's height.
                    val topPosition =  c.androidContext.convertDpToPx(
                        26
                    )

                    +Image.create(c)
                        .drawable(
                            drawableRes(
                                if(animation == focusAnimation) R.drawable.nm_stkr_point_select else R.drawable.nm_stkr_point
                            )
                        )
                        .scaleType(ImageView.ScaleType.FIT_CENTER)
                        .positionType(YogaPositionType.ABSOLUTE)
                        .widthDip(6f)
                        .heightDip(6f)
                        .positionPx(YogaEdge.LEFT, leftPosition)
                        .positionPx(YogaEdge.TOP, topPosition)
                        .build()
                }
            }
        }
    }

}
