/*
 * A RecyclerView adapter that shows gallery media as draggable thumbnail tiles with a delete
 * button and a duration label. A full bind loads the thumbnail and duration, while a bind with
 * payloads only refreshes selection state and download progress, so those changes avoid reloading
 * images.
 */
package com.obdeno.melchi.tv.ui.gallery

import android.app.Activity
import android.util.Size
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obdeno.melchi.tv.R
import com.obdeno.melchi.tv.ui.common.item.MultiRvItem
import com.obdeno.melchi.tv.utils.extensions.displaySize
import com.obdeno.melchi.tv.utils.extensions.getFormatPepleKnowTime
import com.obdeno.melchi.tv.utils.extensions.asyncText
import com.obdeno.melchi.tv.viewmodel.media.state.GalleryMedia

class GalleryBasketRvAdapter : BaseMultiItemQuickAdapter<MultiRvItem<GalleryMedia>, BaseViewHolder>(),
    DraggableModule {

    companion object {
        const val EMPTY_VIEW = 2
        const val IMG_VIEW = 1
        const val VIDEO_VIEW = 3
        const val RECOMEEND_VIEW = 4
    }

    init {
        addChildClickViewIds(R.id.imgDelete)

        // reserved view type of the base adapter
        addItemType(268435729, R.layout.gallery_basket_rv_item)
        addItemType(IMG_VIEW, R.layout.gallery_basket_rv_item)
        addItemType(VIDEO_VIEW, R.layout.gallery_basket_rv_item)
        addItemType(RECOMEEND_VIEW, R.layout.gallery_basket_rv_item)
    }

    /**
     * Computed once on first use by casting the adapter context to Activity; for example, a
     * 1080-pixel-wide display gives 216×216 thumbnails.
     */
    private val thumbDimen by lazy { (this.context as Activity).displaySize.let {
        Size(it.width / 5, it.width / 5)
    } }

    override fun convert(
        holder: BaseViewHolder,
        item: MultiRvItem<GalleryMedia>,
        payloads: List<Any>
    ) {
        (payloads.getOrNull(0) as List<*>).forEach {
            when (it.toString()) {
                "isSelectionChange" -> {
                    holder.itemView.isSelected = item.isSelected
                }
                "isDownloadingChange" -> {
                    // When there is no asset, the item is treated as downloading, so the progress
                    // bar is shown.
                    val isDownloading = item.data.mediaAsset?.isDownload ?: true
                    holder.setVisible(R.id.progressBar, isDownloading)
                }
            }
        }
    }


    override fun convert(
        helper: BaseViewHolder,
        item: MultiRvItem<GalleryMedia>
    ) {
        // Other view types, such as EMPTY_VIEW, get no binding here.
        when (helper.itemViewType) {
            IMG_VIEW, VIDEO_VIEW, RECOMEEND_VIEW -> {
                helper.getView<ImageView>(R.id.imgThumbnail).apply {
                    // A local file URI is preferred; otherwise the first remote thumbnail's
                    // download URI is used, and a fixed URL is used if both are absent.
                    val thumbUri = item.data.mediaFile?.dataURI ?: item.data.mediaAsset
                        ?.thumbnails
                        ?.firstOrNull()
                        ?.fileDownloadUri
                    Glide.with(this)
                        .load(thumbUri ?: "https://media.example/screenies/1.gif")
                        .centerCrop()
                        .override(thumbDimen.width,thumbDimen.height)
                        .into(this)
                }
                helper.getView<AppCompatTextView>(R.id.txtDuration).let { duration ->
                    val txt = item.data.mediaFile?.duration?.getFormatPepleKnowTime() ?: ""
                    duration.asyncText(txt)
                }
            }
        }
    }
}
