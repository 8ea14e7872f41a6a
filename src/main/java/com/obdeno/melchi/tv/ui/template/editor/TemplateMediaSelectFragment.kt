/*
 * Lets the user pick gallery media for one template element and then opens the image or video
 * editor for it. On inflate it asks the Mavericks view model for both media lists, then builds the
 * header buttons and a three-column grid, and then subscribes to state. Each state emission
 * chooses the list for the requested load type. It then recolours the add button, swaps the sort
 * icon and updates the adapter by a full replace, a diff or an append, chosen by the state's
 * change type. The add button sizes the first selected media file on an IO thread and pushes an
 * editor with a copy of the template element.
 */
package com.obdeno.melchi.tv.ui.template.editor

import android.annotation.SuppressLint
import android.util.DisplayMetrics
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.mvrx.args
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.jakewharton.rxbinding3.view.clicks
import com.obdeno.melchi.tv.R
import com.obdeno.melchi.tv.databinding.TemplateMediaSelectFragmentlBinding
import com.obdeno.melchi.tv.model.data.gallery.settingSize
import com.obdeno.melchi.tv.model.data.template.ElementCategory
import com.obdeno.melchi.tv.ui.common.BaseFragment
import com.obdeno.melchi.tv.ui.template.editor.TemplateMediaStateArgs.Companion.TemplateMediaLoadType
import com.obdeno.melchi.tv.ui.template.editor.image.TemplateImageEditorFragment
import com.obdeno.melchi.tv.ui.template.editor.video.TemplateVideoEditorFragment
import com.obdeno.melchi.tv.utils.extensions.asyncText
import com.obdeno.melchi.tv.utils.extensions.layoutInflater
import com.obdeno.melchi.tv.utils.view.ToastUtil
import com.obdeno.melchi.tv.viewmodel.template.state.TemplateEditStateArgs
import com.trello.rxlifecycle3.kotlin.bindToLifecycle
import io.reactivex.Observable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class TemplateMediaSelectFragment : BaseFragment() {
    /**
     * Inflated lazily through requireContext(), so the first access must come after the fragment
     * is attached.
     */
    override val b by lazy { TemplateMediaSelectFragmentlBinding.inflate(requireContext().layoutInflater()) }

    private val templateMediaVIewModel: TemplateMediaVIewModel by fragmentViewModel()
    /**
     * Read from the bundle entry that newInstance stores under the Mavericks argument key.
     */
    private val mediaLoadStateArgs: TemplateMediaStateArgs by args()

    /**
     * Shared by the grid layout manager and the span lookup, so a type 0 row fills exactly one
     * full grid row.
     */
    val spanCount = 3

    /**
     * The data request goes out before the UI and observers exist; state that arrives early still
     * reaches the subscription, because subscribing delivers the current state.
     */
    override fun onInflateComplete() {
        templateMediaVIewModel.requestBothVideosAndImagesList()
        initUI(b)
        initObserve(b)
    }

    private fun initUI(b: TemplateMediaSelectFragmentlBinding) {
        btnSetting(b)
        rvSetting(b)
    }

    private fun rvSetting(b: TemplateMediaSelectFragmentlBinding) {
        val rvTemplateSelect = b.rvTemplateSelect
        // Nested scrolling is off and the size is fixed, so content changes do not trigger a full
        // relayout of the grid.
        rvTemplateSelect.isNestedScrollingEnabled = false
        rvTemplateSelect.setHasFixedSize(true)

        val templateMediaLoadingLM = object : GridLayoutManager(activity, spanCount) {
            // Returning true lets the grid recycle its child views when it is detached, so they
            // can be reused.
            override fun getRecycleChildrenOnDetach(): Boolean {
                return true //detach 时回收子 view
            }

            override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
                val linearSmoothScroller: LinearSmoothScroller =
                    object : LinearSmoothScroller(rvTemplateSelect.context) {
                        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float { //每英寸滑动耗时300毫秒
                            // Speed is 300 ms divided by the screen density, in ms per pixel; at
                            // 320 dpi that is about 0.94 ms per pixel, so one inch of travel takes
                            // 300 ms on any screen.
                            return 300f / displayMetrics.densityDpi
                        }
                    }
                linearSmoothScroller.targetPosition = position
                startSmoothScroll(linearSmoothScroller)
            }
        }
        // Prefetches 8 items when the nested grid first becomes visible.
        templateMediaLoadingLM.initialPrefetchItemCount = 8
        rvTemplateSelect.layoutManager = templateMediaLoadingLM
        // First access here creates the lazy adapter, with its footer, span lookup and click
        // handling.
        rvTemplateSelect.adapter = imgAdapter
    }

    @SuppressLint("CheckResult")
    private fun btnSetting(b: TemplateMediaSelectFragmentlBinding) {
        val templateElement = mediaLoadStateArgs.templateElement
        // Only video elements get a title; for other categories the layout's own title text stays.
        if (templateElement?.elementCategory == ElementCategory.video) {
            val duration = mediaLoadStateArgs.templateElement?.run {
                // Treats the duration as milliseconds: 5050 leaves a remainder of 50, so the title
                // reads "5"; 5500 leaves 500 and gives "5.5" through the default-locale format.
                if (elementDuration.toInt() % 1000 < 100) {
                    getString(R.string.select_video_n_second, (elementDuration.toInt() / 1000).toString())
                } else {
                    getString(R.string.select_video_n_second, String.format("%.1f", elementDuration.toInt() / 1000f))
                }
            } ?: ""
            b.txtTitle.asyncText(duration)
        }

        b.templateMediaSelectHeader.setOnClickListener { pop() }

        // throttleLatest lets the first click through and then the latest one in each 333 ms
        // window, so rapid taps toggle the sort at most about three times a second.
        b.templateMediaSelectSortBtn.clicks().throttleLatest(333, TimeUnit.MILLISECONDS)
            .subscribe { templateMediaVIewModel.sorted() }
            .addTo(disposables)

        // throttleFirst drops every click within 333 ms of an accepted one, and bindToLifecycle
        // ends the stream when the button is detached.
        b.tvMediaSelectAddBtn.clicks().throttleFirst(333, TimeUnit.MILLISECONDS)
            .bindToLifecycle(b.tvMediaSelectAddBtn)
            .subscribe {
                // withState reads a snapshot of the current state synchronously, so the selection
                // matches what the grid shows at the moment of the tap.
                withState(templateMediaVIewModel) {
                    val list = it.listAllMediaItem.filter { data -> data.isSelected }
                    if (list.isEmpty()) {
                        ToastUtil.pop(R.string.need_clip)
                    } else {
                        // Blocks the main thread until the IO work finishes, and needs at least
                        // one selected item whose media file is non-null, because the predicate
                        // form of first has no fallback.
                        val element = Observable.just(1)
                            .observeOn(Schedulers.io())
                            .map { list.first { mediaFile -> mediaFile.data.mediaFile != null }.data.mediaFile?.settingSize() }
                            .blockingFirst()

                        // No editor opens when settingSize yields null.
                        element?.let {
                            val fragment =
                                when (mediaLoadStateArgs.templateElement?.elementCategory) {
                                    ElementCategory.image -> {
                                        TemplateImageEditorFragment.newInstance(
                                            TemplateEditStateArgs(
                                                element,
                                                // 复制模板元素，第15个属性置空
                                                mediaLoadStateArgs.templateElement!!.run {
                                                    // The positional copy works only while the element's
                                                    // data class declares exactly sixteen components in
                                                    // this order; the !! assumes the args carried a
                                                    // template element.
                                                    copy(
                                                        component1(), component2(), component3(), component4(),
                                                        component5(), component6(), component7(), component8(),
                                                        component9(), component10(), component11(), component12(),
                                                        component13(), component14(), null, component16()
                                                    )
                                                }
                                            )
                                        )
                                    }
                                    else -> {
                                        TemplateVideoEditorFragment.newInstance(
                                            TemplateEditStateArgs(
                                                element,
                                                // 复制模板元素，第15个属性置空
                                                mediaLoadStateArgs.templateElement!!.run {
                                                    copy(
                                                        component1(), component2(), component3(), component4(),
                                                        component5(), component6(), component7(), component8(),
                                                        component9(), component10(), component11(), component12(),
                                                        component13(), component14(), null, component16()
                                                    )
                                                }
                                            )
                                        )
                                    }
                                }

                            // Pushes the editor on top of this fragment, so popping the editor
                            // returns to the grid with its selection kept.
                            start(fragment)
                        }
                    }
                }
            }.addTo(disposables)
    }

    private val imgAdapter by lazy {
        TemplateMediaSelectRvAdapter(fragment = this).apply {
            // Item animations are off, so diff updates redraw in place without flicker.
            animationEnable = false

            activity?.let {
                // The footer is inflated off the main thread and added in the callback, so it can
                // appear after the first data has been bound.
                AsyncLayoutInflater(it).inflate(
                    R.layout.empty_footer,
                    null
                ) { view, _, _ ->
                    addFooterView(view)
                }
            }

            // Type 0 items span all three columns and act as full-width rows; every other type
            // takes a single cell.
            setGridSpanSizeLookup { _, itemType, _ ->
                when (itemType) {
                    0 -> spanCount
                    else -> 1
                }
            }

            setOnItemClickListener { _, _, position ->
                val item = data[position]
                // Non-header items marked as not usable for the template ignore clicks; type 0
                // items pass this check and then do nothing below.
                if (item.type != 0 && item.isTemplateVideoEnable.not()) {
                    return@setOnItemClickListener
                }
                when (item.type) {
                    0 -> {}
                    else -> {
                        // The view model changes selection state, which comes back through the
                        // subscription as a SELECT change and is applied by diff.
                        templateMediaVIewModel.selectedItems(listOf(item.data))
                    }
                }
            }
        }
    }

    @Suppress("INVISIBLE_SETTER")
    private fun initObserve(b: TemplateMediaSelectFragmentlBinding) {
        // Fires only when isCloseView changes, so the fragment closes once per transition to true.
        templateMediaVIewModel.selectSubscribe(TemplateMediaState::isCloseView) {
            if (it) pop()
        }

        // Runs on every state emission, so all the work below repeats on each selection, sort or
        // load.
        templateMediaVIewModel.subscribe { state ->
            val isSelectedIndSelected =
                state.listAllMediaItem.any { data -> data.isSelected }

            b.tvMediaSelectAddBtn.apply {
                setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        when (isSelectedIndSelected) {
                            true -> R.color.color_ff4081
                            else -> R.color.colorBackgroundSecond
                        }
                    )
                )
                // Clicks are accepted only while something is selected, and the colour switches to
                // the accent colour to match.
                isClickable = isSelectedIndSelected
            }

            // The context can be null if a state emission arrives while the fragment is detached,
            // so the icon update is skipped then.
            context?.let {
                b.ivEditClipBottomSheetOrder.setImageDrawable(
                    ContextCompat.getDrawable(
                        it,
                        if (state.isSortDescending) R.drawable.butt_open_menu else R.drawable.butt_fold_menu
                    )
                )
            }

            val listData = when (mediaLoadStateArgs.mediaLoadType) {
                TemplateMediaLoadType.ALL -> {
                    state.listAllMediaItem
                }
                TemplateMediaLoadType.VIDEOS -> {
                    // The element duration is multiplied by 1000 and compared with each video's
                    // duration: an element value of 5 needs at least 5000, so a 4800 video is
                    // disabled, and a missing duration counts as 0.
                    val duration = mediaLoadStateArgs.templateElement?.elementDuration?.toLong() ?: 0
                    state.listVideoItem.map { it.copy(isTemplateVideoEnable = (it.data.mediaFile?.duration ?: 0L) >= (duration * 1000)) }
                }
                TemplateMediaLoadType.IMAGES -> {
                    state.listImageItem
                }
            }

            // An empty list leaves the adapter as it is instead of clearing it.
            if (listData.isNotEmpty()) {
                when {
                    // The first load or a sort rebuilds the whole list, because the order changes
                    // and a diff would animate every move.
                    imgAdapter.data.isNullOrEmpty() || state.dataChange == TemplateMediaState.DataChangeType.SORT -> {
                        imgAdapter.setNewInstance(listData.toMutableList())
                    }
                    state.dataChange == TemplateMediaState.DataChangeType.SELECT -> {
                        imgAdapter.setDiffNewData(
                            DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                                override fun getOldListSize(): Int = imgAdapter.data.size

                                override fun getNewListSize(): Int = listData.size

                                override fun areItemsTheSame(
                                    oldItemPosition: Int,
                                    newItemPosition: Int
                                ): Boolean {
                                    val oldItem = imgAdapter.data[oldItemPosition]
                                    val newItem = listData[newItemPosition]
                                    // Items are matched by their data URI, so a selection change
                                    // keeps each cell in place.
                                    return oldItem.data.mediaFile?.dataURI == newItem.data.mediaFile?.dataURI
                                }

                                override fun areContentsTheSame(
                                    oldItemPosition: Int,
                                    newItemPosition: Int
                                ): Boolean {
                                    val oldItem = imgAdapter.data[oldItemPosition]
                                    val newItem = listData[newItemPosition]
                                    return when {
                                        // Two type 0 items always count as unchanged, so header
                                        // rows are never rebound on selection.
                                        newItem.type == 0 && oldItem.type == 0 -> true
                                        else -> oldItem.isSelected == newItem.isSelected
                                    }
                                }

                                override fun getChangePayload(
                                    oldItemPosition: Int,
                                    newItemPosition: Int
                                ): Any? {
                                    val oldItem = imgAdapter.data[oldItemPosition]
                                    val newItem = listData[newItemPosition]
                                    // The payload lists only the codes for the fields that
                                    // changed: toggling one item that also gets a new number
                                    // yields [900, 901]; type 0 returns null.
                                    return when (newItem.type) {
                                        0 -> null
                                        else -> listOf(
                                            if (oldItem.isSelected != newItem.isSelected) 900 else null,
                                            if (oldItem.data.selectedNum != newItem.data.selectedNum) 901 else null,
                                            if (oldItem.data.mediaFile?.dataURI != newItem.data.mediaFile?.dataURI) 902 else null
                                        ).filterNotNull()
                                    }
                                }
                            }), listData.toMutableList())
                    }
                    else -> {
                        // Any other change type is treated as an append of new items after the
                        // existing ones.
                        val oldItemCount = imgAdapter.data.size
                        imgAdapter.data = listData.toMutableList()
                        // The start is the old count capped at the new last index, and the count
                        // is the size difference floored at 0: going from 20 to 30 items inserts
                        // 10 at position 20.
                        imgAdapter.notifyItemRangeInserted(
                            oldItemCount.coerceAtMost(imgAdapter.data.size - 1),
                            (listData.size - oldItemCount).coerceAtLeast(0)
                        )
                    }
                }
            }
        }
    }

    companion object {
        fun newInstance(mediaLoadStateArgs: TemplateMediaStateArgs): TemplateMediaSelectFragment {
            return TemplateMediaSelectFragment().apply {
                // Mavericks' args() delegate reads the arguments from this exact bundle key.
                arguments = bundleOf("mavericks:arg" to mediaLoadStateArgs)
            }
        }
    }

    /**
     * Consumes the back press and pops this fragment, the same as tapping the header.
     */
    override fun onBackPressedSupport(): Boolean {
        pop()
        return true
    }
}
