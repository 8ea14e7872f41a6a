/*
 * Binds numbered thumbnail entries to rows, each showing the entry's bitmap and its index as text.
 * A full bind sets both. A partial update carrying LOAD_IMAGE_PAYLOAD sets them again, so a caller
 * can change an item's bitmap and notify with that payload to refresh only that row.
 */
package com.obdeno.melchi.tv.ui.gallery

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obdeno.melchi.tv.R

class ThumbnailsRvAdapter : BaseQuickAdapter<ThumbnailsRvAdapter.GallerySeekData, BaseViewHolder>(R.layout.gallery_seek_media_section_rv_item, mutableListOf()) {
    companion object {
        /**
         * Each payload is compared to this value by equality. Rows whose payloads do not include
         * it are left unchanged.
         */
        const val LOAD_IMAGE_PAYLOAD = 899
    }

    lateinit var tempBitmap: Bitmap

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        tempBitmap = BitmapFactory.decodeResource(recyclerView.context.resources, R.drawable.nm_blank_img)
    }

    override fun convert(helper: BaseViewHolder, item: GallerySeekData, payloads: List<Any>) {
        for (payload in payloads) {
            if (payload == LOAD_IMAGE_PAYLOAD) {
                if (item.bitmap == null) {
                    helper.setImageBitmap(R.id.imgThumbnail,item.bitmap)
                } else {
                    helper.setImageBitmap(R.id.imgThumbnail, item.bitmap)
                }
                helper.setText(R.id.txtIndex, "${item.index}")
            }
        }
    }

    override fun convert(helper: BaseViewHolder, item: GallerySeekData) {
        helper.setImageBitmap(R.id.imgThumbnail, item.bitmap)
        helper.setText(R.id.txtIndex, "${item.index}")
    }


    /**
     * The bitmap is nullable and mutable, so an entry can exist before its image is ready. The
     * state field defaults to 0.
     */
    data class GallerySeekData (
        val index:Int,
        var bitmap:Bitmap?,
        var state:Int = 0
    )
}
