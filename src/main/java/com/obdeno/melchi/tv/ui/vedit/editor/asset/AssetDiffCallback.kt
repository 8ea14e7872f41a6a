/*
 * Supplies DiffUtil with the differences between the asset items the fragment's adapter shows now
 * and a newly built list, so only changed rows are rebound. The old list is not copied: every call
 * reads the adapter's data live, so that data must stay unchanged until calculateDiff returns.
 * Rows count as the same asset when their assetId values match, and as changed when any of four
 * display flags differ.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.asset

import androidx.recyclerview.widget.DiffUtil
import com.obdeno.melchi.tv.model.data.asset.Asset
import com.obdeno.melchi.tv.ui.common.item.MultiRvItem

class AssetDiffCallback(
    private val invalidate: AssetStateInvalidate,
    private val diffList: MutableList<MultiRvItem<Asset>>
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int {
        return invalidate.fragment.assetRvAdapter.data.size
    }

    override fun getNewListSize(): Int {
        return diffList.size
    }

    /**
     * Matching on assetId lets DiffUtil report a reordered asset as a move rather than a removal
     * plus an insertion.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = invalidate.fragment.assetRvAdapter.data[oldItemPosition] as MultiRvItem<Any>
        val newItem = diffList[newItemPosition] as MultiRvItem<Any>
        return (oldItem.data as Asset).assetId == (newItem.data as Asset).assetId
    }

    /**
     * Only these four flags decide whether a row is rebound; changes to any other Asset field are
     * ignored here.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = invalidate.fragment.assetRvAdapter.data[oldItemPosition] as MultiRvItem<Asset>
        val newItem = diffList[newItemPosition] as MultiRvItem<Asset>
        return oldItem.data.isDownloading == newItem.data.isDownloading
                && oldItem.isSelected == newItem.isSelected
                && oldItem.isPlaying == newItem.isPlaying
                && oldItem.data.isDownload == newItem.data.isDownload
    }

    /**
     * DiffUtil calls this only after areContentsTheSame returns false, so the list holds at least
     * one name, e.g. a finished download gives isDownloadingChange and isDownloadChange.
     */
    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any {
        val oldItem = invalidate.fragment.assetRvAdapter.data[oldItemPosition] as MultiRvItem<Asset>
        val newItem = diffList[newItemPosition] as MultiRvItem<Asset>
        return listOfNotNull(
            if (oldItem.isSelected != newItem.isSelected) "isSelectionChange" else null,
            if (oldItem.data.isDownloading != newItem.data.isDownloading) "isDownloadingChange" else null,
            if (oldItem.isPlaying != newItem.isPlaying) "isPlayingChange" else null,
            if (oldItem.data.isDownload != newItem.data.isDownload) "isDownloadChange" else null
        )
    }
}
