/*
 * Shows a horizontal grid of text assets for the video editor, plus a color seek bar, using two
 * Mavericks view models. The category comes from AssetStateArgs. Its seq picks the grid's row
 * count, each item's view type and whether the seek bar is shown. On each state change,
 * stateInvalidate turns the asset list into MultiRvItem rows and marks the one that matches the
 * focused layer as selected. It then hands the rows to an async differ. TextRvAdapter binds
 * thumbnails and download indicators, and on partial updates it publishes an editor action once an
 * asset reports a download change.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.asset.text

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.mvrx.args
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.parentFragmentViewModel
import com.airbnb.mvrx.withState
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.diff.BrvahAsyncDifferConfig
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obdeno.melchi.tv.R
import com.obdeno.melchi.tv.databinding.FragmentTextBinding
import com.obdeno.melchi.tv.model.data.asset.Asset
import com.obdeno.melchi.tv.model.data.veditor.LayerType
import com.obdeno.melchi.tv.ui.common.BaseFragment
import com.obdeno.melchi.tv.ui.common.item.MultiRvItem
import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionAddCaptionFontFamily
import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionAddCaptionTrack
import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionAddTextStyleTrack
import com.obdeno.melchi.tv.ui.vedit.editor.asset.AssetRvTouchListener
import com.obdeno.melchi.tv.utils.extensions.convertDpToPx
import com.obdeno.melchi.tv.utils.extensions.initilizeLottie
import com.obdeno.melchi.tv.utils.extensions.layoutInflater
import com.obdeno.melchi.tv.viewmodel.asset.AssetStateViewModel
import com.obdeno.melchi.tv.viewmodel.asset.state.AssetStateArgs
import com.obdeno.melchi.tv.viewmodel.video_editor.EditorStateViewModel
import com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration

class TextFragment : BaseFragment() {
    private val assetVM: AssetStateViewModel by fragmentViewModel()
    private val editorStateVM : EditorStateViewModel by parentFragmentViewModel()
    private val assetStateArgs: AssetStateArgs by args()

    override val b: FragmentTextBinding by lazy { FragmentTextBinding.inflate(requireContext().layoutInflater()) }
    /**
     * The grid is horizontal, so the span count is the number of rows: seq 13 gives 3 rows, and
     * any other seq, null included, gives 2.
     */
    private val spanCount by lazy { if (assetStateArgs.assetCategory.seq == 13 ) 3 else 2 }

    companion object {
        fun newInstance(assetStateArgs: AssetStateArgs): TextFragment {
            return TextFragment().apply {
                // The Mavericks args() delegate reads its value from this key, so assetStateArgs
                // resolves only if the fragment is created through here.
                arguments = bundleOf("mavericks:arg" to assetStateArgs)
            }
        }
    }

    override fun onInflateComplete() {
        // With a null seq the RecyclerView never gets a layout manager or adapter, but the seek
        // bar is still set up.
        if(assetStateArgs.assetCategory.seq != null){
            setupRvAndAdapter()
        }
        initSeekbar()
    }

    private fun initSeekbar() = with(b){
        // Reads the editor state once, synchronously. The thumb position comes from the first
        // TextTrack child of the focused layer, and null is passed when there is no focus layer or
        // no such child.
        withState(editorStateVM) { editState ->
            csbTextFragment.setThumbX( editState.focusLayer?.children?.firstOrNull {
                it.layerType  == LayerType.TextTrack
            }?.textData?.seekBarThumbX )
        }
        csbTextFragment.setOnColorChangeListener(ColorChangeListener())
    }

    override fun stateInvalidate() {
        withState(assetVM, editorStateVM) { assetState, editorState ->
            stickerRvAdapter?.setDiffNewData(assetState.listAsset.map {
                // For seq 7 with a caption, style or text-track focus, the match is against the
                // font of the first TextTrack child. If that font's assetId is 42, only the asset
                // with id 42 is selected. Otherwise the match is against the focused layer's own
                // asset.
                val isSelected = when (assetStateArgs.assetCategory.seq) {
                    null -> null
                    7 -> when(editorState.focusLayer?.layerType) {
                        // The !! holds because this branch is reached only when
                        // focusLayer?.layerType matched a value, which requires a non-null
                        // focusLayer.
                        LayerType.CaptionContainer,LayerType.TextStyle,LayerType.TextTrack -> it.assetId ==  editorState.focusLayer!!.children?.firstOrNull {
                            it.layerType == LayerType.TextTrack
                        }?.textData?.font?.assetId
                        else -> it.assetId == editorState.focusLayer?.asset?.assetId
                    }
                    else -> it.assetId == editorState.focusLayer?.asset?.assetId
                }
                // The category seq becomes the row's view type, which TextRvAdapter maps to a
                // layout. A null selection result becomes false.
                MultiRvItem<Asset>(it, assetStateArgs.assetCategory.seq
                    ?: 0, isSelected = isSelected ?: false)
            }.toMutableList())
            // The color seek bar is visible only for seq 7.
            b.csbTextFragment.visibility = when (assetStateArgs.assetCategory.seq) {
                7 -> View.VISIBLE
                else -> View.GONE
            }
            // Touch on the seek bar stays enabled when there is no focus layer at all.
            b.csbTextFragment.setTouchEnabled(editorState.focusLayer?.isSimpleText() ?: true)
        }
    }

    /**
     * Created on first access and null if the fragment has no context then. Stable ids plus the
     * async differ let setDiffNewData dispatch fine-grained changes, with payloads produced by
     * TextDiffCallback, to the three-argument convert.
     */
    private val stickerRvAdapter by lazy {
        context?.let {
            val glide = Glide.with(it)
            TextRvAdapter(glide).apply {
                setHasStableIds(true)
                setDiffConfig(
                    BrvahAsyncDifferConfig.Builder(TextDiffCallback()).build()
                )
                setOnItemClickListener(TextItemClickListener(this))
                animationEnable = false
            }
        }
    }

    private fun setupRvAndAdapter() = with(b.rvTextFragment) {
        val layoutManager = GridLayoutManager(context, spanCount, RecyclerView.HORIZONTAL, false).apply {
            isItemPrefetchEnabled = true
        }
        setHasFixedSize(true)
        // A transparent 8dp divider gives spacing between the horizontal columns.
        addItemDecoration(
            VerticalDividerItemDecoration.Builder(context)
                .size(context.convertDpToPx(8))
                .color(Color.TRANSPARENT)
                .build()
        )
        setLayoutManager(layoutManager)
        initilizeLottie()
        addOnItemTouchListener(AssetRvTouchListener())
        adapter = stickerRvAdapter
    }

    /**
     * Binds asset rows by view type. Full binds load thumbnails with Glide, and payload binds
     * update only the selection and download views.
     */
    class TextRvAdapter(val glide: RequestManager) : BaseMultiItemQuickAdapter<MultiRvItem<Asset>, BaseViewHolder>(), DraggableModule {

        init {
            // Each registered type is a category seq, and seq 7 and 13 share one layout. A row
            // whose type is not registered here has no layout.
            addItemType(7, R.layout.item_simple_edit_text)
            addItemType(13, R.layout.item_simple_edit_text)
            addItemType(8, R.layout.item_simple_edit_text_caption_bar)
        }

        override fun getItemId(position: Int): Long {
            // Ids come from assetId, so asset ids must be unique within the list for stable ids to
            // hold. A missing item or id maps to -1.
            return getItemOrNull(position)?.data?.assetId?.toLong() ?: -1L
        }

        override fun convert(holder: BaseViewHolder, item: MultiRvItem<Asset>) {
            holder.itemView.isSelected = item.isSelected
            when (holder.itemViewType) {
                7 -> {
                    val imgThumbnail = holder.getView<ImageView>(R.id.imgThumbnail)
                    // Type 7 cells are forced to at least 120dp wide before the image loads.
                    imgThumbnail.minimumWidth = imgThumbnail.context.convertDpToPx(120f)
                    // Uses the thumbnail whose fileUsage is "directMode", or an empty string when
                    // none exists.
                    glide.load(item.data.thumbnails?.find {
                        it.fileUsage == "directMode"
                    }.let { it?.fileDownloadUri ?: "" }).diskCacheStrategy(
                        DiskCacheStrategy.RESOURCE
                    ).into(imgThumbnail)
                }
                8,13 -> {
                    glide.load(item.data.thumbnails?.getOrNull(0).let { it?.fileDownloadUri ?: "" })
                        .diskCacheStrategy(
                            DiskCacheStrategy.RESOURCE
                        ).into(holder.getView<ImageView>(R.id.imgThumbnail))
                }
            }
            // The download icon shows only when both flags are explicitly false, so a null flag
            // hides it. The progress bar shows only while isDownloading is true.
            holder.setVisible(R.id.textImgDownload, item.data.isDownload == false && item.data.isDownloading == false)
            holder.setVisible(R.id.textDownloadProgressBar, item.data.isDownloading == true)
        }

        override fun convert(
            holder: BaseViewHolder, item: MultiRvItem<Asset>, payloads: List<Any>
        ) {
            (payloads.getOrNull(0) as List<*>).forEach {
                when ("$it") {
                    "isSelectionChange" -> {
                        holder.itemView.isSelected = item.isSelected
                    }
                    "isDownloadingChange" -> {
                        holder.setVisible(R.id.textImgDownload, item.data.isDownload == false && item.data.isDownloading == false)
                        holder.setVisible(R.id.textDownloadProgressBar, item.data.isDownloading == true)
                    }
                    "isDownloadChange" -> {
                        // Each time this key is bound, one action matching the row's view type is
                        // published to the editor. No action is published for other types.
                        when(holder.itemViewType) {
                            //textFont
                            7 -> {
                                ActionAddCaptionFontFamily(item.data, false).publish()
                            }
                            //textStyle
                            13 -> {
                                ActionAddTextStyleTrack(item.data, false).publish()
                            }
                            //textBar
                            8 -> {
                                ActionAddCaptionTrack(item.data, false).publish()
                            }
                        }
                    }
                }
            }
        }
    }

}
