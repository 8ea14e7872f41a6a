/*
 * Rebuilds the list of non-clip layers active at the current timeline position and hands it to the
 * fragment's current-layers adapter through a DiffUtil diff. Audio tracks come first, ordered by
 * their asset category's parentSeq, and all other layers follow by zIndex. The layer whose _id
 * matches the focused layer is marked selected. The adapter's present data is the old list, so it
 * must not change between the diff and setDiffNewData.
 */
package com.obdeno.melchi.tv.ui.vedit.editor

import androidx.recyclerview.widget.DiffUtil

import com.obdeno.melchi.tv.R
import com.obdeno.melchi.tv.model.data.veditor.Layer
import com.obdeno.melchi.tv.model.data.veditor.LayerType
import com.obdeno.melchi.tv.ui.common.item.MultiRvItem
import com.obdeno.melchi.tv.utils.static_util.getSharedPrefBool
import com.obdeno.melchi.tv.utils.static_util.putSharedPref

internal class CurrentLayersUpdater(
    private val fragment: EditorMainFragment
) : Function4<List<Layer>, Layer?, Boolean, Long, Unit> {
    override fun invoke(
        layers: List<Layer>,
        focusLayer: Layer?,
        isCurrentRvDragStart: Boolean,
        timeLineMicroSeconds: Long
    ) {
        // Returning early leaves the adapter untouched, so rows are not reordered while a drag is
        // under way.
        if (isCurrentRvDragStart) return //rv에서 드래그 시작했을때는 로직 수행하지 않는다.
        val newList = mutableListOf<Layer>()

        // 오디오트랙을 추가한다. 정렬순서 : 에셋 카테고리의 parentSeq 순서
        layers.filter {
            // Both bounds are inclusive: at 5,000,000 µs a layer spanning 2,000,000 to 5,000,000
            // is kept, while one starting at 5,000,001 is not.
            !it.isClip
                    && it.startTimelineUSec <= timeLineMicroSeconds
                    && it.endTimelineUSec >= timeLineMicroSeconds
                    && it.layerType == LayerType.AudioTrack
        }.sortedBy {
            // A null parentSeq sorts before any number, so audio tracks with no asset or category
            // come first.
            it.asset?.category?.parentSeq
        }.let {
            newList.addAll(it)
        }

        // 나머지 레이어를 추가한다. z 순서로 정렬한다.
        layers.filter {
            !it.isClip
                    && it.startTimelineUSec <= timeLineMicroSeconds
                    && it.endTimelineUSec >= timeLineMicroSeconds
                    && it.layerType != LayerType.AudioTrack
        }.sortedBy { it.zIndex }.let {
            newList.addAll(it)
        }

        // 현재 레이어가 2개 이상일 때 튜토리얼 표출 :: 확인 후에는 표출하지 않음
        if(newList.size > 1) {
            fragment.context?.let { ctx ->
                if(ctx.getSharedPrefBool("pref_tutorial_current_layer_first", true)) {
                    fragment.commonTutorialLottieDialog?.let { dialog ->
                        if (!dialog.isDialogShowing()) {
                            dialog.tutorialDialogLottieViewOpen(
                                null,
                                R.string.tutorial_recent_icon_move,
                                "guide_pop_ver2_05.json",
                                true,
                            ) {
                                ctx.putSharedPref("pref_tutorial_current_layer_first", false)
                            }
                        }
                    }
                }
            }
        }

        val newItemList = newList.map {
            MultiRvItem(
                data = it,
                isSelected = it._id == focusLayer?._id
            )
        }.toMutableList()
        val diffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize(): Int = fragment.currentLayersRvAdapter.data.size
            override fun getNewListSize(): Int = newItemList.size
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                val oldItem = fragment.currentLayersRvAdapter.data[oldItemPosition] as MultiRvItem<*>
                val newItem = newItemList[newItemPosition] as MultiRvItem<*>
                // Identity is the layer _id, so a layer keeps its row when its position changes.
                return (oldItem.data as Layer)._id == (newItem.data as Layer)._id
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                val oldItem = fragment.currentLayersRvAdapter.data[oldItemPosition] as MultiRvItem<*>
                val newItem = newItemList[newItemPosition] as MultiRvItem<*>
                // Only layer type and selection count as content, so other changes to a layer do
                // not rebind its row.
                return (oldItem.data as Layer).layerType == (newItem.data as Layer).layerType
                        && oldItem.isSelected == newItem.isSelected
            }

            /**
             * Returns the payload for a selection change, or an empty list otherwise.
             */
            override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
                // DiffUtil asks for a payload only for items that match by _id but differ in
                // contents.
                val payloads = mutableListOf<Int>()
                val oldItem = fragment.currentLayersRvAdapter.data[oldItemPosition] as MultiRvItem<*>
                val newItem = newItemList[newItemPosition] as MultiRvItem<*>

                if (oldItem.isSelected != newItem.isSelected) {
                    payloads.add(900)
                }
                return payloads
            }

        })

        fragment.currentLayersRvAdapter.setDiffNewData(diffResult, newItemList)
    }
}
