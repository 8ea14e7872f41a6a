/*
 * Shows one filtered media list in a three-column grid, fed by a view model shared with the parent
 * fragment. The Mavericks args pick whether each state update supplies the all-media, video or
 * image list. Once inflation completes, the grid is built first and the subscription attached
 * second, so every emission finds the adapter already set on the RecyclerView. Each emission
 * either replaces the adapter data, diffs a selection change, or appends new items. A click sends
 * the item to the view model, and its new selection state returns through the same subscription.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.asset.media

import android.util.DisplayMetrics
import android.util.Log
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import com.airbnb.mvrx.args
import com.airbnb.mvrx.parentFragmentViewModel
import com.obdeno.melchi.tv.R
import com.obdeno.melchi.tv.databinding.MediaListFragmentBinding
import com.obdeno.melchi.tv.ui.common.BaseFragment
import com.obdeno.melchi.tv.ui.common.item.MultiRvItem
import com.obdeno.melchi.tv.ui.gallery.GalleryRvAdapter
import com.obdeno.melchi.tv.utils.extensions.layoutInflater
import com.obdeno.melchi.tv.viewmodel.media.state.GalleryMedia

class MediaListFragment : BaseFragment() {

    /**
     * Inflated lazily from the fragment's context the first time the binding is read.
     */
    override val b: MediaListFragmentBinding by lazy {
        MediaListFragmentBinding.inflate(requireContext().layoutInflater())
    }

    val mediaMainViewModel: MediaMainViewModel by parentFragmentViewModel()

    /**
     * Read from the arguments bundle that newInstance fills under the Mavericks argument key.
     */
    private val mediaLoadStateArgs by args<MediaLoadStateArgs>()

    /**
     * Shared by the layout manager and the span lookup: with 3, position 0 takes the full row of 3
     * columns and every other position takes 1.
     */
    private val spanCount = 3
    private val imgAdapter: GalleryRvAdapter by lazy {
        GalleryRvAdapter(this).apply {
            animationEnable = false
            // The footer is added only when asynchronous inflation finishes, so it may appear
            // after the first data. The activity must be attached when the adapter is first read,
            // or this call throws.
            AsyncLayoutInflater(activity!!).inflate(R.layout.empty_footer, null) { view, _, _ ->
                addFooterView(view)
            }
            // The first item spans the whole row
            setGridSpanSizeLookup { _, position, _ ->
                if (position == 0) spanCount else 1
            }
            setOnItemClickListener { _, _, position ->
                val item = data[position] as MultiRvItem<GalleryMedia>
                // Items of type 0 ignore clicks; any other item is passed on as a one-element
                // selection list.
                if (item.type != 0) {
                    mediaMainViewModel.selectedItems(listOf(item.data))
                }
            }
        }
    }

    override fun onInflateComplete() {
        initUI()
        initSubscribe()

    }

    private fun initUI() {
        b.rvMediaLoad.apply {
            isNestedScrollingEnabled = false
            setHasFixedSize(true)


            // Recycling children on detach returns their views to the pool when the RecyclerView
            // is detached from the window.
            layoutManager = object : GridLayoutManager(this@MediaListFragment.activity, spanCount) {
                override fun getRecycleChildrenOnDetach(): Boolean {
                    return true
                }

                override fun smoothScrollToPosition(
                    recyclerView: androidx.recyclerview.widget.RecyclerView?,
                    state: androidx.recyclerview.widget.RecyclerView.State?,
                    position: Int
                ) {
                    val smoothScroller = object : LinearSmoothScroller(context) {
                        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                            // LinearSmoothScroller's default is 25 ms per inch, so 300 makes
                            // programmatic scrolls twelve times slower; at 320 dpi this is about
                            // 0.94 ms per pixel.
                            return 300F / displayMetrics.densityDpi
                        }
                    }
                    smoothScroller.targetPosition = position
                    startSmoothScroll(smoothScroller)
                }
            }



            adapter = imgAdapter
        }


        activity?.window?.decorView?.apply {
            measuredHeight
        }

    }

    // The adapter's data setter is internal to the adapter library
    @Suppress("INVISIBLE_SETTER")
    private fun initSubscribe() {
        mediaMainViewModel.subscribe {
            // The enum match is exhaustive, so a new load type must add a branch here.
            val mediaItems = when (mediaLoadStateArgs.mediaLoadType) {
                MediaLoadStateArgs.Companion.MediaLoadType.ALL -> it.listAllMediaItem
                MediaLoadStateArgs.Companion.MediaLoadType.VIDEOS -> it.listVideoItem
                MediaLoadStateArgs.Companion.MediaLoadType.IMAGES -> it.listImageItem
            }
            Log.d("medialist", "mediaMainViewModel.subscribe ${it.listAllMediaItem.indexOfFirst { it.isSelected }}")
            if (!mediaItems.isNullOrEmpty()) {
                b.rvFastScroller.setFastScrollEnabled(true)

                // A full replace is done on the first fill, or after a sort, where item positions
                // no longer match the old list.
                if (imgAdapter.data.isNullOrEmpty() || it.dataChange == MediaLoadState.DataChangeType.SORT) {
                    imgAdapter.setNewInstance(mediaItems.toMutableList())
                } else if (it.dataChange == MediaLoadState.DataChangeType.SELECT) {
                    val oldSelected = imgAdapter.data.firstOrNull { (it as MultiRvItem<GalleryMedia>).isSelected }

                    val newSelected = mediaItems.firstOrNull { it.isSelected }

                    // Items are matched by their media data URI. Contents count as equal when both
                    // items are type 0; otherwise only the selection flag is compared, so a change
                    // elsewhere does not mark a row as changed.
                    val cb = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                        override fun getOldListSize() = imgAdapter.data.size
                        override fun getNewListSize() = mediaItems.size

                        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                            val o1 = imgAdapter.data.get(oldItemPosition) as MultiRvItem<GalleryMedia>
                            val o2 = mediaItems[newItemPosition]
                            return o1.data.mediaFile?.dataURI == o2.data.mediaFile?.dataURI
                        }

                        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                            val o1 = imgAdapter.data.get(oldItemPosition) as MultiRvItem<GalleryMedia>
                            val o2 = mediaItems[newItemPosition]

                            return if (o2.type != 0 || o1.type != 0) {
                                o1.isSelected == o2.isSelected
                            } else {
                                true
                            }
                        }

                        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
                            val o1 = imgAdapter.data.get(oldItemPosition) as MultiRvItem<GalleryMedia>
                            val o2 = mediaItems[newItemPosition]

                            // Payload codes name what changed: 900 for the selection flag, 901 for
                            // the selected number and 902 for the URI. A type 0 item in the new
                            // list gets a null payload, which means a full rebind.
                            return if (o2.type != 0) {
                                listOfNotNull(
                                    if (o1.isSelected != o2.isSelected) 900 else null,
                                    if (o1.data.selectedNum != o2.data.selectedNum) 901 else null,
                                    if (o1.data.mediaFile?.dataURI != o2.data.mediaFile?.dataURI) 902 else null
                                )
                            } else {
                                null
                            }
                        }
                    })

                    // The list is handed over together with the precomputed diff, so only the
                    // changed rows are notified.
                    imgAdapter.setDiffNewData(cb, mediaItems.toMutableList())

                } else {

                    // Appending: for example, an old size of 10 and a new size of 25 inserts 15
                    // items starting at position 10.
                    val oldSize = imgAdapter.data.size

                    imgAdapter.data = mediaItems.toMutableList()
                    imgAdapter.notifyItemRangeInserted(
                        kotlin.math.min(oldSize, imgAdapter.data.size - 1),
                        kotlin.math.max(mediaItems.size - oldSize, 0)
                    )

                }
            } else {
                // An empty list only disables fast scrolling; the adapter keeps whatever data it
                // already holds.
                b.rvFastScroller.setFastScrollEnabled(false)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    companion object {
        fun newInstance(mediaLoadStateArgs: MediaLoadStateArgs): MediaListFragment {
            // Mavericks' args delegate reads the value stored under this bundle key.
            return MediaListFragment().apply { arguments = bundleOf("mavericks:arg" to mediaLoadStateArgs) }
        }
    }
}
