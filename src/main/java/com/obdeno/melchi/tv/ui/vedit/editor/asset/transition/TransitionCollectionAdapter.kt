/*
 * A RecyclerView adapter that shows each ClipTransition as a looping Lottie animation whose
 * selected state follows the item. Items are registered under view type 3 only. Payload updates
 * refresh selection alone and leave the animation running.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.asset.transition

import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obdeno.melchi.tv.R
import com.obdeno.melchi.tv.ui.common.item.MultiRvItem

class TransitionCollectionAdapter : BaseMultiItemQuickAdapter<MultiRvItem<ClipTransition>, BaseViewHolder>(null) {
    init {
        addItemType(3, R.layout.item_feature_collection)
    }

    override fun getItemId(position: Int): Long {
        // Item ids come from the transition id, with -1 returned when the position has no item.
        return getItemOrNull(position)?.data?.id?.toLong() ?: -1L
    }

    override fun convert(holder: BaseViewHolder, item: MultiRvItem<ClipTransition>) {
        val ivFeature = holder.getView<LottieAnimationView>(R.id.ivFeatureItem)
        // The JSON name is loaded as a Lottie asset file, so it must match a file in the app's
        // assets.
        ivFeature.setAnimation(item.data.jsonName)
        ivFeature.playAnimation()
        ivFeature.loop(true)
        holder.itemView.isSelected = item.isSelected
    }
    override fun convert(holder: BaseViewHolder, item: MultiRvItem<ClipTransition>, payloads: List<Any>) {
        (payloads.getOrNull(0) as List<*>).forEach { payload ->
            when (payload.toString()) {
                "isSelectionChange" -> {
                    // Only the selected state is updated, so the animation is not reloaded or
                    // restarted.
                    holder.itemView.isSelected = item.isSelected
                }
            }
        }
    }
}
