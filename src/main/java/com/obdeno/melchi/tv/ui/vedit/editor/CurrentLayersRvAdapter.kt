/*
 * Binds editor layers to rows of a draggable list, drawing each layer's thumbnail, icon or sticker
 * animation into the single imgLayer view and styling it by selection. A full bind loads the
 * picture by layer type and then applies a selection style. A partial bind that carries
 * SELECTION_PAYLOAD reapplies only that style, so the image or animation already shown is not
 * reloaded. Media thumbnails turn grayscale when unselected, icons get tinted when selected, and
 * animated stickers record their state in the row's tag. Recycled rows have stopLoading called on
 * their layer view.
 */
package com.obdeno.melchi.tv.ui.vedit.editor

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obdeno.melchi.tv.R
import com.obdeno.melchi.tv.model.data.veditor.Layer
import com.obdeno.melchi.tv.model.data.veditor.LayerType
import com.obdeno.melchi.tv.ui.common.item.MultiRvItem
import com.obdeno.melchi.tv.utils.extensions.convertDpToPx
import com.obdeno.melchi.tv.utils.extensions.customPlay
import com.obdeno.melchi.tv.utils.extensions.stopLoading

class CurrentLayersRvAdapter(val fragment: Fragment) :
    BaseQuickAdapter<MultiRvItem<Layer>, BaseViewHolder>(R.layout.vedit_main_prototype_current_layers_item),
    DraggableModule {

    companion object {
        /**
         * Marker matched against the entries of the first payload list. Notifying an item change
         * with a list that contains it routes the rebind to the payload overload below for a
         * style-only refresh.
         */
        const val SELECTION_PAYLOAD = 900
    }

    override fun convert(holder: BaseViewHolder, item: MultiRvItem<Layer>, payloads: List<Any>) {
        // Only the first payload is read, and it is cast to a list; any later payloads are
        // ignored.
        payloads.getOrNull(0).let { b ->
            when (b as List<*>) {
                else -> {
                    for (data in b) {
                        // Each matching entry reapplies the style from item.isSelected using the
                        // same per-type choice as the full bind. A null layerType or an unlisted
                        // type changes nothing.
                        if (data == SELECTION_PAYLOAD) {
                            item.data.layerType?.run {
                                when(this) {
                                    LayerType.StickerContainer -> {
                                        settingLottieSelected(item, holder)
                                    }
                                    LayerType.CaptionContainer, LayerType.TextStyle, LayerType.TextTrack -> {
                                        settingTintSelected(
                                            item,
                                            holder.getView(R.id.imgLayer)
                                        )
                                    }
                                    LayerType.ImgTrack, LayerType.VideoTrack -> {
                                        settingImageSelected(
                                            item,
                                            holder.getView(R.id.imgLayer)
                                        )
                                    }
                                    LayerType.AudioTrack -> {
                                        settingTintSelected(
                                            item,
                                            holder.getView(R.id.imgLayer)
                                        )
                                    }
                                    else -> {
                                    }
                                }
                            }

                        }
                    }
                }

            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: MultiRvItem<Layer>) {
        // The view is a LottieAnimationView, but only json stickers animate. Every other type uses
        // it as a plain ImageView.
        val imgLayer = holder.getView<LottieAnimationView>(R.id.imgLayer)

        when (item.data.layerType) {
            LayerType.ImgTrack, LayerType.VideoTrack -> {
                // override with one argument sets both width and height. For example, 36dp on a 3x
                // screen requests a 108x108 px, center-cropped bitmap.
                Glide.with(imgLayer)
                    .load(item.data.mediaFile?.dataURI)
                    .apply(
                        RequestOptions()
                            .override(context.convertDpToPx(36))
                            .centerCrop()
                    )
                    .into(imgLayer)
                // The saturation filter is set on the view itself, so it holds once Glide's image
                // arrives.
                settingImageSelected(item, imgLayer)
            }
            LayerType.CaptionContainer, LayerType.TextStyle, LayerType.TextTrack -> {
                imgLayer.setImageResource(R.drawable.title)
                settingTintSelected(item, imgLayer)
            }
            LayerType.AudioTrack -> {
                imgLayer.setImageResource(
                    when(item.data.asset?.category?.parentSeq) {
                        // parent category of sound effects
                        176 -> R.drawable.layer_sound_effect
                        else -> R.drawable.music_2_line
                    })
                settingTintSelected(item, imgLayer)
            }
            LayerType.StickerContainer -> {
                // Only the first thumbnail whose fileUsage is "directMode" is used. If there is
                // none, or it has no URI, nothing is drawn and no style is set, so the row keeps
                // what the view last showed.
                item.data.asset?.thumbnails?.firstOrNull {
                    it.fileUsage == "directMode"
                }?.run {
                    fileDownloadUri?.let {
                        // A URI containing "json" is played as an animation, tied to the
                        // fragment's current view lifecycle owner. Any other URI is loaded by
                        // Glide as a still image.
                        if (it.contains("json")) {
                            imgLayer.customPlay(it, fragment.viewLifecycleOwnerLiveData.value)
                            settingLottieSelected(item, holder)
                            // return leaves convert at once. This skips the outer when, which has
                            // nothing after it anyway.
                            return
                        }
                        Glide.with(imgLayer).load(it).into(imgLayer as ImageView)
                        settingImageSelected(item, imgLayer)
                        return
                    }
                }
            }
            else -> {
                imgLayer.setImageResource(R.drawable.music_2_line)
                settingTintSelected(item, imgLayer)
            }
        }
    }

    /**
     * For json stickers only the Boolean isSelected lands in itemView.tag. Any other sticker, or
     * one with no usable thumbnail, falls through to the grayscale filter.
     */
    private fun settingLottieSelected(item: MultiRvItem<Layer>, holder: BaseViewHolder) {
        holder.itemView.tag = item.isSelected
        val imgLayer = holder.getView<LottieAnimationView>(R.id.imgLayer)
        item.data.asset?.thumbnails?.firstOrNull {
            it.fileUsage == "directMode"
        }?.run {
            fileDownloadUri?.let {
                if (it.contains("json")) {
                    holder.itemView.tag = item.isSelected
                    return
                }
            }
        }
        settingImageSelected(item, holder.getView(R.id.imgLayer))

    }

    private fun settingImageSelected(
        item: MultiRvItem<Layer>,
        imageView: ImageView
    ) {
        // Saturation 0 renders in grayscale. Saturation 1 leaves the colors unchanged, but it
        // still replaces any earlier tint filter on a reused view.
        if (!item.isSelected) {
            val matrix = ColorMatrix()
            matrix.setSaturation(0f)
            imageView.colorFilter = ColorMatrixColorFilter(matrix)
        } else {
            val matrix = ColorMatrix()
            matrix.setSaturation(1f)
            imageView.colorFilter = ColorMatrixColorFilter(matrix)
        }
    }

    private fun settingTintSelected(
        item: MultiRvItem<Layer>,
        imageView: ImageView
    ) {
        // Unselected removes the filter entirely. Selected uses setColorFilter(int), which tints
        // with colorSecondary in SRC_ATOP mode, painting the icon's opaque pixels in that one
        // color.
        if (!item.isSelected) {
            imageView.colorFilter = null
        } else {
            imageView.setColorFilter(
                ContextCompat.getColor(
                    context,
                    R.color.colorSecondary
                )
            )
        }
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        // getViewOrNull returns null instead of throwing if the row has no imgLayer view.
        holder.getViewOrNull<LottieAnimationView>(R.id.imgLayer)?.run {
            stopLoading()
        }
    }

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onItemViewHolderCreated(viewHolder, viewType)
        with(viewHolder) {
            val imgLayer = getView<LottieAnimationView>(R.id.imgLayer)
        }
    }

}
