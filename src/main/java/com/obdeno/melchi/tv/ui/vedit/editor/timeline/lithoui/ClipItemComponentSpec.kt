/*
 * Builds the inner content of one timeline clip. An image clip gets one image spread across the
 * clip's width. Any other clip gets a run of square thumbnails placed side by side, each showing a
 * frame picked from the clip's time, plus a small volume icon. The thumbnail index range and width
 * come from the LayerSizeInfo prop, and timePerPx sets the pixel-to-time scale.
 * OnlyClipTimelineComponentSpec.clipHeightPx serves as the row height, the thumbnail size and the
 * spacing between thumbnails.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.timeline.lithoui

import android.util.Log

import com.facebook.litho.Column
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.annotations.LayoutSpec
import com.facebook.litho.annotations.OnCreateLayout
import com.facebook.litho.annotations.Prop
import com.facebook.litho.context
import com.facebook.litho.widget.Image
import com.facebook.yoga.YogaEdge
import com.facebook.yoga.YogaPositionType
import com.obdeno.melchi.tv.R
import com.obdeno.melchi.tv.model.data.veditor.Layer
import com.obdeno.melchi.tv.model.data.veditor.LayerType

@LayoutSpec
object ClipItemComponentSpec {

    @OnCreateLayout
    fun onCreateLayout(c: ComponentContext,
                       @Prop clip: Layer,
                       @Prop clipSizeInfo: LayerSizeInfo,
                       @Prop timePerPx: Double): Component {
        return context(c) {
            Column {
                // Draw items
                if(clip.layerType == LayerType.ImgClip) {
                    +LayerMediaImage.create(c)
                            .layer(clip)
                            .positionType(YogaPositionType.ABSOLUTE)
                            .widthPx(clipSizeInfo.widthPx)
                            .heightPx(OnlyClipTimelineComponentSpec.clipHeightPx)
                            .thumbWidth(OnlyClipTimelineComponentSpec.clipHeightPx)
                            .thumbHeight(OnlyClipTimelineComponentSpec.clipHeightPx)
                } else {
                    // Both thumbnail bounds must be non-null here or the !! throws. The range is
                    // inclusive, so start 2 and end 4 give three thumbnails, placed at 2, 3 and 4
                    // times clipHeightPx from the clip's left edge.
                    for (thumbIndex in clipSizeInfo.thumbnailStartPosition!!..clipSizeInfo.thumbnailEndPosition!!) {
                        val thumbPx = thumbIndex * OnlyClipTimelineComponentSpec.clipHeightPx
                        // For video tracks, the frame time is the content start plus the
                        // thumbnail's pixel offset scaled by timePerPx, floored to a multiple of
                        // 5,000,000 and then divided by speed, where a null speed counts as 1. For
                        // example, start 2,000,000, thumbPx 120 and timePerPx 50,000 give
                        // 8,000,000, which floors to 5,000,000 and becomes 2,500,000 at speed 2.
                        val thumbTimeUs = if (clip.layerType == LayerType.VideoTrack) {
                            (((clip.startContentUSec + thumbPx * timePerPx) / 5000000).toLong() * 5000000).toFloat() / (clip.speed
                                    ?: 1f)
                        } else {
                            0f
                        }.toLong()
                        // ảnh thumbnail trong track có kích thước 48 * 48
                        +TrackMediaVideo.create(c)
                                .track(clip)
                                .videoStartMill(thumbTimeUs.coerceAtMost((clip.mediaFile?.duration
                                        ?: 0L) * 5_000_000L))
                                .positionType(YogaPositionType.ABSOLUTE)
                                .positionPx(YogaEdge.LEFT, thumbPx)
                                .widthDip(48f)
                                .heightDip(48f)
                                .thumbWidth(OnlyClipTimelineComponentSpec.clipHeightPx)
                                .thumbHeight(OnlyClipTimelineComponentSpec.clipHeightPx)
                    }
                    Log.d("devtag","clip.layerType ${clip.layerType}")
                    // The icon shows unmute when volumeStrength is above zero or null, and mute at
                    // zero or below. Image track layers get no icon.
                    if(clip.layerType != LayerType.ImgClip && clip.layerType != LayerType.ImgTrack) {
                        +Image.create(c)
                                .positionType(YogaPositionType.ABSOLUTE)
                                .positionDip(YogaEdge.LEFT, 6f)
                                .positionDip(YogaEdge.TOP, 3f)
                                .drawableRes(if((clip.volumeStrength ?: 1f) > 0)
                                    R.drawable.icon_small_unmute else R.drawable.icon_small_mute)
                    }
                }
            }
        }
    }
}
