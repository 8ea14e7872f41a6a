/*
 * Lays out the clips of a timeline track as absolutely positioned rows and lets the user drag a
 * clip to a new slot by long-pressing it. Each clip's pixel position and width come from
 * mapClipSizeInfo, keyed by layer id. A long press stores the pressed clip in the
 * movingTargetLayer state, starts a platform drag and listens to the root view's drag events. Each
 * drag location maps the finger to a timeline time, picks a new index and publishes
 * ActionUpdateLayers with the clips reordered and laid back to back. The drag end clears the state
 * and publishes ActionDoneSaveState.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.timeline.lithoui

import android.app.Activity
import android.content.ClipData
import android.graphics.Color
import android.view.DragEvent
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.HorizontalScrollView

import com.facebook.litho.Border
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.LongClickEvent
import com.facebook.litho.Row
import com.facebook.litho.StateValue
import com.facebook.litho.TouchEvent
import com.facebook.litho.annotations.FromEvent
import com.facebook.litho.annotations.LayoutSpec
import com.facebook.litho.annotations.OnCreateInitialState
import com.facebook.litho.annotations.OnCreateLayout
import com.facebook.litho.annotations.OnEvent
import com.facebook.litho.annotations.OnUpdateState
import com.facebook.litho.annotations.Param
import com.facebook.litho.annotations.Prop
import com.facebook.litho.annotations.State
import com.facebook.litho.context
import com.facebook.yoga.YogaEdge
import com.facebook.yoga.YogaPositionType
import com.jakewharton.rxbinding3.view.drags
import com.obdeno.melchi.tv.model.data.veditor.Layer
import com.obdeno.melchi.tv.model.data.veditor.LayerType
import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionDoneSaveState
import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionFocusOutLayer
import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionUpdateLayers
import com.obdeno.melchi.tv.utils.extensions.convertDpToPx
import com.obdeno.melchi.tv.utils.extensions.getDisplaySize
import com.trello.rxlifecycle3.kotlin.bindToLifecycle

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

import java.util.concurrent.TimeUnit

@LayoutSpec
object ClipListComponentSpec {

    /**
     * The moving clip starts unset. Among the shown code, it is set only when a long press starts
     * a drag and is cleared when that drag ends.
     */
    @OnCreateInitialState
    fun onCreateInitialState(c: ComponentContext, movingTargetLayer: StateValue<Layer?>) {
        movingTargetLayer.set(null)
    }

    /**
     * State updater behind both lazyUpdateMovingTargetLayer, called when a drag starts, and
     * updateMovingTargetLayerAsync, called with null when the drag ends.
     */
    @OnUpdateState
    fun updateMovingTargetLayer(movingTargetLayer: StateValue<Layer?>, @Param newMovingTargetLayer: Layer?) {
        movingTargetLayer.set(newMovingTargetLayer)
    }

    @OnCreateLayout
    fun onCreateLayout(c: ComponentContext,
                       @Prop timePerPx: Double,
                       @Prop listClip: List<Layer>,
                       @Prop(optional = true) focusLayer: Layer?,
                       @Prop mapClipSizeInfo: Map<String, LayerSizeInfo>): Component =
        context(c) {
            // Every child is positioned absolutely from its LayerSizeInfo, so this Row acts only
            // as a container. Each drawn clip is followed by a 2dp black separator at its right
            // edge, 2dp taller than the clip, and the transition list is added after all clips.
            Row {
                // Draw items
                for (clip in listClip) {
                    // Transition layers get no row here; they go to ClipTransitionListComponent
                    // with the full list.
                    if (clip.layerType == LayerType.TransitionClip) {
                        continue
                    }
                    // getValue throws if the map lacks the clip's id, and _id!! throws on a null
                    // id, so every non-transition clip needs a size entry before layout.
                    val clipSizeInfo = mapClipSizeInfo.getValue(clip._id!!)
                    // Clips flagged not to be drawn get neither a row nor a separator.
                    if (!clipSizeInfo.isWillDraw) {
                        continue
                    }
                    // Clips whose media source type is 3 get only an outlined box, 2dp narrower
                    // than the clip, with a border colour parsed from a hex string and no
                    // thumbnails or volume icon. All other clips get a full-width black-bordered
                    // row holding a ClipItemComponent.
                    if (clip.mediaFile?.sourceType == 3) {
                        +Row.create(c)
                            .positionType(YogaPositionType.ABSOLUTE)
                            .positionPx(YogaEdge.LEFT, clipSizeInfo.leftPx)
                            .positionPx(YogaEdge.TOP, 0)
                            .widthPx(clipSizeInfo.widthPx - c.androidContext.convertDpToPx(2f))
                            .border(
                                Border.create(c)
                                    .radiusDip(2f)
                                    .color(YogaEdge.ALL, android.graphics.Color.parseColor("#454f63".intern()))
                                    .widthDip(YogaEdge.ALL, 2f)
                                    .build()
                            )
                            .heightPx(OnlyClipTimelineComponentSpec.clipHeightPx)
                            .touchHandler(ClipListComponent.onTouch(c))
                    } else {
                        +Row.create(c)
                            .positionType(YogaPositionType.ABSOLUTE)
                            .positionPx(YogaEdge.LEFT, clipSizeInfo.leftPx)
                            .positionPx(YogaEdge.TOP, 0)
                            .widthPx(clipSizeInfo.widthPx)
                            .border(
                                Border.create(c)
                                    .radiusDip(2f)
                                    .color(YogaEdge.ALL, Color.BLACK)
                                    .widthDip(YogaEdge.ALL, 2f)
                                    .build()
                            )
                            .heightPx(OnlyClipTimelineComponentSpec.clipHeightPx)
                            .touchHandler(ClipListComponent.onTouch(c))
                            .child(
                                ClipItemComponent.create(c)
                                    .clip(clip)
                                    .clipSizeInfo(clipSizeInfo)
                                    .timePerPx(timePerPx)
                                    .build()
                            )
                    }
                    +Row.create(c)
                        .positionType(YogaPositionType.ABSOLUTE)
                        .positionPx(YogaEdge.LEFT, clipSizeInfo.leftPx + clipSizeInfo.widthPx - c.androidContext.convertDpToPx(2f))
                        .positionPx(YogaEdge.TOP, 0)
                        .widthDip(2f)
                        .heightPx(OnlyClipTimelineComponentSpec.clipHeightPx + c.androidContext.convertDpToPx(2))
                        .backgroundColor(Color.BLACK)
                }
                +ClipTransitionListComponent.create(c)
                    .listClip(listClip)
                    .timePerPx(timePerPx)
                    .focusLayer(focusLayer)
            }
        }

    // Litho has no @OnLongClick: a LongClickEvent handler, with the pressed clip as its parameter
    @OnEvent(LongClickEvent::class)
    fun onLongClick(c: ComponentContext,
                    @FromEvent view: View,
                    @Prop timePerPx: Double,
                    @Prop listClip: List<Layer>,
                    @Prop(optional = true) focusLayer: Layer?,
                    @State(canUpdateLazily = true) movingTargetLayer: Layer?,
                    @Param longClickLayer: Layer): Boolean {
        // Long-pressing the clip that already has focus starts no drag: haptics are turned off and
        // the event is consumed.
        if (longClickLayer._id == focusLayer?._id) {
            view.isHapticFeedbackEnabled = false
            return true
        }
        // The lazy update records the dragged clip without triggering a new layout. Focus is then
        // released before the drag begins.
        ClipListComponent.lazyUpdateMovingTargetLayer(c, longClickLayer)
        ActionFocusOutLayer().publish()
        view.isHapticFeedbackEnabled = true
        view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
        // The pressed view serves as both the drag shadow and the drag's local state. The clip
        // data carries only empty text.
        view.startDrag(ClipData.newPlainText("", ""),
                View.DragShadowBuilder(view), view, 0)
        // Precondition: the clip row must sit two levels below a HorizontalScrollView, or this
        // cast throws. That scroll view drives edge scrolling and bounds the drag subscription.
        val parentTimeLineWrapper = (view.parent.parent as HorizontalScrollView)
        val parentDragView = view.rootView

        listClip.indexOf(longClickLayer)
        // Drag events are read from the root view, so event.getX is measured across the root view
        // and can be compared with the screen width below.
        val drags = parentDragView.drags()
                // Throttle to about 60Hz max.
                .throttleLatest(16, TimeUnit.MILLISECONDS)
        // A new subscription is made on each long press and lasts until the scroll view is
        // detached. Events are handled on the main thread.
        drags.bindToLifecycle(parentTimeLineWrapper)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<DragEvent> {
                    override fun accept(event: DragEvent) {
                        // On drag end, the moving clip is cleared asynchronously and
                        // ActionDoneSaveState is published.
                        if (event.getAction() == DragEvent.ACTION_DRAG_ENDED) {
                            ClipListComponent.updateMovingTargetLayerAsync(c, null)
                            ActionDoneSaveState().publish()
                        } else if (event.getAction() == DragEvent.ACTION_DRAG_LOCATION) {
                            // Precondition: the component's context must be an Activity, or this
                            // cast throws.
                            val screenWidth = (c.androidContext as Activity).getDisplaySize().width
                            // The edge zone is the system paging touch slop plus 45dp wide. A
                            // finger inside it on either side scrolls the timeline.
                            val gapToScroll = ViewConfiguration.get(parentTimeLineWrapper.context).scaledPagingTouchSlop + c.androidContext.convertDpToPx(45f)
                            // Converts the finger position to timeline time, offset by half the
                            // screen width. For example, scrollX 1000, x 300, screen width 1080
                            // and timePerPx 50,000 give (1000 + 300 - 540) * 50,000 = 38,000,000.
                            val currentTimePos = (parentTimeLineWrapper.getScrollX() + event.getX() - screenWidth / 2) * timePerPx
                            // Index of the first clip starting after the drag position
                            var firstAfterIndex = -1
                            var index = 0
                            // Linear scan in list order; transition layers take part too.
                            while (index < listClip.size) {
                                val clip = listClip.get(index)
                                if (clip.startTimelineUSec > currentTimePos) {
                                    firstAfterIndex = index
                                    break
                                }
                                index++
                            }
                            // The target slot is the index just before the first clip that starts
                            // later, or the last index when none do. With starts 0, 20,000,000 and
                            // 40,000,000 and time 38,000,000, index 2 is first, so the slot is 1.
                            // A time before every start gives -1, and then nothing is reordered.
                            val newPostion = if (firstAfterIndex < 0) listClip.size - 1 else firstAfterIndex - 1
                            // Near the left edge, the scroll view moves back by 1.3 times the
                            // overfling distance. The same event is re-dispatched through the root
                            // view a millisecond later, so this handler runs again and scrolling
                            // goes on while the finger stays in the zone.
                            if(event.getX() < gapToScroll) {
                                parentTimeLineWrapper.smoothScrollBy(-(ViewConfiguration.get(parentTimeLineWrapper.context).getScaledOverflingDistance() * 1.3f).toInt(),0)
                                parentDragView.postDelayed(object: Runnable {
                                    override fun run() {
                                        parentDragView.dispatchDragEvent(event)
                                    }
                                }, 1)
                            } else if(screenWidth - event.getX() < gapToScroll) {
                                // Mirror of the left-edge case, scrolling forward instead.
                                parentTimeLineWrapper.smoothScrollBy((ViewConfiguration.get(parentTimeLineWrapper.context).getScaledOverflingDistance() * 1.3f).toInt(),0)
                                parentDragView.postDelayed(object: Runnable {
                                    override fun run() {
                                        parentDragView.dispatchDragEvent(event)
                                    }
                                }, 1)
                            }
                            if (newPostion > -1) {
                                val newList = listClip.toMutableList()
                                // The dragged clip is found by id, not by equality, and a copy is
                                // inserted at the slot. The slot was computed with the clip still
                                // in the list, so the last slot equals the shortened list's size
                                // and the insert appends.
                                newList.removeAt(newList.indexOfFirst { it._id == longClickLayer._id })
                                val newClipList = newList.toMutableList()
                                newClipList.add(newPostion, longClickLayer.copy())

                                var newStartTimeLineUsec = 0L
                                // Timeline times are rebuilt back to back from each clip's content
                                // length. Lengths 3,000,000 and 5,000,000 give spans 0 to
                                // 3,000,000 and 3,000,000 to 8,000,000, so the first clip always
                                // starts at 0.
                                ActionUpdateLayers(newClipList.mapIndexed { i,it ->
                                    val newClip = if (i == 0) {
                                        it.copy(
                                            startTimelineUSec = 0L,
                                            endTimelineUSec = (it.endContentUSec - it.startContentUSec)
                                        )
                                    } else {
                                        it.copy(
                                            startTimelineUSec = newStartTimeLineUsec,
                                            endTimelineUSec = newStartTimeLineUsec + (it.endContentUSec - it.startContentUSec)
                                        )
                                    }

                                    newStartTimeLineUsec += (it.endContentUSec - it.startContentUSec)
                                    newClip
                                }).publish()
                            }
                        }
                    }
                })
        // Returns false even after a drag has started, leaving the long click unconsumed.
        return false
    }

    @OnEvent(TouchEvent::class)
    fun onTouch(c: ComponentContext,
                @FromEvent view: View,
                @FromEvent motionEvent: MotionEvent,
                @Prop timePerPx: Double,
                @Prop listClip: List<Layer>,
                @Prop(optional = true) focusLayer: Layer?
    ): Boolean {
        when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> {
            }
            MotionEvent.ACTION_MOVE -> {
            }
        }
        // Every action falls through to false, so touches on clip rows are never consumed here.
        return false
    }
}
