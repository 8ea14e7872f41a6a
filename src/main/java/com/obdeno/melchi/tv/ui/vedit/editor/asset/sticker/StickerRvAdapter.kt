/*
 * Binds asset items for a RecyclerView in two layouts: type 4 rows show a color-filter preview
 * with its name, and the other types show a sticker preview with download and selection state.
 * Full binds set everything, while payload binds refresh only selection or download visibility. A
 * touch listener on each sticker preview keeps the down event in adapter fields shared by all
 * rows. When a finger moves upward past the touch slop, it starts a global drag-and-drop that
 * carries the Asset. Tapping the download overlay publishes a download request action.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.asset.sticker

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ClipData
import android.content.ClipDescription
import android.graphics.Color
import android.os.Build
import android.util.Size
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.RenderMode
import com.bumptech.glide.RequestManager
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obdeno.melchi.tv.R
import com.obdeno.melchi.tv.model.data.asset.Asset
import com.obdeno.melchi.tv.ui.common.item.MultiRvItem
import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionAsset
import com.obdeno.melchi.tv.utils.extensions.color
import com.obdeno.melchi.tv.utils.extensions.convertDpToPx
import com.obdeno.melchi.tv.utils.extensions.customPlay
import com.obdeno.melchi.tv.utils.extensions.displaySize
import com.obdeno.melchi.tv.utils.extensions.stopLoading
import top.defaults.checkerboarddrawable.CheckerboardDrawable

class StickerRvAdapter(val fragment: Fragment? = null, val glide: RequestManager)
    : BaseMultiItemQuickAdapter<MultiRvItem<Asset>, BaseViewHolder>(), DraggableModule {

    /**
     * Square cell side taken from the screen width minus five 6dp gaps, split four ways; e.g.
     * width 1080 with 6dp = 18px gives (1080 - 90) / 4 = 247. Lazy, so context is read and cast to
     * Activity only on first use.
     */
    private val thumbDimen by lazy {
        val screenWidth = (context as Activity).displaySize.width - context.convertDpToPx(6) * 5
        val size = screenWidth / 4
        Size(size, size)
    }
    /**
     * Copy of the last ACTION_DOWN, shared by every row; it is cleared on up or once a drag
     * starts, so it gates the move handling.
     */
    private var touchDownMotionEvent: MotionEvent? = null
    /**
     * Asset id of the drag just started; reset to null on each new down.
     */
    private var dragAssetId: Int? = null

    /**
     * Types 0 and 2 share the sticker layout; type 4 uses the color filter layout.
     */
    init {
        addItemType(0, R.layout.item_sticker)
        addItemType(2, R.layout.item_sticker)
        addItemType(4, R.layout.item_simple_edit_color_filter)
    }

    /**
     * Stable ids come from the asset id, or -1 when the position has no item or the id is null.
     */
    override fun getItemId(position: Int): Long {
        return getItemOrNull(position)?.data?.assetId?.toLong() ?: -1
    }

    /**
     * Runs once per created holder, so the checkerboard and hardware Lottie setup are not repeated
     * on every bind.
     */
    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        if (viewType != 4) { // image sticker type
            viewHolder.getView<ImageView>(R.id.imgThumbnail).background = CheckerboardDrawable.Builder()
                .colorOdd(context.color(R.color.colorBackgroundSecond))
                .colorEven(Color.TRANSPARENT)
                .size(context.convertDpToPx(5))
                .build()
            viewHolder.getView<LottieAnimationView>(R.id.lottieView).apply {
                setRenderMode(RenderMode.HARDWARE)
                setLayerType(View.LAYER_TYPE_HARDWARE, null)
                enableMergePathsForKitKatAndAbove(true)
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: MultiRvItem<Asset>) {
        when (holder.itemViewType) {
            4 -> { // simple edit color filter
                val background = holder.getView<LottieAnimationView>(R.id.lottieView)
                // Only the thumbnail whose fileUsage is "directMode" is loaded; if there is none,
                // no load is made.
                item.data.thumbnails?.find { it.fileUsage == "directMode" }?.let {
                    glide.load(it.fileDownloadUri).override(111, 111).centerCrop().into(background)
                }
                holder.getView<TextView>(R.id.tvSimpleEditColorFilterName).text = item.data.name
                holder.itemView.isSelected = item.isSelected
            }
            else -> {
                val imgLottieView = holder.getView<LottieAnimationView>(R.id.lottieView)
                item.data.thumbnails?.find { it.fileUsage == "directMode" }
                    ?.let {
                        when {
                            // A URI containing "json" is played as a Lottie animation bound to the
                            // fragment's view lifecycle owner, which can be null; any other URI is
                            // loaded by Glide at 111x111.
                            it.fileDownloadUri.contains("json") -> {
                                imgLottieView.customPlay(
                                    it.fileDownloadUri,
                                    fragment?.viewLifecycleOwnerLiveData?.value
                                )
                            }
                            else -> {
                                glide.load(it.fileDownloadUri)
                                    .override(111, 111)
                                    .into(imgLottieView)
                            }
                        }
                    }
                holder.itemView.isSelected = item.isSelected
                holder.setVisible(R.id.imgDownloadBackground, !item.data.isDownload)
                // The request is published only when the asset is neither downloaded nor
                // downloading, so taps during a download send nothing.
                holder.getView<ImageView>(R.id.imgDownloadBackground).setOnClickListener {
                    if (!item.data.isDownload && !item.data.isDownloading) {
                        ActionAsset.RequestDownloadAsset(item.data).publish()
                    }
                }
                // Reattached on every bind so the listener captures the item now shown by this
                // recycled holder.
                setTouchListenerForDragging(imgLottieView, item)
                // The download icon and progress bar never show together: the icon shows when idle
                // and not downloaded, the bar while downloading.
                holder.setVisible(R.id.imgDownload, !item.data.isDownload && !item.data.isDownloading)
                holder.setVisible(R.id.progressBar, item.data.isDownloading)
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: MultiRvItem<Asset>, payloads: List<Any>) {
        // Expects the first payload to be a list of change keys; e.g. ["isDownloadingChange"]
        // updates only the three download views.
        val listPayloads = payloads.getOrNull(0) as List<*>
        listPayloads.forEach {
            when (it.toString()) {
                "isSelectionChange" -> {
                    holder.itemView.isSelected = item.isSelected
                }
                "isDownloadingChange" -> {
                    holder.setVisible(R.id.imgDownloadBackground, !item.data.isDownload)
                    holder.setVisible(R.id.imgDownload, !item.data.isDownload && !item.data.isDownloading)
                    holder.setVisible(R.id.progressBar, item.data.isDownloading)
                }
            }
        }
        when (holder.itemViewType) {
            4 -> { // simple edit color filter
            }
            else -> {
                val imgLottieView = holder.getView<LottieAnimationView>(R.id.lottieView)
                // Payload binds also rebind the drag listener for sticker rows, so it holds the
                // item passed here.
                setTouchListenerForDragging(imgLottieView, item)
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setTouchListenerForDragging(imageView: LottieAnimationView, item: MultiRvItem<Asset>) {
        imageView.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                when {
                    // Down and up return true to keep receiving the gesture; a move is consumed
                    // only when it starts a drag.
                    event!!.action == MotionEvent.ACTION_DOWN -> {
                        touchDownMotionEvent = MotionEvent.obtain(event)
                        dragAssetId = null
                        return true
                    }
                    event.action == MotionEvent.ACTION_UP -> {
                        touchDownMotionEvent = null
                        return true
                    }
                    (event.action == MotionEvent.ACTION_MOVE && touchDownMotionEvent != null) -> {
                        // Only upward motion counts: down rawY minus current rawY must reach the
                        // slop; e.g. down at 500, move to 480 with slop 16 gives 20 and starts a
                        // drag, while downward moves give negative values and never do.
                        if ((touchDownMotionEvent!!.rawY - event.rawY) >= ViewConfiguration.get(context).scaledTouchSlop) {
                            dragAssetId = item.data.assetId
                            startDrag(imageView, item.data)
                            // Clearing the stored down event stops later moves in the same gesture
                            // from starting a second drag.
                            touchDownMotionEvent = null
                            return true
                        }
                    }
                }
                return false
            }
        })
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        // Both layouts contain lottieView, so any loading is stopped before the view is reused.
        holder.getViewOrNull<LottieAnimationView>(R.id.lottieView)?.apply {
            stopLoading()
        }
    }

    /**
     * The clip carries the plain-text label and text "assetAdd", while the Asset travels as drag
     * local state; API 24 and above use startDragAndDrop, older versions startDrag, both with
     * DRAG_FLAG_GLOBAL.
     */
    private fun startDrag(view: View, data: Asset): Boolean {
        val clipText = "assetAdd"
        val item = ClipData.Item(clipText)
        val dragData = ClipData(clipText, arrayOf(ClipDescription.MIMETYPE_TEXT_PLAIN), item)
        val dragShadow: View.DragShadowBuilder = View.DragShadowBuilder(view)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            view.startDragAndDrop(dragData, dragShadow, data, View.DRAG_FLAG_GLOBAL)
        } else {
            view.startDrag(dragData, dragShadow, data, View.DRAG_FLAG_GLOBAL)
        }
        return true
    }
}
