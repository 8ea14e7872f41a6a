/*
 * Rebuilds the asset grid's rows from the asset state and the editor state, then hands them to the
 * fragment's adapter with a computed diff. How a row is marked selected depends on the category
 * seq in the fragment's arguments. For seq 5 it matches audio track layers at the playhead; for
 * seq 4 it uses the preview's color filter; for any other seq it uses the focused layer.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.asset

import androidx.recyclerview.widget.DiffUtil
import com.obdeno.melchi.tv.model.data.veditor.Layer
import com.obdeno.melchi.tv.model.data.veditor.LayerType
import com.obdeno.melchi.tv.ui.common.item.MultiRvItem
import com.obdeno.melchi.tv.viewmodel.asset.state.AssetState
import com.obdeno.melchi.tv.viewmodel.video_editor.state.EditorState

class AssetStateInvalidate(
    val fragment: AssetMainFragment
) : Function2<AssetState, EditorState, Unit> {

    override fun invoke(assetState: AssetState, editorState: EditorState) {

        var masterAudio: Layer? = null
        var spotAudio: Layer? = null
        fragment.assetStateArgs.assetCategory.seq.let {
            if (it == 5) {
                // Audio track layers under the current timeline position, per audio category
                val timeNow = editorState.timeLineMicroSeconds
                // A layer counts only while start <= now < end, so a layer ending at 5,000,000 µs
                // no longer matches at exactly 5,000,000 µs; find keeps the first such layer in
                // list order.
                masterAudio =
                    editorState.layers.find { l -> l.layerType == LayerType.AudioTrack && l.startTimelineUSec <= timeNow && l.endTimelineUSec > timeNow && l.asset?.category?.parentSeq == 176 }
                spotAudio =
                    editorState.layers.find { l -> l.layerType == LayerType.AudioTrack && l.startTimelineUSec <= timeNow && l.endTimelineUSec > timeNow && l.asset?.category?.parentSeq == 175 }
            }
        }

        // Update adapter asset data
        val newAssetRvItemList = assetState.listAsset.map { asset ->
            val isPlaying = editorState.audioPlayAsset?.isPlaying ?: false
            // A row plays only when the editor's audio player reports playing and its asset has
            // this row's assetId, so at most that asset's rows show playing.
            MultiRvItem(
                data = asset,
                type = fragment.assetStateArgs.assetCategory.seq ?: 0,
                isSelected = when (fragment.assetStateArgs.assetCategory.seq) {
                    // A null seq gives null, which the elvis below turns into false.
                    null -> null
                    // An asset whose parentSeq is anything other than 176, including null, is
                    // compared with spotAudio.
                    5 -> if (asset.category?.parentSeq == 176) {
                        asset.assetId == masterAudio?.asset?.assetId
                    } else {
                        asset.assetId == spotAudio?.asset?.assetId
                    }
                    4 -> asset.assetId == editorState.preview.colorFilterAsset?.assetId
                    else -> asset.assetId == editorState.focusLayer?.asset?.assetId
                } ?: false,
                isPlaying = isPlaying && (asset.assetId == editorState.audioPlayAsset?.asset?.assetId)
            )
        }.toMutableList()
        // calculateDiff is evaluated as an argument before setDiffNewData runs, so the callback
        // still reads the adapter's old data.
        fragment.assetRvAdapter.setDiffNewData(
            DiffUtil.calculateDiff(AssetDiffCallback(this, newAssetRvItemList)),
            newAssetRvItemList
        )
    }
}
