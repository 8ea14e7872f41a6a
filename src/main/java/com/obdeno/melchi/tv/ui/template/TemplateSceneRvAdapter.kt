/*
 * Binds each Scene, wrapped in a MultiRvItem, to a scene tile that shows a Glide-loaded thumbnail,
 * a selected state, a tile size of 54dp or 70dp and remaining video, photo and text counts. The
 * two-argument convert does a full bind of every part. The payload overload reads the first
 * payload as a list of the companion codes and refreshes only the parts those codes name. Both
 * paths look selected only when the item is selected and its thumbnail URI is non-empty. Both
 * paths share convertCounts for the count badges.
 */
package com.obdeno.melchi.tv.ui.template

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obdeno.melchi.tv.R
import com.obdeno.melchi.tv.model.data.template.Scene
import com.obdeno.melchi.tv.model.data.template.remainPhotoCount
import com.obdeno.melchi.tv.model.data.template.remainTextCount
import com.obdeno.melchi.tv.model.data.template.remainVideoCount
import com.obdeno.melchi.tv.ui.common.item.MultiRvItem
import com.obdeno.melchi.tv.utils.extensions.convertDpToPx
import com.obdeno.melchi.tv.utils.extensions.setAsyncText
import com.obdeno.melchi.tv.utils.static_util.DLogD

class TemplateSceneRvAdapter :
    BaseQuickAdapter<MultiRvItem<Scene>, BaseViewHolder>(R.layout.template_making_scene_item) {
    override fun convert(holder: BaseViewHolder, item: MultiRvItem<Scene>) {
        DLogD("convert ${item.data.thumbnailUri}")
        // image
        holder.getView<ImageView>(R.id.imgThumbnail).apply {
            // Glide ties the request to this view and center-crops the image to fill the tile.
            Glide.with(this)
                .load(item.data.thumbnailUri)
                .centerCrop()
                .into(this)
        }

        // selection
        holder.itemView.isSelected = item.isSelected && item.data.thumbnailUri.isNullOrEmpty().not()
        // Size rule: unselected gives 54dp, selected with a thumbnail gives 70dp, and selected
        // with a null or empty thumbnail stays at 54dp. So only a tile that actually shows as
        // selected grows.
        if (item.isSelected.not()) {
            // The params are assigned back to the view rather than only changed in place, because
            // the layoutParams setter is what asks the view to lay out again at the new size.
            holder.getView<View>(R.id.containerScene).layoutParams =
                (holder.getView<View>(R.id.containerScene).layoutParams as ViewGroup.MarginLayoutParams).apply {
                    // convertDpToPx turns the dp value into pixels for the current screen density.
                    width = context.convertDpToPx(54)
                    height = context.convertDpToPx(54)
                }
        } else {
            if (item.data.thumbnailUri.isNullOrEmpty().not()) {
                holder.getView<View>(R.id.containerScene).layoutParams =
                    (holder.getView<View>(R.id.containerScene).layoutParams as ViewGroup.MarginLayoutParams).apply {
                        width = context.convertDpToPx(70)
                        height = context.convertDpToPx(70)
                    }
            } else {
                holder.getView<View>(R.id.containerScene).layoutParams =
                    (holder.getView<View>(R.id.containerScene).layoutParams as ViewGroup.MarginLayoutParams).apply {
                        width = context.convertDpToPx(54)
                        height = context.convertDpToPx(54)
                    }
            }
        }
        // add element count
        convertCounts(holder, item)
        // hide element count
        holder.setVisible(R.id.containerInformation, item.isSelected.not())
    }

    /**
     * Handles video, photo and text counts in turn. A null count hides that badge's container as
     * gone, so it takes no space. Any other value, including 0, shows the container and writes the
     * number, so a count of 0 displays "0".
     */
    private fun convertCounts(holder: BaseViewHolder, item: MultiRvItem<Scene>) {
        listOf(
            Triple(
                item.data.elements.remainVideoCount(),
                R.id.containerRemainVideo,
                R.id.txtRemainVideoCount
            ),
            Triple(
                item.data.elements.remainPhotoCount(),
                R.id.containerRemainPhoto,
                R.id.txtRemainPhotoCount
            ),
            Triple(
                item.data.elements.remainTextCount(),
                R.id.containerRemainText,
                R.id.txtRemainTextCount
            ),
        ).forEach { (count, containerId, viewId) ->
            if (count != null) {
                // The container is made visible again here because recycled holders may have been
                // hidden by an earlier item.
                holder.setGone(containerId, false)
                holder.setAsyncText(viewId, count.toString())
            } else {
                holder.setGone(containerId, true)
            }
        }
    }

    /**
     * Partial rebind for payload updates. Codes in the first payload list that match no branch are
     * ignored, and any later payload entries are not read.
     */
    override fun convert(
        holder: BaseViewHolder,
        item: MultiRvItem<Scene>,
        payloads: List<Any>
    ) {
        // Logs the thumbnail URI on every partial bind, the same as the full bind does.
        DLogD("convert ${item.data.thumbnailUri}")
        (payloads.getOrNull(0) as List<*>).forEach {
            when (it) {
                // In this path the information container is shown only when the item is unselected
                // and has a thumbnail. The full bind's rule checks only the selection.
                SELECTION_PAYLOAD -> {
                    // selection
                    holder.itemView.isSelected =
                        item.isSelected && item.data.thumbnailUri.isNullOrEmpty().not()
                    // hide element count
                    holder.setVisible(
                        R.id.containerInformation,
                        item.isSelected.not() && item.data.thumbnailUri.isNullOrEmpty().not()
                    )
                    // This reads the isSelected value just set above, so the size follows the same
                    // thumbnail-aware rule as the full bind.
                    if (holder.itemView.isSelected.not()) {
                        holder.getView<View>(R.id.containerScene).layoutParams =
                            (holder.getView<View>(R.id.containerScene).layoutParams as ViewGroup.MarginLayoutParams).apply {
                                width = context.convertDpToPx(54)
                                height = context.convertDpToPx(54)
                            }
                    } else {
                        holder.getView<View>(R.id.containerScene).layoutParams =
                            (holder.getView<View>(R.id.containerScene).layoutParams as ViewGroup.MarginLayoutParams).apply {
                                width = context.convertDpToPx(70)
                                height = context.convertDpToPx(70)
                            }
                    }
                }

                // Selection look and size are recomputed here too, because both depend on the
                // thumbnail. For example, a selected item whose thumbnail goes from empty to set
                // changes from 54dp to 70dp.
                IMAGE_PAYLOAD -> {
                    // image
                    holder.getView<ImageView>(R.id.imgThumbnail).apply {
                        Glide.with(this)
                            .load(item.data.thumbnailUri)
                            .centerCrop()
                            .into(this)
                    }
                    holder.itemView.isSelected =
                        item.isSelected && item.data.thumbnailUri.isNullOrEmpty().not()
                    // hide element count
                    holder.setVisible(
                        R.id.containerInformation,
                        item.isSelected.not() && item.data.thumbnailUri.isNullOrEmpty().not()
                    )
                    if (holder.itemView.isSelected) {
                        holder.getView<View>(R.id.containerScene).layoutParams =
                            (holder.getView<View>(R.id.containerScene).layoutParams as ViewGroup.MarginLayoutParams).apply {
                                width = context.convertDpToPx(70)
                                height = context.convertDpToPx(70)
                            }
                    } else {
                        holder.getView<View>(R.id.containerScene).layoutParams =
                            (holder.getView<View>(R.id.containerScene).layoutParams as ViewGroup.MarginLayoutParams).apply {
                                width = context.convertDpToPx(54)
                                height = context.convertDpToPx(54)
                            }
                    }
                }

                // Only the count badges change for this code; the image and the size are left as
                // they are.
                ELEMENT_COUNT_PAYLOAD -> {
                    // add element count
                    convertCounts(holder, item)
                }
            }
        }
    }

    companion object {
        /**
         * Payload codes callers pass inside a list so the payload convert can tell which parts to
         * refresh. The values only need to differ from one another.
         */
        const val SELECTION_PAYLOAD = 900
        const val IMAGE_PAYLOAD = 901
        const val ELEMENT_COUNT_PAYLOAD = 902
    }
}
