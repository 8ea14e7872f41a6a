/*
 * Shows the assets of one category, given by the AssetStateArgs in its arguments, as a horizontal
 * grid with a tab row of sub-categories above it. On inflation it publishes a RequestCategories
 * action for the category's seq, sets up the grid's rows, padding and dividers by that seq, and
 * registers the tab listener. It then subscribes to the level-2 view model, so each new
 * lvl2Categories list rebuilds the tabs. Rendering on state changes is handed to
 * AssetStateInvalidate with the state of both the asset and editor view models.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.asset

import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.args
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.parentFragmentViewModel
import com.airbnb.mvrx.withState
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.obdeno.melchi.tv.databinding.AssetMainFragmentBinding
import com.obdeno.melchi.tv.model.data.asset.AssetCategory
import com.obdeno.melchi.tv.ui.common.BaseFragment
import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionAsset
import com.obdeno.melchi.tv.ui.vedit.editor.asset.sticker.StickerRvAdapter
import com.obdeno.melchi.tv.utils.extensions.convertDpToPx
import com.obdeno.melchi.tv.utils.extensions.initilizeLottie
import com.obdeno.melchi.tv.utils.extensions.layoutInflater
import com.obdeno.melchi.tv.viewmodel.asset.AssetStateViewModel
import com.obdeno.melchi.tv.viewmodel.asset.state.AssetStateArgs
import com.obdeno.melchi.tv.viewmodel.video_editor.EditorStateViewModel
import com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration

class AssetMainFragment : BaseFragment() {
    /**
     * Inflated on first access, so it needs an attached context at that point.
     */
    override val b: AssetMainFragmentBinding by lazy { AssetMainFragmentBinding.inflate(requireContext().layoutInflater()) }
    internal val assetVM: AssetStateViewModel by fragmentViewModel()
    internal val assetLevel2VM: RenewalItemViewModel by fragmentViewModel()
    private val editorStateVM: EditorStateViewModel by parentFragmentViewModel()
    internal val assetStateArgs: AssetStateArgs by args()
    /**
     * Lets the first onResume pass without a refresh; only later resumes redraw the grid, and only
     * for seq 2.
     */
    var firstStart = true

    internal val simpleOnTabSelectedListener = AssetTabSelectedListener(this)

    /**
     * Built on first access inside setupRvAndAdapter; the context!! throws if the fragment is
     * detached at that moment.
     */
    internal val assetRvAdapter by lazy {
        StickerRvAdapter(this, Glide.with(context!!)).apply {
            setHasStableIds(true)
            setAnimationWithDefault(BaseQuickAdapter.AnimationType.ScaleIn)
            setOnItemLongClickListener(AssetRvItemLongClickListener())
            setOnItemClickListener(AssetRvItemClickListener(this))
            animationEnable = false
        }
    }

    override fun onInflateComplete() {
        // A null seq publishes no request and leaves the tab row visible; seq 4 publishes the
        // request and hides the tabs.
        assetStateArgs.assetCategory.seq?.let {
            ActionAsset.RequestCategories(it).publish()

            if(it == 4) {
                b.tabLayout.visibility = View.GONE
            }
        }


        // The grid is set up before the observer, so the adapter and layout exist before tabs
        // arrive.
        setupRvAndAdapter()
        setupTabs()

        observer()
    }

    override fun onResume() {
        super.onResume()
        // Example: first resume only clears the flag; a later resume with seq 2 calls
        // notifyDataSetChanged, and other seqs do nothing.
        if (firstStart) {
            firstStart = false
        } else {
            assetStateArgs.assetCategory.seq?.let {
                if(it == 2) {
                    assetRvAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    private fun observer() {
        // Runs on each state emission; addTabs clears the old tabs first, so repeated lists do not
        // pile up.
        assetLevel2VM.subscribe {
            it.lvl2Categories.let {
                addTabs(it)
            }
        }
    }

    /**
     * withState reads the current state of both view models at once and passes them to
     * AssetStateInvalidate.
     */
    override fun stateInvalidate() = withState(assetVM, editorStateVM, AssetStateInvalidate(this))

    private fun setupTabs() {
        b.tabLayout.addOnTabSelectedListener(simpleOnTabSelectedListener)
    }

    private fun settingRvDecoration() {

        with(b.rvAsset) {

            // Seq 5 gets 16/12/16/4 dp padding and an 8 dp divider, seq 2 gets 12/6/12/6 dp
            // padding only, seq 4 gets 16/26/16/0 dp padding and a 12 dp divider, and any other
            // seq keeps the defaults. Color 0 makes the dividers fully transparent, so they act as
            // gaps; each call adds another decoration.
            when (assetStateArgs.assetCategory.seq) {
                5 -> {
                    setPadding(
                        context.convertDpToPx(16),
                        context.convertDpToPx(12),
                        context.convertDpToPx(16),
                        context.convertDpToPx(4)
                    )

                    addItemDecoration(VerticalDividerItemDecoration.Builder(context)
                        .color(0)
                        .size(context!!.convertDpToPx(8))
                        .build()
                    )
                }
                2 -> {
                    setPadding(
                        context.convertDpToPx(12),
                        context.convertDpToPx(6),
                        context.convertDpToPx(12),
                        context.convertDpToPx(6)
                    )
                }
                4 -> {

                    setPadding(
                        context.convertDpToPx(16),
                        context.convertDpToPx(26),
                        context.convertDpToPx(16),
                        context.convertDpToPx(0)
                    )

                    addItemDecoration(VerticalDividerItemDecoration.Builder(context)
                        .color(0)
                        .size(this@AssetMainFragment.requireContext().convertDpToPx(12))
                        .build()
                    )
                }
                else -> { }
            }
        }
    }

    private fun setupRvAndAdapter() {


        with(b.rvAsset) {

            // With a horizontal grid the span count is the number of rows: seq 2 or 4 gives one
            // row, any other seq (null included) gives two.
            val spanCount = when (assetStateArgs.assetCategory.seq) {
                2 -> {
                    1
                }
                4 -> {
                    1
                }
                else -> {
                    2
                }
            }

            layoutManager = GridLayoutManager(context, spanCount, RecyclerView.HORIZONTAL, false).apply { isItemPrefetchEnabled = true }


            setHasFixedSize(true)
            initilizeLottie()

            settingRvDecoration()
            addOnItemTouchListener(AssetRvTouchListener())
            setOnScrollChangeListener(AssetRvScrollChangeListener(this@AssetMainFragment))

            // The adapter is attached last, after decorations and listeners are in place.
            adapter = assetRvAdapter
        }

    }

    private fun addTabs(assetCategories: List<AssetCategory>) {
        b.tabLayout.run {
            removeAllTabs()
            assetCategories.forEach { assetCategory ->
                newTab().apply {
                    // A null title yields a tab with no text; the tag keeps the whole category for
                    // the tab listener to read.
                    text = assetCategory.title?.intern()
                    tag = assetCategory
                }.also { addTab(it) }
            }
        }
    }

    companion object {
        fun newInstance(assetStateArgs: AssetStateArgs): AssetMainFragment {
            return AssetMainFragment().apply {
                // Stored under Mavericks.KEY_ARG, the key the args() delegate reads back.
                arguments = bundleOf(Mavericks.KEY_ARG to assetStateArgs)
            }
        }
    }
}
