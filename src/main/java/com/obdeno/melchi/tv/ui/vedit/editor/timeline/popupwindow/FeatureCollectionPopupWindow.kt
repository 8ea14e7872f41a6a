/*
 * Shows a horizontal strip of asset items (animation presets and transitions) in a popup, placed
 * above an anchor view, at the bottom of the root view, or at given coordinates. The popup is
 * built once at construction from an inflated binding whose RecyclerView uses a diffing multi-type
 * adapter, and new lists go in through setDiffNewData before showing. Tapping an item publishes an
 * edit-preset or view-transition action depending on its view type, and every dismissal publishes
 * a dismiss action. The isShowing flag keeps the show and dismiss calls from repeating, and it is
 * cleared by the popup's own dismiss listener.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.timeline.popupwindow

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.RenderMode
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.diff.BrvahAsyncDifferConfig
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obdeno.melchi.tv.R
import com.obdeno.melchi.tv.databinding.ViewFeatureCollectionBinding
import com.obdeno.melchi.tv.model.data.asset.Asset
import com.obdeno.melchi.tv.ui.common.item.MultiRvItem
import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionDismissAnimationPreset
import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionEditAnimationPreset
import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionViewTransition
import com.obdeno.melchi.tv.utils.extensions.convertDpToPx
import com.obdeno.melchi.tv.utils.static_util.RLogD

/**
 * The category value only sets the popup width: 3 gives MATCH_PARENT, and any other value gives
 * 258dp.
 */
class FeatureCollectionPopupWindow(
    private val mContext: Context,
    private val rootView: View,
    category : Int,
    var lifecycleOwner: LifecycleOwner? = null
) : LifecycleObserver {
    private val TAG = FeatureCollectionPopupWindow::class.simpleName

    /**
     * Inflated without a parent, so the root gets its size only from the PopupWindow built below.
     */
    private val binding: ViewFeatureCollectionBinding =
        ViewFeatureCollectionBinding.inflate(mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)

    /**
     * Stable ids come from getItemId, which returns assetId; the diff config lets selection
     * changes redraw only the selected state.
     */
    private val adapter = FeatureCollectionAdapter().apply {
        setHasStableIds(true)
        headerViewAsFlow = true
        setAnimationWithDefault(BaseQuickAdapter.AnimationType.ScaleIn)
        setDiffConfig(
            BrvahAsyncDifferConfig.Builder(object : DiffUtil.ItemCallback<MultiRvItem<Asset>>() {
                override fun areItemsTheSame(
                    oldItem: MultiRvItem<Asset>,
                    newItem: MultiRvItem<Asset>
                ): Boolean {
                    // Items are matched by assetId alone, and contents are compared only on
                    // isSelected, so other changed fields on an asset are not redrawn by a diff.
                    return oldItem.data.assetId == newItem.data.assetId
                }

                override fun areContentsTheSame(
                    oldItem: MultiRvItem<Asset>,
                    newItem: MultiRvItem<Asset>
                ): Boolean {
                    return oldItem.isSelected == newItem.isSelected
                }

                // Yields a one-element list holding "isSelectionChange" when selection flipped,
                // else an empty list; the payload convert overload reads this list.
                override fun getChangePayload(
                    oldItem: MultiRvItem<Asset>,
                    newItem: MultiRvItem<Asset>
                ) = listOfNotNull(("isSelectionChange".takeIf { oldItem.isSelected != newItem.isSelected }))

            }).build()
        )
        // View type 12 publishes an edit-preset action carrying the asset, and type 3 publishes a
        // transition action carrying its assetId; other types do nothing.
        setOnItemClickListener { _, view, position ->
            when (getItemViewType(position)) {

                12 -> {
                    ActionEditAnimationPreset(getItem(position).data).publish()
                }

                3 -> {
                    ActionViewTransition(getItem(position).data.assetId).publish()
                }

            }
        }
        // This is written after setAnimationWithDefault, so it is the value that holds.
        animationEnable = false
    }

    private val layoutManager by lazy {
        LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
    }
    /**
     * Runs after binding and adapter are initialised because Kotlin initialises properties and
     * init blocks in declaration order.
     */
    init {
        binding.rvFeatureCollection.apply {
            adapter = this@FeatureCollectionPopupWindow.adapter
            setHasFixedSize(true)
            layoutManager = this@FeatureCollectionPopupWindow.layoutManager
        }
    }

    private val popupView = binding.root
    private val popupWindow: PopupWindow

    /**
     * Also reset by the dismiss listener, so a dismissal by outside touch lets show run again.
     */
    private var isShowing = false

    init {
        // Focusable popup with a fixed 46dp height; width as chosen by category.
        this.popupWindow = PopupWindow(
            popupView,
            if (category == 3) LinearLayout.LayoutParams.MATCH_PARENT else mContext.convertDpToPx(258),
            mContext.convertDpToPx(46),
            true
        )

        // Fires on every dismissal, including the one made by dismiss().
        popupWindow.setOnDismissListener {
            isShowing = false
            ActionDismissAnimationPreset().publish()
        }
    }

    /**
     * timeline 트렌지션 레이어 clip을 기준으로 팝업 플로팅
     * 중앙 정렬
     */
    fun show(anchor: View? = null) {
        // A second show while visible is ignored; the flag is set before the posted call runs.
        if (isShowing) return
        isShowing = true
        // Posting waits for the anchor's layout so its width and height are known. The x offset
        // centres the popup on the anchor: anchor 200px, popup 300px gives 100 - 150 = -50. The y
        // offset lifts it by the anchor height plus its own height plus a 6dp gap, so it sits
        // above the anchor.
        if (anchor != null) anchor.post {

            popupWindow.apply {
                showAsDropDown(

                    anchor,
                    anchor.width / 2 - width / 2,
                    -anchor.height - height - mContext.convertDpToPx(6),
                    Gravity.CENTER
                )
            }

        }
        else {
            // Without an anchor it is pinned to the bottom of rootView with no offset.
            popupWindow.apply {
                isFocusable = true
                showAtLocation(rootView, Gravity.BOTTOM, 0, 0)
            }
        }
    }



    /**
     * timeline 트렌지션 레이어 clip을 기준으로 팝업 플로팅
     * 중앙 정렬
     */
    fun listUpdateAnchorShow(updateItems: List<MultiRvItem<Asset>>, anchor: View? = null) {

        /**
         * adapter Update
         */
        adapter.setDiffNewData(updateItems.toMutableList())
        // Unlike show, there is no isShowing check here, so the list is replaced and the popup
        // shown on every call.
        isShowing = true

        if (anchor != null) anchor.post {


            popupWindow.apply {
                // Same centering as show but with no gap.
                showAsDropDown(

                    anchor,
                    anchor.width / 2 - width / 2,
                    -anchor.height - height,
                    Gravity.CENTER
                )
            }

        }
        else {
            popupWindow.apply {
                isFocusable = true
                showAtLocation(rootView, Gravity.BOTTOM, 0, 0)
            }
        }
    }


    /**
     * Sizes the popup to its measured content, replacing the width and height given at
     * construction, then drops it below the anchor, shifted left by half the anchor's measured
     * width plus 17dp and down by 19dp.
     */
    fun show2(anchor: View? = null) {
        if (isShowing) return
        isShowing = true
        if (anchor != null) anchor.post {

            /** 두번 호출 필요 함 */
            popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            popupWindow.width = popupView.measuredWidth
            popupWindow.height = popupView.measuredHeight

            popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)

            popupWindow.apply {
                showAsDropDown(anchor,
                    - anchor.measuredWidth /2 - mContext.convertDpToPx(17),
                    mContext.convertDpToPx(19)
                )
            }
        } else {
            popupWindow.apply {
                isFocusable = true
                showAtLocation(rootView, Gravity.BOTTOM, 0, 0)
            }
        }
    }

    /**
     * x and y are taken relative to rootView and turned into screen coordinates. The 46dp
     * subtraction equals the popup height, so its bottom edge lands at y: root at (0,100), x=50,
     * y=300, 46dp=92px gives (50, 308).
     */
    fun locationShow(updateItems: List<MultiRvItem<Asset>>, x: Int, y: Int) {
        adapter.setDiffNewData(updateItems.toMutableList())
        val locationList = IntArray(2)
        rootView.getLocationOnScreen(locationList)

        isShowing = true
        popupWindow.showAtLocation(
            rootView, Gravity.NO_GRAVITY,
            locationList[0] + x,
            locationList[1] + y - mContext.convertDpToPx(46)
        )
    }

    /**
     * Does nothing when the flag is already false, so repeated calls are harmless.
     */
    fun dismiss() {
        if (!isShowing) return
        isShowing = false
        popupWindow.dismiss()
    }

    /**
     * Runs only while this instance is registered as an observer on a lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        RLogD("ppooup onPause")
        dismiss()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy(){
        RLogD("ppooup onDestroy")
        dismiss()
    }

    /**
     * Both view types inflate the same layout; convert fills the item image differently for each.
     */
    inner class FeatureCollectionAdapter : BaseMultiItemQuickAdapter<MultiRvItem<Asset>, BaseViewHolder>() {

        init {
            addItemType(12, R.layout.item_feature_collection)
            addItemType(3, R.layout.item_feature_collection)
        }

        override fun getItemId(position: Int): Long {
            // Items with no assetId, and positions out of range, get -1.
            return getItemOrNull(position)?.data?.assetId?.toLong() ?: -1L
        }

        override fun convert(holder: BaseViewHolder, item: MultiRvItem<Asset>) {
            when (holder.itemViewType) {

                // Transition items play a looping Lottie animation taken from the asset's
                // resourceFile.
                3 -> {
                    holder.getView<LottieAnimationView>(R.id.ivFeatureItem).apply {
                        enableMergePathsForKitKatAndAbove(true)
                        setRenderMode(RenderMode.HARDWARE)
                        setAnimation(item.data.resourceFile)
                        playAnimation()
                        loop(true)
                        clipToOutline = true
                    }
                    holder.itemView.isSelected = item.isSelected
                }

                else -> {
                    holder.getView<LottieAnimationView>(R.id.ivFeatureItem).apply {
                        // Uses the first thumbnail whose fileUsage is "directMode". URLs
                        // containing "json" are loaded as a looping Lottie animation, and other
                        // URLs as an image through Glide at 111x111px. With no such thumbnail, the
                        // view is left unchanged.
                        item.data.thumbnails?.firstOrNull { t -> t.fileUsage == "directMode" }?.let {
                            if (it.fileDownloadUri.contains("json")) {
                                enableMergePathsForKitKatAndAbove(true)
                                setRenderMode(RenderMode.HARDWARE)
                                setAnimationFromUrl(it.fileDownloadUri)
                                playAnimation()
                                loop(true)
                            } else {
                                Glide.with(this).load(it.fileDownloadUri).override(111,111).into(this)
                            }
                        }
                    }
                    holder.itemView.isSelected = item.isSelected
                }
            }
        }

        /**
         * Handles partial rebinds from the diff: it reads the first payload as a list and updates
         * only the selected state, without reloading animations or images.
         */
        override fun convert(
            holder: BaseViewHolder,
            item: MultiRvItem<Asset>,
            payloads: List<Any>
        ) {
            (payloads.getOrNull(0) as List<*>).forEach {
                if (it.toString() == "isSelectionChange") {
                    holder.itemView.isSelected = item.isSelected
                }
            }
        }

    }
}
