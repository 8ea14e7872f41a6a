/*
 * Shows audio assets in a two-row grid that scrolls sideways, under a tab row built from the
 * level-2 categories plus a final "my music" tab. On inflate it publishes a category request, sets
 * up the RecyclerView and the tab listener, then subscribes to the view models. Tabs are rebuilt
 * from RenewalItemViewModel state. Rendering goes through stateInvalidate, which hands the
 * AudioFileViewModel and EditorStateViewModel states to StateInvalidateHandler. When the editor
 * selects an audio-track layer, the grid scrolls to the matching item.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.asset.audio

import android.graphics.Color
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.args
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.parentFragmentViewModel
import com.airbnb.mvrx.withState
import com.chad.library.adapter.base.BaseQuickAdapter
import com.obdeno.melchi.tv.R
import com.obdeno.melchi.tv.databinding.AssetMainFragmentBinding
import com.obdeno.melchi.tv.model.data.asset.AssetCategory
import com.obdeno.melchi.tv.model.data.audio.AudioFile
import com.obdeno.melchi.tv.model.data.veditor.LayerType
import com.obdeno.melchi.tv.ui.common.BaseFragment
import com.obdeno.melchi.tv.ui.common.item.MultiRvItem
import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionAsset
import com.obdeno.melchi.tv.ui.vedit.editor.asset.AssetRvTouchListener
import com.obdeno.melchi.tv.ui.vedit.editor.asset.RenewalItemViewModel
import com.obdeno.melchi.tv.utils.extensions.convertDpToPx
import com.obdeno.melchi.tv.utils.extensions.initilizeLottie
import com.obdeno.melchi.tv.utils.extensions.layoutInflater
import com.obdeno.melchi.tv.viewmodel.asset.AudioFileViewModel
import com.obdeno.melchi.tv.viewmodel.asset.state.AssetStateArgs
import com.obdeno.melchi.tv.viewmodel.video_editor.EditorStateViewModel
import com.obdeno.melchi.tv.viewmodel.video_editor.state.EditorState
import com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration
import kotlin.collections.forEachIndexed

class AudioSimpleFragment : BaseFragment() {

    companion object {

        /**
         * The args go under Mavericks.KEY_ARG so that the args() delegate for assetStateArgs can
         * read them back.
         */
        fun newInstance(assetStateArgs: AssetStateArgs) = AudioSimpleFragment().apply {
            arguments = bundleOf(
                Mavericks.KEY_ARG to assetStateArgs
            )
        }
    }

    /**
     * Inflated lazily from the fragment's context, so the first access must happen while the
     * fragment is attached.
     */
    override val b: AssetMainFragmentBinding by lazy {
        AssetMainFragmentBinding.inflate(requireContext().layoutInflater())
    }

    internal val audioVM: AudioFileViewModel by fragmentViewModel(AudioFileViewModel::class)
    internal val assetLevel2VM: RenewalItemViewModel by fragmentViewModel(RenewalItemViewModel::class)
    private val editorStateVM: EditorStateViewModel by parentFragmentViewModel(EditorStateViewModel::class)

    internal val assetStateArgs: AssetStateArgs by args()

    private var firstStart = true

    // Call back listener
    internal val simpleOnTabSelectedListener = AudioTabSelectedListener(this)

    // Adapter
    internal val assetRvAdapter by lazy { AudioRvAdapter(disposables).apply {
        // Stable ids have to be set before the adapter is attached, which happens when
        // setupRvAndAdapter first reads this lazy value.
        setHasStableIds(true)
        setAnimationWithDefault(BaseQuickAdapter.AnimationType.ScaleIn)
        setOnItemClickListener(AudioSimpleFragmentAssetItemClickListener(this))
        // A scale-in type is set, but turning animation off here means no item animation runs.
        animationEnable = false
    }}

    override fun onInflateComplete() {
        // Publishes the request before the observers are attached; 5 is the same value the scroll
        // observer compares against the category seq.
        ActionAsset.RequestCategories(5).publish()
        setupRvAndAdapter()
        setupTabs()
        observer()
    }

    override fun onResume() {
        super.onResume()
        if(firstStart) {
            firstStart = false
        }
    }

    private fun observer() {
        // Lv2 categories update
        assetLevel2VM.subscribe { state ->
            addTabs(state.lvl2Categories)
        }

        // Scroll to the selected music
        editorStateVM.selectSubscribe(
            EditorState::selectedLayer,
            EditorState::isPlaying) { selectedLayer, _ ->
                if (assetStateArgs.assetCategory.seq != 5) return@selectSubscribe
                // isPlaying is also selected, so toggling playback fires this block again and
                // repeats the scroll.
                selectedLayer ?: return@selectSubscribe
                if (selectedLayer.layerType == LayerType.AudioTrack) {
                    val adapter = b.rvAsset.adapter as AudioRvAdapter
                    // Every adapter item's data is cast to AudioFile; an item must match both the
                    // asset id and the media file id.
                    val found = adapter.data.firstOrNull {
                        (it.data as AudioFile).asset?.assetId == selectedLayer.asset?.assetId  &&
                                (it.data as AudioFile).mediaFile?._id == selectedLayer.mediaFile?._id
                    }
                    b.rvAsset.scrollToPosition(adapter.getItemPosition(found))
                }
            }

    }

    /**
     * Reads the current states of both view models together and passes them to the handler.
     */
    override fun stateInvalidate() = withState(audioVM, editorStateVM, StateInvalidateHandler(this))

    // Setup
    private fun setupTabs() {
        b.tabLayout.addOnTabSelectedListener(simpleOnTabSelectedListener)
    }

    /**
     * Adds an 8dp transparent gap between grid columns and pads the list by 16dp left and right,
     * 12dp on top and 4dp at the bottom.
     */
    private fun settingRvDecoration() = b.rvAsset.apply {
        val divider = VerticalDividerItemDecoration.Builder(context)
            .size(requireContext().convertDpToPx(8))
            .color(Color.TRANSPARENT)
            .build()
        addItemDecoration(divider)
        val paddingLeftValue = context.convertDpToPx(16)
        val paddingTopValue = context.convertDpToPx(12)
        val paddingRightValue = context.convertDpToPx(16)
        val paddingBottomValue = context.convertDpToPx(4)
        setPadding(paddingLeftValue, paddingTopValue, paddingRightValue, paddingBottomValue)
    }

    private fun setupRvAndAdapter() {
        b.rvAsset.apply {
            // With a span count of 2 and HORIZONTAL orientation, items fill two rows and the list
            // scrolls sideways.
            val llm = GridLayoutManager(context, 2, GridLayoutManager.HORIZONTAL, false)
            layoutManager = llm
            layoutManager?.isItemPrefetchEnabled = true
            setHasFixedSize(true)
            initilizeLottie()
            settingRvDecoration()
            addOnItemTouchListener(AssetRvTouchListener())
            // The scroll listener gets the fragment itself, so it can reach the fragment's view
            // models and adapter.
            setOnScrollChangeListener(AudioSimpleFragmentRvScrollListener(this@AudioSimpleFragment))
            adapter = assetRvAdapter
        }
    }

    // Helper
    private fun addTabs(assetCategories: List<AssetCategory>) {
        // Clearing the tabs first means each state emission rebuilds the whole tab row instead of
        // adding duplicate tabs.
        b.tabLayout.removeAllTabs()
        assetCategories.forEachIndexed { index, category ->
            b.tabLayout.newTab().apply {
                text = category.title?.intern()
                // The category is kept as the tab tag so the tab listener can tell which category
                // was chosen.
                tag = category
                b.tabLayout.addTab(this)
            }
        }
        b.tabLayout.newTab().apply {
            text = getString(R.string.music_cate_my_music)
            // The "my music" tab is always added last, and its seq of -1 sets it apart from the
            // categories in the list.
            tag = AssetCategory(seq = -1, title = getString(R.string.music_cate_my_music))
            b.tabLayout.addTab(this)
        }
    }

}
