/*
 * Binds gallery media items to a RecyclerView that mixes header rows, image and video thumbnails
 * and an empty-state row, and feeds date text to the surrounding fast scroller's popup. Full binds
 * pick a thumbnail source by API level: Q and later go through customPlay using the scroller's
 * drag state, while older releases load a legacy thumbnail URI with Glide. Partial binds carry
 * payload codes that refresh only the selection state, the selection number or the thumbnail
 * image. Thumbnail size is computed once from the display width and shared by each Glide request
 * the adapter makes.
 */
package com.obdeno.melchi.tv.ui.gallery

import android.app.Activity
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.CancellationSignal
import android.util.Size
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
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
import com.obdeno.melchi.tv.ui.vedit.editor.asset.media.RecyclerViewFastScroller
import com.obdeno.melchi.tv.ui.vedit.editor.asset.media.formatTime
import com.obdeno.melchi.tv.utils.extensions.convertDpToPx
import com.obdeno.melchi.tv.utils.extensions.customPlay
import com.obdeno.melchi.tv.utils.extensions.displaySize
import com.obdeno.melchi.tv.utils.extensions.getFormatPepleKnowTime
import com.obdeno.melchi.tv.utils.extensions.asyncText
import com.obdeno.melchi.tv.utils.extensions.pepleKnowStr
import com.obdeno.melchi.tv.utils.extensions.stopLoading
import com.obdeno.melchi.tv.viewmodel.media.state.GalleryMedia
import io.reactivex.subjects.PublishSubject

class GalleryRvAdapter(val fragment: Fragment? = null) : BaseMultiItemQuickAdapter<MultiRvItem<GalleryMedia>, BaseViewHolder>(null),
    RecyclerViewFastScroller.OnPopupTextUpdate {

    /**
     * Groups a list item, its image view, a cancellation signal and the adapter position into one
     * value of the type that subjectImage emits.
     */
    data class ImageThumbnail(
        val listItem: MultiRvItem<GalleryMedia>,
        val imageView : ImageView,
        val cancellationSignal : CancellationSignal,
        val position: Int
    )

    companion object {
        /**
         * View type codes: image and video rows share one layout, while header and empty rows each
         * have their own.
         */
        const val IMG_VIEW = 1
        const val VIDEO_VIEW = 3
        const val RECOMEEND_VIEW = 4
        const val HEADER_VIEW = 0
        const val EMPTY_VIEW = 2

        /**
         * Payload codes for partial rebinds, matched against the payload contents in the
         * three-argument convert.
         */
        const val SELECTION_PAYLOAD = 900
        const val NUMBER_PAYLOAD = 901
        const val URI_PAYLOAD = 902
    }

    init {
        addItemType(HEADER_VIEW, R.layout.gallery_img_rv_item_header)
        addItemType(IMG_VIEW, R.layout.gallery_img_rv_item)
        addItemType(VIDEO_VIEW, R.layout.gallery_img_rv_item)
        addItemType(EMPTY_VIEW, R.layout.gallery_img_rv_item_empty)
    }

    val subjectImage = PublishSubject.create<ImageThumbnail>()

    /**
     * Removes the header and footer counts from the adapter position before looking up the item;
     * for example, with one header and no footer, position 5 reads data index 4, and a negative
     * result is clamped to 0. A missing item or creation time yields an empty label.
     */
    override fun onChange(position: Int): CharSequence {
        val targetPosition = Math.max(position - headerLayoutCount - footerLayoutCount, 0)

        return data.getOrNull(targetPosition)?.data?.mediaFile?.createTime?.run {
            formatTime()
        } ?: ""
    }

    /**
     * Each thumbnail cell is a third of the display width minus three 6dp gaps: on a 1080px wide
     * display where convertDpToPx(6) returns 18, that gives 360 - 54 = 306px square. The cast
     * needs the adapter's context to be an Activity; any other context throws ClassCastException
     * on first use.
     */
    private val thumbDimen by lazy {
        val adjustWidth = (context as Activity).displaySize.width / 3 - 3 * context.convertDpToPx(6)

        Size(adjustWidth, adjustWidth)
    }


    val requestBuilder by lazy {
        Glide.with(context)
            .asDrawable()
            .apply(
                RequestOptions()
                    .override(thumbDimen.width, thumbDimen.height)
                    .transform(CenterCrop(),
                        RoundedCorners(context.convertDpToPx(4))
                    )
            )
    }

    /**
     * The first payload is read as a list of codes, while the later loop checks each payload
     * directly, so both forms of notifyItemChanged payload are handled.
     */
    override fun convert(holder: BaseViewHolder, item: MultiRvItem<GalleryMedia>, payloads: List<Any>) {
        (payloads.getOrNull(0) as? List<*>)?.forEach { payload ->
            when (payload) {
                SELECTION_PAYLOAD -> {
                    holder.getView<View>(R.id.item_container).isSelected = item.isSelected
                }

                NUMBER_PAYLOAD -> {
                    // Items with no source type, or with source type 4, get no selection number at
                    // all.
                    if (item.data.mediaFile?.sourceType == null || item.data.mediaFile?.sourceType == 4)
                        return

                    // selectedNum is zero-based with -1 meaning not selected, so selectedNum 0
                    // shows "1" and any negative value hides the badge and clears the text.
                    if (item.data.selectedNum > -1) {
                        holder.getViewOrNull<View>(R.id.imgSelected)?.apply {
                            visibility = View.VISIBLE
                        }
                        holder.getView<AppCompatTextView>(R.id.txtNum).asyncText(
                            (item.data.selectedNum + 1).toString())
                    } else {
                        holder.getViewOrNull<View>(R.id.imgSelected)?.apply {
                            visibility = View.INVISIBLE
                        }
                        holder.getView<AppCompatTextView>(R.id.txtNum).asyncText(
                            "")
                    }
                }

                URI_PAYLOAD -> {
                    val imgView = holder.getView<ImageView>(R.id.imgThumbnail)
                    // The source is taken in order: the media file's data URI, then the asset's
                    // first thumbnail download URI, then a fixed fallback URL.
                    val uri = item.data.mediaFile?.dataURI ?: item.data.mediaAsset?.thumbnails?.firstOrNull()?.fileDownloadUri ?: "https://media.example/placeholder/1.gif"


                    Glide.with(imgView.context)
                        .run {
                            load(uri)
                        }
                        .apply(
                            RequestOptions()
                                .override(thumbDimen.width, thumbDimen.height)
                                .transform(
                                    CenterCrop(),
                                    RoundedCorners(imgView.context.convertDpToPx(4))
                                )
                        )
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(imgView)
                }
            }
        }

        // Header rows have no item_container view, so they are left out before a selection payload
        // is applied.
        payloads.forEach { payload ->
            if (holder.itemViewType == HEADER_VIEW)
                null
            else when (payload) {
                SELECTION_PAYLOAD -> {
                    holder.getView<View>(R.id.item_container).isSelected = item.isSelected
                }
            }
        }
    }

    /**
     * Only rows that carry a thumbnail have imgThumbnail; each one is handed to stopLoading before
     * the holder is reused, and other view types have nothing to stop.
     */
    override fun onViewRecycled(holder: BaseViewHolder) {
        when (holder.itemViewType) {
            IMG_VIEW, VIDEO_VIEW, RECOMEEND_VIEW -> {
                val imageView = holder.getView<ImageView>(R.id.imgThumbnail)
                imageView.stopLoading()
            }
        }
    }

    /**
     * Full bind, run when no payload applies: thumbnail rows get selection, image and badge state,
     * and header rows get their date title.
     */
    override fun convert(holder: BaseViewHolder, item: MultiRvItem<GalleryMedia>) {
        when (holder.itemViewType) {
            IMG_VIEW, VIDEO_VIEW, RECOMEEND_VIEW -> {
                holder.getView<View>(R.id.item_container).isSelected = item.isSelected
                // The duration strip starts hidden on every bind, so a reused holder does not keep
                // a previous video's duration; it is shown again only after the image loads.
                holder.getView<View>(R.id.containerDuration).visibility = View.GONE

                val imgView = holder.getView<ImageView>(R.id.imgThumbnail)
                // Clipping to the outline makes the view's own outline shape clip the image drawn
                // inside it.
                imgView.clipToOutline = true

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val imgUri = item.data.mediaFile?.dataURI ?: item.data.mediaAsset?.thumbnails?.firstOrNull()?.fileDownloadUri ?: "https://media.example/placeholder/1.gif"
                    // The list sits inside a fast scroller; loading depends on whether it is being dragged
                    val fastScroller = recyclerView.parent as RecyclerViewFastScroller
                    imgView.customPlay(imgUri, fastScroller.isEngaged, fragment) {
                        // Only video rows show a duration, formatted from the media file's
                        // duration, or 0 if it is missing.
                        if (holder.itemViewType == VIDEO_VIEW) {
                            holder.getView<View>(R.id.containerDuration).visibility = View.VISIBLE
                            holder.getView<AppCompatTextView>(R.id.txtDuration).asyncText(
                                (item.data.mediaFile?.duration
                                    ?: 0).getFormatPepleKnowTime())
                        }
                    }
                } else {
                    val imgUri = item.data.mediaFile?.legacyThumbnailUri
                    (if (fragment != null) Glide.with(fragment) else Glide.with(imgView))
                        .load(imgUri)
                        .apply(
                            RequestOptions()
                                .override(thumbDimen.width, thumbDimen.height)
                                .transform(
                                    CenterCrop(),
                                    RoundedCorners(imgView.context.convertDpToPx(4))
                                )
                        )
                        .addListener(object : RequestListener<Drawable> {
                            override fun onLoadFailed(
                                first: GlideException?,
                                second: Any?,
                                third: Target<Drawable>?,
                                fourth: Boolean
                            ): Boolean {
                                // Returning true tells Glide the failure is handled, so only this
                                // blank icon is shown and Glide applies no error drawable of its
                                // own.
                                imgView.setImageResource(R.drawable.blank_ico_img)
                                return true
                            }

                            override fun onResourceReady(
                                first: Drawable?,
                                second: Any?,
                                third: Target<Drawable>?,
                                fourth: DataSource?,
                                fifth: Boolean
                            ): Boolean {
                                // Duration is shown only once the thumbnail is ready, for the same
                                // reason as in the Q and later branch.
                                if (holder.itemViewType == VIDEO_VIEW) {
                                    holder.getView<View>(R.id.containerDuration).visibility = View.VISIBLE
                                    holder.getView<AppCompatTextView>(R.id.txtDuration).asyncText(
                                        (item.data.mediaFile?.duration
                                            ?: 0).getFormatPepleKnowTime())
                                }
                                // Returning false lets Glide go on and set the loaded drawable on
                                // the image view.
                                return false
                            }
                        }
                        )
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(imgView)
                }

                // The selected badge follows the same rule as the number payload: any selectedNum
                // above -1 counts as selected.
                if (item.data.selectedNum > -1) {
                    holder.setVisible(R.id.imgSelected, true)
                } else {
                    holder.setVisible(R.id.imgSelected, false)
                }
            }
        }

        when (holder.itemViewType) {
            HEADER_VIEW -> {
                val txtTitle = holder.getView<AppCompatTextView>(R.id.txtHeader)
                // Header text is the creation time formatted with the context, or empty when the
                // item has no media file or time.
                txtTitle.asyncText(
                    item.data.mediaFile?.createTime?.pepleKnowStr(context) ?: "")

            }
        }
    }
}
