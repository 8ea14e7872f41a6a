/*
 * Shows the device's gallery photos and videos as one horizontal row of square thumbnails, with
 * Photo and Video tabs above it. Media is requested from the fragment's own view model, and each
 * state it emits replaces the adapter's list. The adapter binds each item's selection, thumbnail
 * and touch handling. An upward swipe on a thumbnail starts a global drag that carries the item's
 * GalleryMedia as local state. Whatever view takes the drop can read that object back.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.asset.media

import android.app.Activity
import android.content.ClipData
import android.content.ClipDescription
import android.graphics.Color
import android.os.Build
import android.util.Size
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.args
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.parentFragmentViewModel
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obdeno.melchi.tv.R
import com.obdeno.melchi.tv.databinding.AssetMainFragmentBinding
import com.obdeno.melchi.tv.ui.common.BaseFragment
import com.obdeno.melchi.tv.ui.common.item.MultiRvItem
import com.obdeno.melchi.tv.ui.vedit.editor.asset.AssetRvTouchListener
import com.obdeno.melchi.tv.utils.extensions.color
import com.obdeno.melchi.tv.utils.extensions.convertDpToPx
import com.obdeno.melchi.tv.utils.extensions.displaySize
import com.obdeno.melchi.tv.utils.extensions.initilizeLottie
import com.obdeno.melchi.tv.utils.extensions.layoutInflater
import com.obdeno.melchi.tv.utils.extensions.stopLoading
import com.obdeno.melchi.tv.viewmodel.asset.state.AssetStateArgs
import com.obdeno.melchi.tv.viewmodel.media.state.GalleryMedia
import com.obdeno.melchi.tv.viewmodel.video_editor.EditorStateViewModel
import com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration
import top.defaults.checkerboarddrawable.CheckerboardDrawable

class MediaSimpleFragment : BaseFragment() {
    private val mediaLoadViewModel: MediaMainViewModel by fragmentViewModel()
    private val editorStateVM: EditorStateViewModel by parentFragmentViewModel()
    private val assetStateArgs: AssetStateArgs by args()
    /**
     * Internal so the tab listener can be reached from outside the fragment.
     */
    internal val simpleOnTabSelectedListener = MediaTabSelectedListener(this@MediaSimpleFragment)

    /**
     * Inflated lazily on first access, so the first read of `b` creates the view tree.
     */
    override val b: AssetMainFragmentBinding by lazy {
        AssetMainFragmentBinding.inflate(
                requireContext().layoutInflater()
        )
    }
    internal val mSimpleEditMediaRvAdapter: SimpleEditMediaRvAdapter by lazy(SimpleEditMediaAdapterProvider)


    /**
     * The list is requested before subscribing, then the views are built. The subscription
     * delivers the current state whenever it arrives, so results reaching it before the adapter is
     * attached are not lost.
     */
    override fun onInflateComplete() {
        // The argument has the form of an SQL ordering clause: media_type first, then newest
        // date_added first.
        mediaLoadViewModel.requestBothVideosAndImagesList("media_type, date_added desc")
        initSubscribe()
        setupRvAndAdapter()
        setupTabs()
        addTabs()
    }

    private fun initSubscribe() {
        // setDiffNewData diffs the new list against the current one, so each emission updates only
        // the rows that changed.
        mediaLoadViewModel.subscribe { mediaLoadState ->
            // source type 0 uses item type 1, everything else item type 3
            mSimpleEditMediaRvAdapter.setDiffNewData(mediaLoadState.listGalleryMedia
                    .map { MultiRvItem(it, if (it.mediaFile?.sourceType == 0) 1 else 3) }
                    .toMutableList())
        }
    }

    private fun setupTabs() {
        b.tabLayout.addOnTabSelectedListener(simpleOnTabSelectedListener)
    }

    private fun setupRvAndAdapter() {
        with(b.rvAsset) {
            // Transparent 14dp dividers between items act as plain horizontal gaps.
            addItemDecoration(VerticalDividerItemDecoration.Builder(context).size(context.convertDpToPx(14)).color(Color.TRANSPARENT).build())
            setPadding(
                    context.convertDpToPx(16),
                    context.convertDpToPx(22),
                    context.convertDpToPx(16),
                    context.convertDpToPx(20)
            )
            // A one-span horizontal grid lays the items out as a single scrolling row.
            layoutManager = GridLayoutManager(context, 1, GridLayoutManager.HORIZONTAL, false)
            initilizeLottie()
            addOnItemTouchListener(AssetRvTouchListener())
            setOnScrollChangeListener(RecyclerScrollListener(this, this@MediaSimpleFragment))
            adapter = mSimpleEditMediaRvAdapter
        }
    }


    private fun addTabs() {
        with(b.tabLayout) {
            // Clearing the tabs first keeps a repeated call from adding Photo and Video twice;
            // they end up at positions 0 and 1 in that order.
            removeAllTabs()
            arrayOf(context.getText(R.string.photo), context.getText(R.string.video))
                    .forEach {
                        addTab(newTab().apply {
                            text = it
                        })
                    }
        }
    }

    class SimpleEditMediaRvAdapter : BaseMultiItemQuickAdapter<MultiRvItem<GalleryMedia>, BaseViewHolder>(), DraggableModule {
        /**
         * The side is a quarter of the display width after five 6dp gaps. For example, a 1080px
         * width at 3x density gives 6dp = 18px, so (1080 - 90) / 4 = 247px after integer division.
         * The size is used only to cap Glide's decode size, not to size the view.
         */
        private val thumbDimen: Size by lazy {
            val activity = context as Activity
            val imageSize = (activity.displaySize.width - 5 * context.convertDpToPx(6)) / 4
            Size(imageSize, imageSize)
        }

        /**
         * Item types 0, 1 and 3 all share one layout, so the type chosen in the subscription does
         * not change the view used.
         */
        init {
            addItemType(0, R.layout.gallery_img_rv_item)
            addItemType(3, R.layout.gallery_img_rv_item)
            addItemType(1, R.layout.gallery_img_rv_item)
        }

        /**
         * Holds a copy of the ACTION_DOWN event; a move compares against it to decide whether a
         * drag has begun.
         */
        private var touchDownMotionEvent: MotionEvent? = null
        private var dragMediaId: Int? = null

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            // Item animation is switched off every time a holder is created.
            animationEnable = false
            val baseViewHolder = super.onCreateViewHolder(parent, viewType)
            val layoutParams = baseViewHolder.itemView.layoutParams
            layoutParams.apply {
                // Each cell is forced to a square whose side comes from the dimension resource,
                // whatever the layout file says.
                width = parent.resources.getDimensionPixelSize(R.dimen.dimens_media_size)
                height = width
            }
            baseViewHolder.itemView.layoutParams = layoutParams
            return baseViewHolder
        }

        override fun getItemId(position: Int): Long {
            // Returns the media's own id as the stable id, or -1 when the item has no media file
            // or id.
            return getItemOrNull(position)?.data?.mediaFile?._id?.toLong() ?: -1
        }

        override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
            viewHolder.getView<ImageView>(R.id.imgThumbnail).apply {
                // The checkerboard background shows through any transparent parts of a thumbnail;
                // it is set once per holder, not on each bind.
                background = CheckerboardDrawable.Builder()
                        .colorOdd(this@SimpleEditMediaRvAdapter.context.color(R.color.colorBackgroundSecond))
                        .colorEven(Color.TRANSPARENT)
                        .size(this@SimpleEditMediaRvAdapter.context.convertDpToPx(5))
                        .build()
            }
        }

        /**
         * Partial rebind driven by payload markers. 900 refreshes only the selected state. 902
         * reloads only the thumbnail, using a center crop with a WebP-aware transform and no
         * rounded corners. Other markers are ignored.
         */
        override fun convert(holder: BaseViewHolder, item: MultiRvItem<GalleryMedia>, payloads: List<Any>) {
            payloads.getOrNull(0).let {
                with(it as List<*>) {
                    forEach { item2 ->
                        if (item2 == 900) {
                            holder.getView<View>(R.id.item_container).isSelected = item.isSelected
                        } else if (item2 == 902) {
                            val imageView = holder.getView<ImageView>(R.id.imgThumbnail)
                            Glide.with(imageView.context)
                                    .load(item.data.mediaFile?.dataURI)
                                    .centerCrop()
                                    .apply(RequestOptions().override(thumbDimen.width, thumbDimen.height))
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .optionalTransform(WebpDrawable::class.java, WebpDrawableTransformation(CenterCrop()))
                                    .into(imageView)
                        }
                    }
                }
            }
        }

        /**
         * The listener is set on every bind, which replaces the one from the holder's previous
         * item so a drag always carries the item now shown.
         */
        private fun setTouchListenerForDragging(imageView: ImageView, item: MultiRvItem<GalleryMedia>) {
            imageView.setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(view: View, event: MotionEvent): Boolean {
                    if (event.action == MotionEvent.ACTION_DOWN) {
                        // MotionEvent.obtain makes a copy, because the framework may reuse the
                        // event object it passed in.
                        touchDownMotionEvent = MotionEvent.obtain(event)
                        dragMediaId = null
                        return true
                    } else if (event.action == MotionEvent.ACTION_UP) {
                        touchDownMotionEvent = null
                        return true
                    } else if (event.action == MotionEvent.ACTION_MOVE && touchDownMotionEvent != null) {
                        // rawY falls as the finger moves up, so deltaY is positive only for upward
                        // movement. A down at 800 and a move at 770 give 30, which starts a drag
                        // when the touch slop is 30 or less.
                        val deltaY = touchDownMotionEvent!!.rawY - event.rawY
                        val slop = ViewConfiguration.get(context).scaledTouchSlop
                        if (deltaY >= slop) {
                            dragMediaId = item.data.mediaFile?._id
                            startDrag(imageView, item.data)
                            // Clearing the down event stops later moves in the same gesture from
                            // starting a second drag.
                            touchDownMotionEvent = null;
                            return true
                        }
                    }
                    // Returning false lets events that start no drag, such as moves before the
                    // slop is reached, continue to other handlers.
                    return false
                }
            })
        }

        override fun onViewRecycled(holder: BaseViewHolder) {
            super.onViewRecycled(holder)
            holder.getViewOrNull<LottieAnimationView>(R.id.lottieView)?.let {
                // Stops any loading animation on a holder that is being recycled, so it does not
                // keep running for a row that is reused.
                it.stopLoading()
            }
        }

        override fun convert(holder: BaseViewHolder, item: MultiRvItem<GalleryMedia>) {
            holder.getView<View>(R.id.item_container).isSelected = item.isSelected
            // The duration badge is always hidden in this list.
            holder.getView<View>(R.id.containerDuration).visibility = View.GONE
            val imageView = holder.getView<ImageView>(R.id.imgThumbnail)
            // Falls back from the local file URI to the asset's first thumbnail URL, then to a
            // fixed placeholder URL. The image is center-cropped before its corners are rounded by
            // 4dp.
            Glide.with(imageView.context)
                    .load(item.data.mediaFile?.dataURI ?: item.data.mediaAsset?.thumbnails?.firstOrNull()?.fileDownloadUri
                    ?: "https://media.example/placeholder/1.gif")
                    .apply(
                            RequestOptions()
                                    .override(thumbDimen.width, thumbDimen.height)
                                    .transform(CenterCrop(), RoundedCorners(imageView.context.convertDpToPx(4)))
                    )
                    .addListener(SimpleEditMediaRequestListener(holder, item, imageView))
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(imageView)
            setTouchListenerForDragging(imageView, item)
        }

        private fun startDrag(
                view: View,
                galleryMedia: GalleryMedia,
        ): Boolean {
            // The clip carries only a fixed label; the dragged media itself travels as the drag's
            // local state.
            val item = ClipData.Item("mediaAdd")
            val dragData = ClipData(
                    "mediaAdd",
                    arrayOf(ClipDescription.MIMETYPE_TEXT_PLAIN),
                    item)
            val myShadow = View.DragShadowBuilder(view)
            // On API 24 and newer startDragAndDrop is used; older versions use the framework's
            // startDrag with the same arguments.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                view.startDragAndDrop(
                        dragData,
                        myShadow,
                        galleryMedia,
                        View.DRAG_FLAG_GLOBAL,
                )
            } else {
                view.startDrag(
                        dragData,
                        myShadow,
                        galleryMedia,
                        View.DRAG_FLAG_GLOBAL,
                )
            }
            // Returns true whatever the framework call returned.
            return true
        }
    }

    companion object {
        fun newInstance(assetStateArgs: AssetStateArgs) = MediaSimpleFragment().apply {
            // Storing the args under Mavericks.KEY_ARG is what lets the `args()` delegate read
            // assetStateArgs.
            arguments = bundleOf(Mavericks.KEY_ARG to assetStateArgs)
        }
    }
}
