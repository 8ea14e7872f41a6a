/*
 * Turns a click on an audio list row into an editor action. Rows whose category has parentSeq 176
 * or 175 need their asset on the device first, so a click either requests the download or adds the
 * track. All other rows are added or replaced as an audio track at once.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.asset.audio

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionAddOrReplaceAudioTrack2
import com.obdeno.melchi.tv.ui.vedit.editor.action.ActionAsset

class AudioSimpleFragmentAssetItemClickListener(private val rvAdapter: AudioRvAdapter) :
    OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The row is read from rvAdapter by position, not from the adapter passed to the callback.
        val rvItem = rvAdapter.data[position]
        when {
            // Assets of these categories have to be downloaded before they can be added as a track
            rvItem.data.asset?.category?.parentSeq == 176 || rvItem.data.asset?.category?.parentSeq == 175 -> {
                rvItem.data.asset?.let {
                    // A click during a running download does nothing, so repeated clicks do not
                    // publish more download requests.
                    if (it.isDownloading) return
                    if (!it.isDownload && !it.isDownloading) {
                        ActionAsset.RequestDownloadAsset(it).publish()
                    } else if (it.isDownload && !it.isDownloading) {
                        ActionAddOrReplaceAudioTrack2(rvItem.data).publish()
                    }
                }
            }
            else -> {
                ActionAddOrReplaceAudioTrack2(rvItem.data).publish()
            }
        }
    }
}
