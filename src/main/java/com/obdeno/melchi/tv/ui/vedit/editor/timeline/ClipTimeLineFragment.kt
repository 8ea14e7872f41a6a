/*
 * Shows the video editor's bottom timeline in two modes, both driven by the parent fragment's
 * EditorStateViewModel. The normal mode is a Litho timeline with play and add buttons, and the
 * swap mode is a horizontal drag list for putting clips in a new order. Every state emission diffs
 * the layers into ClipSwapRvAdapter and rebuilds the Litho component. The isEnableSwap flag
 * switches which views show and resizes the root. Drag steps in the list publish actions that
 * restack clip times, and ClipTimeLineTouchListener feeds touches on the list back into the same
 * view model.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.timeline

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager
import com.airbnb.mvrx.parentFragmentViewModel
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.litho.ComponentTree
import com.google.android.material.card.MaterialCardView
import com.jakewharton.rxbinding3.view.clicks
import com.obdeno.melchi.tv.R
import com.obdeno.melchi.tv.databinding.ClipTimelineFragmentBinding
import com.obdeno.melchi.tv.model.data.veditor.Layer
import com.obdeno.melchi.tv.ui.common.BaseFragment
import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionUpdateLayers
import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionSwapClipStart
import com.obdeno.melchi.tv.ui.vedit.editor.timeline.lithoui.OnlyClipTimelineComponent
import com.obdeno.melchi.tv.utils.extensions.convertDpToPx
import com.obdeno.melchi.tv.utils.extensions.getDisplaySize
import com.obdeno.melchi.tv.utils.extensions.getStatusBarSize
import com.obdeno.melchi.tv.utils.extensions.layoutInflater
import com.obdeno.melchi.tv.viewmodel.video_editor.state.EditorState
import com.obdeno.melchi.tv.viewmodel.video_editor.EditorStateViewModel
import com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration
import io.reactivex.rxkotlin.addTo
import java.util.concurrent.TimeUnit

class ClipTimeLineFragment : BaseFragment() {
    /**
     * Inflated lazily on first access with the context's inflater, so reading b before the
     * fragment is attached makes requireContext throw.
     */
    override val b: ClipTimelineFragmentBinding by lazy {
        ClipTimelineFragmentBinding.inflate(
            requireContext().layoutInflater()
        )
    }

    /**
     * Scoped to the parent fragment, so this fragment reads and changes the parent's editor state
     * rather than holding its own.
     */
    private val vmEditorState: EditorStateViewModel by parentFragmentViewModel()

    override fun onInflateComplete() {
        super.onInflateComplete()
        initUI()

        initActionListen()
    }

    /**
     * Created once and reused by every state callback, so the diff always runs against the items
     * already shown.
     */
    private val clipSwapRvAdapter: ClipSwapRvAdapter by lazy { ClipSwapRvAdapter() }

    private fun initUI() = with(b) {
        rvClip.tag = "rvClip"
        rvClip.adapter = clipSwapRvAdapter
        // A 1 px wide spacer at index 0, with orientation 0 for a horizontal header layout, so it
        // sits before the first clip.
        clipSwapRvAdapter.addHeaderView(
            View(rvClip.context).apply {
                this.layoutParams =
                    ViewGroup.LayoutParams(1, 5)
            }, 0, 0
        )
        // The footer is half the display width, so the list can scroll until the last clip sits
        // half a screen from the right edge.
        clipSwapRvAdapter.addFooterView(
            View(rvClip.context).apply {
                this.layoutParams =
                    ViewGroup.LayoutParams(requireContext().getDisplaySize().width / 2, 5)
            }, 0, 0
        )
        rvClip.isNestedScrollingEnabled = false
        rvClip.layoutManager = LinearLayoutManager(rvClip.context, RecyclerView.HORIZONTAL, false)
        // Puts 4 dp transparent gaps between clips, and showLastDivider adds one more after the
        // last clip.
        rvClip.addItemDecoration(
            VerticalDividerItemDecoration.Builder(rvClip.context)
                .size(requireContext().convertDpToPx(4))
                .color(Color.TRANSPARENT)
                .showLastDivider()
                .build()
        )
        // A hardware layer keeps the timeline's drawing in a GPU texture between frames.
        lithoTimeline.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        // The tree is built once here, and each later setComponent reuses it: reconciliation
        // re-renders only what changed, and incremental mount mounts only the visible parts.
        lithoTimeline.componentTree = ComponentTree.create(lithoTimeline.componentContext)
            .visibilityProcessing(false) // incrementalVisibility(false) of older Litho
            .isReconciliationEnabled(true)
            .incrementalMount(true)
            .build()
        // throttleFirst keeps the first tap in each 333 ms window and drops the rest, so fast
        // repeat taps call stateCurrentPlaying only once per window.
        ivPlayBtn.clicks().throttleFirst(333, TimeUnit.MILLISECONDS).subscribe {
            vmEditorState.stateCurrentPlaying()
        }.addTo(disposables)
        ivAddSceneBtn.clicks().throttleFirst(333, TimeUnit.MILLISECONDS).subscribe {
            vmEditorState.addLayer()
        }.addTo(disposables)
        // Touches on the list go to the view model directly, in both modes, because the list is
        // only faded out and never hidden.
        rvClip.setOnTouchListener(ClipTimeLineTouchListener(requireContext(), vmEditorState))
        // A long press on a clip drags it in the swap list: the editor shows the list, each step lays the clips
        // end to end in the list's new order, and ClipTimeLineTouchListener ends the swap when the finger lifts.
        clipSwapRvAdapter.draggableModule.isDragEnabled = true
        clipSwapRvAdapter.draggableModule.setOnItemDragListener(object : OnItemDragListener {
            // Only announces the start of a swap, because the draggable module itself moves the
            // items in the adapter's data.
            override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder, pos: Int) = ActionSwapClipStart().publish()
            override fun onItemDragMoving(source: RecyclerView.ViewHolder, from: Int, target: RecyclerView.ViewHolder, to: Int) {
                var start = 0L
                // Runs on every move step, and each layer keeps its length while taking a new
                // position. For example, layers lasting 2 000 000 and 3 000 000 µs, now in the
                // order 3 s then 2 s, become 0–3 000 000 and 3 000 000–5 000 000.
                ActionUpdateLayers(clipSwapRvAdapter.data.map {
                    it.copy(startTimelineUSec = start, endTimelineUSec = start + it.endTimelineUSec - it.startTimelineUSec)
                        .also { c -> start = c.endTimelineUSec }
                }).publish()
            }
            override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder, pos: Int) {}
        })
    }

    private fun initActionListen() {
        vmEditorState.subscribe {
            // NOTIFY is passed as detectMoves to DiffUtil, and the diff's old list is set to the
            // adapter's current data.
            clipSwapRvAdapter.setNewDiffData(DiffUtilLayer(it.layers), NOTIFY)
            // The Litho timeline draws the state. timeLineX is the playhead's pixel in the state, the content's
            // offset (negative once scrolled on) in the components. The clip-only timeline needs a clip.
            if (it.listClip.isNotEmpty()) b.lithoTimeline.setComponent(
                OnlyClipTimelineComponent.create(b.lithoTimeline.componentContext)
                    .listClip(it.listClip).listTrack(it.listTrack).focusLayer(it.focusLayer)
                    .undoOrRedoState(it.undoOrRedoState).timePerPx(it.timePerPx).timeLineX(-it.timeLineX)
                    .timeLineMicroSeconds(it.timeLineMicroSeconds).resizingLayer(it.resizingLayer).build()
            )
        }
        vmEditorState.selectSubscribe(EditorState::isEnableSwap) { isSwapEnabled ->
            if (isSwapEnabled) {
                // Swap mode leaves only the drag list and its container visible, with the list
                // fully opaque.
                b.lithoTimeline.isVisible = false
                b.swapContainer.isVisible = true
                b.ivAddSceneBtn.isVisible = false
                b.ivPlayBtn.isVisible = false
                b.rvClip.alpha = 1f
                // The root stretches from its parent's top to the bottom of the screen. For
                // example, a 1920 px display, a parent top of 1500 and a 60 px status bar give
                // 480. With no context, the height is 0.
                b.root.layoutParams = (b.root.layoutParams).apply {
                    this.height =
                        this@ClipTimeLineFragment.context?.getDisplaySize()
                            ?.let { it.height - (b.root.parent as View).top + requireContext().getStatusBarSize() }
                            ?: 0
                }
            } else {
                b.lithoTimeline.isVisible = true
                b.swapContainer.isVisible = false
                b.ivAddSceneBtn.isVisible = true
                b.ivPlayBtn.isVisible = true
                // Alpha 0 keeps the list laid out and still receiving touches, which
                // ClipTimeLineTouchListener needs outside swap mode.
                b.rvClip.alpha = 0f
                b.swapContainer.layoutParams = (b.swapContainer.layoutParams).apply {
                }
                // Back to a fixed 81 dp height, or 0 if the fragment has no context.
                b.root.layoutParams = (b.root.layoutParams).apply {
                    this.height =
                        (this@ClipTimeLineFragment.context?.run { convertDpToPx(81f) } ?: 0)
                }
            }
        }
        // Selecting the label switches its selected-state look. isInvisible hides the line but
        // keeps its space, so the layout does not shift.
        vmEditorState.selectSubscribe(EditorState::isEnableDelete) { isRemoveEnable ->
            if (isRemoveEnable) {
                b.tvDragDropRemove.isSelected = true
                b.removeLine.isInvisible = true
            } else {
                b.tvDragDropRemove.isSelected = false
                b.removeLine.isInvisible = false
            }
        }
    }

    companion object {
        /**
         * SWAP_PAYLOAD and UNSWAP_PAYLOAD are read by the adapter's payload bind to resize an
         * item.
         */
        const val SWAP_PAYLOAD = 900
        const val UNSWAP_PAYLOAD = 901
        const val URI_PAYLOAD = 902
        fun newInstance() = ClipTimeLineFragment()
    }

    /**
     * Binds each Layer to a thumbnail card. DraggableModule supplies the draggableModule that
     * initUI turns on for long-press dragging.
     */
    class ClipSwapRvAdapter : BaseQuickAdapter<Layer, BaseViewHolder>(R.layout.clip_swap_rv_item),
        DraggableModule {

        /**
         * Widens the leading space by setting the header's left margin; this needs the header's
         * params to be margin params.
         */
        // BRVAH 3 has no setNewDiffData(callback, detectMoves): the diff is taken against the clips shown
        fun setNewDiffData(diff: DiffUtilLayer, detectMoves: Boolean) =
            setDiffNewData(DiffUtil.calculateDiff(diff.apply { oldList = data }, detectMoves), diff.newList.toMutableList())

        fun changeHeaderWidth(width: Int) {
            // If no header has been added, headerLayout is null and nothing changes.
            this.headerLayout?.apply {
                val params = (this.layoutParams as ViewGroup.MarginLayoutParams)
                params.leftMargin = width
                this.layoutParams = params
            }
        }

        override fun bindViewClickListener(viewHolder: BaseViewHolder, viewType: Int) {
            super.bindViewClickListener(viewHolder, viewType)
        }

        /**
         * Partial bind: the first payload is read as a list of codes. Each code starts a delayed
         * transition, so the size change animates. SWAP_PAYLOAD makes the item a 70 dp square and
         * UNSWAP_PAYLOAD a 36 dp square, and any other code leaves the size alone.
         */
        override fun convert(holder: BaseViewHolder, item: Layer, payloads: List<Any>) {
            (payloads.getOrNull(0) as List<*>).forEach {
                val contentView = (holder.itemView as ViewGroup)
                TransitionManager.beginDelayedTransition(contentView)
                when (it) {
                    SWAP_PAYLOAD -> {
                        holder.itemView.layoutParams = holder.itemView.layoutParams.apply {
                            this.height = context.convertDpToPx(70)
                            this.width = context.convertDpToPx(70)
                        }
                    }
                    UNSWAP_PAYLOAD -> {
                        holder.itemView.layoutParams = holder.itemView.layoutParams.apply {
                            this.height = context.convertDpToPx(36)
                            this.width = context.convertDpToPx(36)
                        }
                    }
                }
            }
            super.convert(holder, item, payloads)

        }

        override fun convert(holder: BaseViewHolder, item: Layer) {
            // Full bind loads the thumbnail from the media's dataURI, decoded at 111×111 px and
            // centre-cropped into the image view.
            Glide.with(holder.getView<ImageView>(R.id.imgThumbnail)).load(item.mediaFile?.dataURI)
                .override(111, 111)
                .centerCrop()
                .into(holder.getView(R.id.imgThumbnail))
            // A sourceType of 3 gets a different stroke colour. Every other value, and a null
            // mediaFile, gets a black stroke.
            if (item.mediaFile?.sourceType == 3) {
                holder.getView<MaterialCardView>(R.id.containerCardView)
                    .setStrokeColor(Color.parseColor("#454f63"))
            } else {
                holder.getView<MaterialCardView>(R.id.containerCardView)
                    .setStrokeColor(Color.parseColor("#000000"))
            }
        }
    }
}
