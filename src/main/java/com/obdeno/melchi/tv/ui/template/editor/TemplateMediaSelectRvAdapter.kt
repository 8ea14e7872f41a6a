/*
 * Binds a grid of gallery media rows: date headers, image and video thumbnails, and empty rows,
 * each tied to a layout in init. A full bind goes through the two-argument convert, which loads
 * the thumbnail by API level and sets the selection state and badge. Partial updates arrive as
 * payload codes through the three-argument convert, which touches only the selection, the
 * selection number or the image. The thumbnail size is computed once from the screen width and
 * shared by every load, and onViewRecycled stops image work on thumbnail rows.
 */
package com.obdeno.melchi.tv.ui.template.editor

import android.app.Activity
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.CancellationSignal
import android.util.Size
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obdeno.melchi.tv.R
import com.obdeno.melchi.tv.ui.common.item.MultiRvItem
import com.obdeno.melchi.tv.utils.extensions.asyncText
import com.obdeno.melchi.tv.utils.extensions.convertDpToPx
import com.obdeno.melchi.tv.utils.extensions.customPlay
import com.obdeno.melchi.tv.utils.extensions.displaySize
import com.obdeno.melchi.tv.utils.extensions.getFormatPepleKnowTime
import com.obdeno.melchi.tv.utils.extensions.pepleKnowStr
import com.obdeno.melchi.tv.utils.extensions.stopLoading
import com.obdeno.melchi.tv.viewmodel.media.state.GalleryMedia

/**
 * Multi-type adapter: each item's type value picks one of the constants below and the layout
 * registered in init. The optional fragment, when given, is passed to both thumbnail loaders in
 * convert.
 */
class TemplateMediaSelectRvAdapter(val fragment: Fragment? = null) :
    BaseMultiItemQuickAdapter<MultiRvItem<GalleryMedia>, BaseViewHolder>(null) {
    /**
     * Holds what one thumbnail request needs together: the row item, its target view, a
     * CancellationSignal for stopping it and the adapter position.
     */
    data class ImageThumbnail(
        val listItem: MultiRvItem<GalleryMedia>,
        val imageView: ImageView,
        val cancellationSignal: CancellationSignal,
        val position: Int
    )

    companion object {
        const val HEADER_VIEW = 0
        const val IMG_VIEW = 1
        const val EMPTY_VIEW = 2
        const val VIDEO_VIEW = 3
        const val RECOMEEND_VIEW = 4

        /**
         * Payload codes for partial updates, matched in the three-argument convert; they lie well
         * apart from the view type values 0 to 4.
         */
        const val SELECTION_PAYLOAD = 900
        const val NUMBER_PAYLOAD = 901
        const val URI_PAYLOAD = 902
    }

    /**
     * Shared Glide drawable request with the same size and rounded center-crop as the per-row
     * loads; being lazy, it is built on first use, when context must already be available.
     */
    val requestBuilder by lazy {
        Glide.with(context).asDrawable().apply(
            RequestOptions().override(
                thumbDimen.width,
                thumbDimen.height
            ).transform(
                CenterCrop(),
                RoundedCorners(context.convertDpToPx(4))
            )
        )
    }

    /**
     * Square thumbnail side: a third of the screen width minus three 6dp gaps. Example: 1080px
     * wide at density 3 gives 360 - 3*18 = 306, so 306x306. The adapter's context must be an
     * Activity, or the cast fails.
     */
    private val thumbDimen by lazy {
        val dimen = (context as Activity).displaySize.run {
            (width / 3 - (context.convertDpToPx(6) * 3))
        }
        Size(dimen, dimen)
    }


    /**
     * Video rows reuse the image layout; they differ only in the duration and disabled-label
     * handling done in convert.
     */
    init {
        addItemType(HEADER_VIEW, R.layout.gallery_img_rv_item_header)
        addItemType(IMG_VIEW, R.layout.gallery_img_rv_item)
        addItemType(VIDEO_VIEW, R.layout.gallery_img_rv_item)
        addItemType(
            EMPTY_VIEW,
            R.layout.gallery_img_rv_item_empty
        )
    }


    /**
     * Partial rebind: runs instead of the full convert when payloads are present, updating only
     * what each payload code names.
     */
    override fun convert(
        holder: BaseViewHolder,
        item: MultiRvItem<GalleryMedia>,
        payloads: List<Any>
    ) {
        // Payloads may arrive singly or batched as lists, so lists are flattened first; the codes
        // then apply in order.
        payloads.flatMap { p -> if (p is List<*>) p else listOf(p) }.forEach {
            if (it == SELECTION_PAYLOAD) {
                holder.getView<View>(R.id.item_container).isSelected = item.isSelected
            } else if (it == NUMBER_PAYLOAD) {
                // 來源類型未知或為4時直接結束，不更新選取數字
                if (item.data.mediaFile?.sourceType == null || item.data.mediaFile?.sourceType == 4) return
                // The return above is non-local: it leaves convert entirely, skipping later
                // payload codes and the loop below. selectedNum is zero-based with -1 for
                // unselected, so 0 shows "1".
                if (item.data.selectedNum > -1) {
                    holder.getViewOrNull<View>(R.id.imgSelected)?.visibility = View.VISIBLE
                    holder.getView<AppCompatTextView>(R.id.txtNum)
                        .asyncText("${item.data.selectedNum + 1}")
                } else {
                    holder.getViewOrNull<View>(R.id.imgSelected)?.visibility = View.INVISIBLE
                    holder.getView<AppCompatTextView>(R.id.txtNum).asyncText("")
                }
            } else if (it == URI_PAYLOAD)
            {
                // Reloads the thumbnail from the local data URI, else the first remote thumbnail,
                // else a fixed fallback image, at the shared size; RESOURCE caches the transformed
                // result on disk.
                val imageView = holder.getView<ImageView>(R.id.imgThumbnail)
                Glide.with(imageView.context)
                    .load(item.data.mediaFile?.dataURI
                        ?: item.data.mediaAsset?.thumbnails?.firstOrNull()?.fileDownloadUri
                        ?: "https://images.example/placeholder/1.gif")
                    .apply(
                        RequestOptions().override(
                            thumbDimen.width,
                            thumbDimen.height
                        ).transform(
                            CenterCrop(),
                            RoundedCorners(imageView.context.convertDpToPx(4))
                        )
                    )
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(imageView)
            }
        }
        // Second pass: header rows only get their text color reset, whatever the payload, because
        // the header check comes first; other rows reapply selection on SELECTION_PAYLOAD, already
        // set in the first pass.
        payloads.forEach { payload ->
            when {
                holder.itemViewType == HEADER_VIEW -> {
                    holder.getView<AppCompatTextView>(R.id.txtHeader)
                        .setTextColor(ContextCompat.getColor(context, R.color.color_999999))
                }
                payload == SELECTION_PAYLOAD
                -> {
                    holder.getView<View>(R.id.item_container).isSelected = item.isSelected
                }
            }

        }
    }

    /**
     * Only the row types listed below are handled; every other type is left untouched on recycle.
     */
    override fun onViewRecycled(holder: BaseViewHolder) {
        when (holder.itemViewType) {
            IMG_VIEW,
            VIDEO_VIEW,
            RECOMEEND_VIEW -> {
                holder.getView<ImageView>(R.id.imgThumbnail).stopLoading()
            }
        }
    }

    /**
     * Full bind, used when no payloads are given.
     */
    override fun convert(holder: BaseViewHolder, item: MultiRvItem<GalleryMedia>) {
        // The disabled label shows when the item is not usable as a template video.
        if (holder.itemViewType == VIDEO_VIEW) {
            holder.setVisible(R.id.tvTemplateVideoTimeDisable, !item.isTemplateVideoEnable)
        }
        when (holder.itemViewType) {
            // Header text is the date from createTime; a missing createTime or a null result from
            // pepleKnowStr leaves it empty.
            HEADER_VIEW -> {
                holder.getView<AppCompatTextView>(R.id.txtHeader)
                    .apply {
                        val createTime = item.data.mediaFile?.createTime
                        val date = if (createTime != null) {
                            createTime.millis.pepleKnowStr(context) ?: ""
                        } else {
                            ""
                        }
                        asyncText(date)
                        setTextColor(ContextCompat.getColor(context, R.color.color_999999))
                    }
            }
            RECOMEEND_VIEW, IMG_VIEW, VIDEO_VIEW -> {
                holder.getView<View>(R.id.item_container).isSelected = item.isSelected
                // Duration is hidden first and only shown from a load callback, so a recycled row
                // never keeps the previous item's duration while its new image loads.
                holder.getView<View>(R.id.containerDuration).visibility = View.GONE
                holder.getView<ImageView>(R.id.imgThumbnail)
                    .apply {
                        // Lets the view's outline clip its content.
                        clipToOutline = true
                        // Q and later load through customPlay with the data URI, falling back to
                        // the first remote thumbnail URI and then an empty string; older versions
                        // load legacyThumbnailUri with Glide, scoped to the fragment if given,
                        // else to this view.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            customPlay(
                                item.data.mediaFile?.dataURI ?: item.data.mediaAsset?.thumbnails?.firstOrNull()?.fileDownloadUri
                                ?: "",
                                false,
                                fragment
                            ) {
                                // 載入完成後顯示影片長度
                                if (holder.itemViewType == VIDEO_VIEW) {
                                    holder.getView<View>(R.id.containerDuration).visibility =
                                        View.VISIBLE
                                    holder.getView<AppCompatTextView>(R.id.txtDuration)
                                        .asyncText(
                                            (item.data.mediaFile?.duration ?: 0L).getFormatPepleKnowTime()
                                        )
                                }
                            }
                        } else {
                            (if (fragment != null) Glide.with(fragment) else Glide.with(this))
                                .load( item.data.mediaFile?.legacyThumbnailUri )
                                .apply(
                                    RequestOptions().override(
                                        thumbDimen.width,
                                        thumbDimen.height
                                    ).transform(
                                        CenterCrop(),
                                        RoundedCorners(context.convertDpToPx(4))
                                    )
                                )
                                .addListener(object : RequestListener<Drawable> {
                                    // Returning false lets Glide still set the drawable on the
                                    // view; the duration is filled in here, with a null duration
                                    // shown as 0.
                                    override fun onResourceReady(
                                        resource: Drawable?,
                                        model: Any?,
                                        target: Target<Drawable>?,
                                        dataSource: DataSource?,
                                        isFirstResource: Boolean
                                    ): Boolean {
                                        // 載入完成後顯示影片長度
                                        if (holder.itemViewType == VIDEO_VIEW) {
                                            holder.getView<View>(R.id.containerDuration).visibility =
                                                View.VISIBLE
                                            holder.getView<AppCompatTextView>(R.id.txtDuration)
                                                .asyncText(
                                                    (item.data.mediaFile?.duration ?: 0L).getFormatPepleKnowTime()
                                                )
                                        }
                                        return false
                                    }

                                    override fun onLoadFailed(
                                        e: GlideException?,
                                        model: Any?,
                                        target: Target<Drawable>?,
                                        isFirstResource: Boolean
                                    ): Boolean {
                                        // Returning true marks the failure handled, so Glide
                                        // applies no error drawable of its own and this blank icon
                                        // stays.
                                        this@apply.setImageResource(R.drawable.blank_ico_img)
                                        return true
                                    }
                                })
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .into(this)
                        }
                    }
                // Any selectedNum from 0 up shows the badge; unlike NUMBER_PAYLOAD, there is no
                // sourceType check here.
                if (item.data.selectedNum > -1) {
                    holder.setVisible(R.id.imgSelected, true)
                } else {
                    holder.setVisible(R.id.imgSelected, false)
                }
            }
        }
    }
}
