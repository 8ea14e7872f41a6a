/*
 * Each tap reads the row from rvAdapter's data and turns it into at most one published editor
 * action.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.asset

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionApplyColorFilter
import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionAddStickerTrack
import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionAsset
import com.obdeno.melchi.tv.ui.vedit.editor.asset.sticker.StickerRvAdapter

/**
 * A tap on an asset that is not downloaded requests its download; a tap on a downloaded one applies it: a colour
 * filter row (type 4) to the focused clip, any other row as a sticker layer. Taps during a download do nothing.
 */
class AssetRvItemClickListener(private val rvAdapter: StickerRvAdapter) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = rvAdapter.data[position]
        val asset = item.data
        // Branch order matters: the downloading test comes first, so a second tap during a
        // download does not request it again, and the download test guards both apply branches.
        when {
            asset.isDownloading -> return
            !asset.isDownload -> ActionAsset.RequestDownloadAsset(asset).publish()
            // Type 4 rows become a colour filter; any other downloaded row falls to the sticker
            // branch.
            item.itemType == 4 -> ActionApplyColorFilter(null, asset).publish()
            else -> ActionAddStickerTrack(asset, false).publish()
        }
    }
}
