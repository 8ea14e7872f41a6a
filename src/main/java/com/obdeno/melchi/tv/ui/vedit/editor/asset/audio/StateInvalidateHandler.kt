/*
 * Rebuilds the fragment's audio list whenever asset or editor state changes, flagging each row as
 * selected or playing. An empty or null asset file list leaves the adapter unchanged. When the
 * fragment's category seq is 5, it scans the editor layers for audio tracks under the playhead and
 * keeps the first match per group. Otherwise no layer is kept. Each asset and media file then
 * becomes a MultiRvItem, and the adapter gets a DiffUtil result comparing its current data with
 * the new items.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.asset.audio

import androidx.recyclerview.widget.DiffUtil
import com.obdeno.melchi.tv.model.data.veditor.Layer
import com.obdeno.melchi.tv.model.data.veditor.LayerType
import com.obdeno.melchi.tv.ui.common.item.MultiRvItem
import com.obdeno.melchi.tv.viewmodel.asset.state.AudioState
import com.obdeno.melchi.tv.viewmodel.video_editor.state.EditorState

internal class StateInvalidateHandler(
    private val fragment: AudioSimpleFragment
) : ((AudioState, EditorState) -> Unit) {
    override fun invoke(assetState: AudioState, editorState: EditorState) {
        val list = assetState.audioAssetFileList
        // This returns even when audioMediaFileList has entries, so media files alone never
        // refresh the list.
        if (list.isNullOrEmpty()) return
        var selectedAudioFileLayerByIndex: Layer?
        var selectedAudioFileLayerByCategory: Layer?
        var selectedAudioFileLayerByDefault: Layer?
        val currentProjectState = editorState
        val currentTimeMicroSec = currentProjectState.timeLineMicroSeconds
        // Find the first audio track at the current time for category 176, category 175, or a media file
        run {
            selectedAudioFileLayerByIndex = null
            selectedAudioFileLayerByCategory = null
            selectedAudioFileLayerByDefault = null
            val cate =
                fragment.assetStateArgs.assetCategory.seq
            if (cate == 5) {
                for (layer in currentProjectState.layers) {
                    // A layer counts only if it is an AudioTrack whose half-open span holds the
                    // playhead; with start 0 and end 5,000,000 it matches at 4,999,999 but not at
                    // 5,000,000.
                    if (layer.layerType != LayerType.AudioTrack ||
                        !(layer.startTimelineUSec <= currentTimeMicroSec && layer.endTimelineUSec > currentTimeMicroSec)
                    ) continue
                    val category = layer.asset?.category
                    // The elvis keeps the first matching layer in each group, so later layers that
                    // also cover the playhead are ignored.
                    if (category?.parentSeq == 176) selectedAudioFileLayerByIndex =
                        selectedAudioFileLayerByIndex ?: layer
                    else if (category?.parentSeq == 175) selectedAudioFileLayerByCategory =
                        selectedAudioFileLayerByCategory ?: layer
                    else if (layer.mediaFile?._id != null) selectedAudioFileLayerByDefault =
                        selectedAudioFileLayerByDefault ?: layer
                }
            }
        }
        val items = (list +
                assetState.audioMediaFileList
                )
            .map { source ->
                var isFavoriteItem = false
                // Each row is compared only with the kept layer of its own group: by assetId for
                // parentSeq 176 or 175, and by media file id for everything else.
                if (source.asset?.category?.parentSeq == 176) {
                    if (source.asset.assetId ==
                        selectedAudioFileLayerByIndex?.asset?.assetId
                    ) isFavoriteItem = true
                } else if (source.asset?.category?.parentSeq == 175) {
                    if (source.asset.assetId ==
                        selectedAudioFileLayerByCategory?.asset?.assetId
                    ) isFavoriteItem = true
                } else {
                    if (source.mediaFile?._id ==
                        selectedAudioFileLayerByDefault?.mediaFile?._id
                    ) isFavoriteItem = true
                }
                // The player's flag is kept only when the row's asset id and media file id both
                // match audioPlayAsset; any mismatch clears it.
                var isPlaying = currentProjectState.audioPlayAsset?.isPlaying ?: false
                val assetId = source.asset?.assetId
                val playAssetId = currentProjectState.audioPlayAsset?.asset?.assetId
                if (assetId == playAssetId) {
                    if (source.mediaFile?._id != currentProjectState.audioPlayAsset?.mediaFile?._id) {
                        isPlaying = false
                    }
                } else {
                    isPlaying = false
                }
                MultiRvItem(
                    source,
                    fragment.assetStateArgs.assetCategory.seq ?: 5,
                    isSelected = isFavoriteItem,
                    isPlaying = isPlaying
                )
            }
            .toMutableList()
        // The new items are passed with the diff so the adapter's data is replaced by the same
        // list the diff was computed against.
        fragment.assetRvAdapter.setDiffNewData(
            DiffUtil.calculateDiff(
                object : DiffUtil.Callback() {
                    override fun getOldListSize(): Int = fragment.assetRvAdapter.data.size

                    override fun getNewListSize(): Int = items.size

                    // Both checks use equals, so if MultiRvItem equality covers its flags, a row
                    // whose selection or play state changes is reported as removed and inserted.
                    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                        fragment.assetRvAdapter.data[oldItemPosition] == items[newItemPosition]

                    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                        fragment.assetRvAdapter.data[oldItemPosition] == items[newItemPosition]
                }
            ), items
        )
    }
}
