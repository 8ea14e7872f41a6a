/*
 * Each tap reads the row from rvAdapter's data and publishes at most one action, chosen first by
 * download state and then by item type.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.asset.text

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionAddCaptionFontFamily
import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionAddCaptionTrack
import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionAddTextStyleTrack
import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionAsset

/**
 * A tap on a font, style or caption bar that is not downloaded requests its download (TextRvAdapter applies it
 * when the download lands); a downloaded one is applied at once, as the adapter does.
 */
class TextItemClickListener(private val rvAdapter: TextFragment.TextRvAdapter) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = rvAdapter.data[position]
        when {
            // Checked first, so a tap during a download requests nothing again; the download test
            // then guards every apply branch.
            item.data.isDownloading -> return
            !item.data.isDownload -> ActionAsset.RequestDownloadAsset(item.data).publish()
            item.itemType == 7 -> ActionAddCaptionFontFamily(item.data, false).publish()
            item.itemType == 13 -> ActionAddTextStyleTrack(item.data, false).publish()
            // Types 7, 13 and 8 map to font, style and caption bar; a downloaded row of any other
            // type does nothing.
            item.itemType == 8 -> ActionAddCaptionTrack(item.data, false).publish()
        }
    }
}
