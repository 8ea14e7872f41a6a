/*
 * DiffUtil uses the id test to pair rows, the flag test to decide whether a pair rebinds, and the
 * payload to rebind only what changed.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.asset.text

import androidx.recyclerview.widget.DiffUtil
import com.obdeno.melchi.tv.model.data.asset.Asset
import com.obdeno.melchi.tv.ui.common.item.MultiRvItem

/**
 * Rows match by assetId; the payload names each changed flag with the keys TextRvAdapter reads.
 */
class TextDiffCallback : DiffUtil.ItemCallback<MultiRvItem<Asset>>() {
    override fun areItemsTheSame(oldItem: MultiRvItem<Asset>, newItem: MultiRvItem<Asset>) =
        oldItem.data.assetId == newItem.data.assetId

    /**
     * Only these three flags count; a change in any other asset field does not rebind a row.
     */
    override fun areContentsTheSame(oldItem: MultiRvItem<Asset>, newItem: MultiRvItem<Asset>) =
        oldItem.isSelected == newItem.isSelected && oldItem.data.isDownload == newItem.data.isDownload &&
                oldItem.data.isDownloading == newItem.data.isDownloading

    /**
     * Example: a finished download turns isDownloading from true to false and isDownload from
     * false to true, which gives the payload isDownloadingChange and isDownloadChange.
     */
    override fun getChangePayload(oldItem: MultiRvItem<Asset>, newItem: MultiRvItem<Asset>): Any = listOfNotNull(
        if (oldItem.isSelected != newItem.isSelected) "isSelectionChange" else null,
        if (oldItem.data.isDownloading != newItem.data.isDownloading) "isDownloadingChange" else null,
        if (oldItem.data.isDownload != newItem.data.isDownload) "isDownloadChange" else null
    )
}
